/*
 * UI actions from both voucher screens; Submit carries the code.
 */
package voucher

sealed class VoucherAction {
    class Submit(val voucher: String) : VoucherAction()
}
