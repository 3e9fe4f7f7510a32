/*
 * Abstract base with no members, used as the render state type of PaymentStep2Fragment.
 */
package payment2

abstract class PaymentStep2State
