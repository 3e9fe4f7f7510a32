/*
 * The ways an order can be paid. value is the code the order service takes.
 */
package fr.torrolix.ticket.common.model.payment

enum class PaymentMethod(val value: String) {
    CARD("card"),
    TRANSFER("transfer");

    val code: String
        get() = value
}
