/*
 * One CSV row: the label shown in the dropdown and its promo code.
 */
package voucher

data class PromoModel(
    val line: String,
    val promoCode: String
)
