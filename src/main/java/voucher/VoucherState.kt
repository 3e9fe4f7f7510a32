/*
 * States that both voucher fragments render in onUiModel: loading, success, error or token error.
 */
package voucher

import fr.torrolix.ticket.service.model.VoucherResponse

sealed class VoucherState {
    class Loading(val isLoading:Boolean) : VoucherState()
    class Error(val message: String?) : VoucherState()
    class Success(val result: VoucherResponse) : VoucherState()
    class TokenError(val message: String?) : VoucherState()
}
