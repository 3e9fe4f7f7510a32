/*
 * Launches the block in GlobalScope on Dispatchers.Main, so the returned Job belongs to no
 * lifecycle scope.
 */
package app.util3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun launchTask(action: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(Dispatchers.Main, block = action)
