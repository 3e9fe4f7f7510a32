/*
 * How a ticket is validated: once per connection or once per trip. value is the text kept on the
 * ticket and read back with valueOf.
 */
package fr.torrolix.ticket.common.model

enum class ValidationType(val value: String) {
    CONNECTION("CONNECTION"),
    TRIP("TRIP");
}
