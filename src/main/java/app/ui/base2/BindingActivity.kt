/*
 * Inflates the view binding in onCreate through the subclass's bindingInflater and sets its root
 * as the content view. Subclasses must call super before reading binding.
 */
package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BindingActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract val bindingInflater: (LayoutInflater) -> VB

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
    }

}
