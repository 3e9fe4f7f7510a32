/*
 * The error codes of the ticket service, each with the string shown for it. Codes below 100 are
 * set on the device for failed connections; the others come in the "code" of a response's error
 * object. A messageRes of -1 means the service's own message is shown.
 */
package fr.torrolix.ticket.common.http.model

import fr.catp.torrolix.vitalis.R

enum class ErrorCode(val code: Int, val messageRes: Int) {
    ERROR_UNKNOWN(0, -1),
    INTERNET_NO_DATA(1, R.string.common_alert_message_network_error),
    INTERNET_TIMEOUT(2, R.string.common_alert_message_network_error),
    INTERNET_ERROR(3, R.string.common_alert_message_network_error),
    INTERNET_UNKNOWN_ERROR(4, R.string.common_alert_message_network_error),
    AUTHENTICATION_TOKEN_INVALID(401, R.string.common_error_token_invalide),
    TICKET_INVALID(464, R.string.common_alert_message_ticket_invalid),
    NOT_VALIDABLE(460, R.string.common_error_validation_date),
    NOT_CURRENTLY_VALIDABLE(461, R.string.common_error_validation_date),
    QRCODE_INVALID(465, R.string.common_alert_qrcode__invalid),
    GUEST_ORDER_NOT_ALLOWED(462, R.string.common_alert_message_guest_order_not_allowed),
    ORDER_AMOUNT_LIMIT_EXCEEDED(463, R.string.common_alert_message_order_amount_limit_exceeded),
    VOUCHER_2001(2001, R.string.common_error_voucherify_2001),
    VOUCHER_2002(2002, R.string.common_error_voucherify_2002),
    VOUCHER_2003(2003, R.string.common_error_voucherify_2003),
    VOUCHER_2004(2004, R.string.common_error_voucherify_2004),
    VOUCHER_2005(2005, R.string.common_error_voucherify_2005),
    VOUCHER_2006(2006, R.string.common_error_voucherify_2006),
    VOUCHER_2201(2201, R.string.common_error_voucherify_2201);

    companion object {
        /** An unlisted code gives ERROR_UNKNOWN, so the service's message is shown. */
        fun fromCode(code: Int): ErrorCode = values().firstOrNull { it.code == code } ?: ERROR_UNKNOWN
    }
}
