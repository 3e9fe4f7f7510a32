/*
 * Lists navigation destinations, each carrying the short string key stored in value.
 */
package app.nav

enum class NavTarget(val value: String) {
    ID("id"),
    HOME("home"),
    TICKET("ticket"),
    DOCUMENT("doc"),
    NONE("none")
}
