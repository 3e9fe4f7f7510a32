/*
 * Gives fragments a view binding that lives only as long as their view. onCreateView creates it
 * through the subclass's bindingInflater and onDestroyView drops it, while the other callbacks
 * only log their name. Subclasses must call super in each override and use binding only between
 * onCreateView and onDestroyView.
 */
package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import logging.Logger

abstract class BindingFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Reads the backing field as non-null, so it is meant for use only while the view exists.
     */
    val binding: VB get() = _binding as VB

    /** True while the view, and so the binding, exists. */
    fun isViewReady(): Boolean = _binding != null

    /**
     * Receives the inflater, the parent container and the attach flag, in that order.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.instance.debug("onCreate")
    }

    /**
     * Inflate the layout.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should
     * be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false keeps the container only for layout params, because the framework adds the
        // returned view itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.instance.debug("onViewCreated")
    }

    /**
     * Called when the fragment is visible to the user.
     */
    @CallSuper
    override fun onStart() {
        super.onStart()
        Logger.instance.debug("onStart")
    }

    /**
     * Called when the view previously created by [onCreateView] has
     * been detached from the fragment.  The next time the fragment needs to be displayed,
     * a new view will be created.  This is called after [onStop] and before
     * [onDestroy].  It is called *regardless* of whether
     * [onCreateView] returned a
     * non-null view.  Internally it is called after the view's state has been saved but
     * before it has been removed from its parent.
     */
    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.instance.debug("onDestroyView")
        // Dropping the reference lets the old view hierarchy be collected while the fragment may
        // live on, for example on the back stack. A later onCreateView inflates a new binding.
        _binding = null;
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after [onStop] and before [onDetach].
     */
    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        Logger.instance.debug("onDestroy")
    }

}
