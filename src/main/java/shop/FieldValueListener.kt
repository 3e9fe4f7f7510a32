/*
 * Keeps the values a customer enters in a product's extra fields (by shop item and field id):
 * gives back the stored value and takes each change (null clears it).
 */
package shop

interface FieldValueListener {
    fun getSavedValue(shopItemId: String?, fieldId: String?): String?
    fun onValueChanged(shopItemId: String?, fieldId: String?, value: String?)
}
