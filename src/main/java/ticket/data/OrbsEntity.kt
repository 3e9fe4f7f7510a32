/*
 * Holds an id, two colour strings and an availability string, all required.
 */
package ticket.data

data class OrbsEntity(
    val id: String,
    val primaryColor: String,
    val secondaryColor: String,
    val availableAt: String
)
