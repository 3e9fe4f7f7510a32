/*
 * Activity side of a screen driven by one view model: the activity sends actions to the view model
 * and renders every state it publishes while the activity is at least started.
 */
package app.mvi

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class MviActivity<A, S, VM> : AppCompatActivity() where VM : ViewModel, VM : MviActivity.Store<A, S> {

    /** What a view model of such a screen offers: its states and the actions it takes. */
    interface Store<A, S> {
        val states: LiveData<S>
        fun dispatch(action: A)
    }

    abstract fun render(state: S)

    abstract fun reducerViewModel(): VM

    open fun `_$_clearFindViewByIdCache`() {}

    open fun `_$_findCachedViewById`(i: Int): View? = findViewById(i)

    fun sendEvent(action: A) = reducerViewModel().dispatch(action)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!isFinishing) reducerViewModel().states.observe(this) { render(it) }
    }
}
