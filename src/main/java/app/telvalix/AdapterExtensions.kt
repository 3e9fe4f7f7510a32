/*
 * Lets a caller handle list selections with one lambda. The lambda receives the same four
 * arguments as onItemSelected.
 */
package app.telvalix

import android.view.View
import android.widget.AdapterView

// Extension pour AdapterView pour gérer la sélection d'un élément
fun AdapterView<*>.setItemSelectedHandler(onItemSelected: (parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onItemSelected(parent, view, position, id)
        }
        
        // A cleared selection is ignored and never reaches the lambda.
        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Rien à faire quand rien n'est sélectionné
        }
    }
}
