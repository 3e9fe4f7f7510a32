/*
 * Base activity that inflates a subclass-supplied view binding, makes its root the content view,
 * and logs each lifecycle callback by name through logValue.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.util.logValue

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it before super.onCreate has run throws an
     * uninitialized-property error.
     */
    lateinit var binding: VB
    /**
     * Called once per onCreate with the activity's layoutInflater and must return a new binding.
     */
    abstract val bindingInflater: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logValue("onCreate")
        // The binding must exist before setContentView because its root becomes the activity's
        // content.
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        logValue("onDestroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logValue("onNewIntent")
    }

    override fun onPause() {
        super.onPause()
        logValue("onPause")
    }

    override fun onRestart() {
        super.onRestart()
        logValue("onRestart")
    }

    override fun onResume() {
        super.onResume()
        logValue("onResume")
    }

    override fun onStart() {
        super.onStart()
        logValue("onStart")
    }

    override fun onStop() {
        super.onStop()
        logValue("onStop")
    }
}
