/*
 * Pairs the two travel directions with string codes and swaps one for the other.
 */
package app.telvalix

/**
 * Énumération pour les directions
 */
enum class Direction2(val code: String) {
    ALLER("1"),
    RETOUR("0");
    
    fun opposite(): Direction2 = when (this) {
        ALLER -> RETOUR
        RETOUR -> ALLER
    }
}
