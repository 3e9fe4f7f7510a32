/*
 * Declares an empty abstract type that the payment step fragment uses as its UI model.
 */
package payment

abstract class PaymentStep1Ui {

}
