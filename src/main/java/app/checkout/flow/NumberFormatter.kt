/*
 * Formats currency and percentages with NumberFormat instances that are built lazily once and then
 * reused. Each public method logs any failure and returns an empty string. The currency code comes
 * from the default_currency string resource. When the default language is Arabic, the currency
 * layout follows Locale.FRANCE instead of the device locale.
 */
package app.checkout.flow

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import app.res.App
import app.res.StringIds
import timber.log.Timber
import app.ticket.util.toLatinDigits

object NumberFormatter {
    private val currencyFormatLazy: Lazy<NumberFormat> = lazy(CurrencyFormatHolder())
    private val percentFormatLazy: Lazy<NumberFormat> = lazy(PercentFormatHolder())

    private val currencyNumberFormat: NumberFormat
        get() = currencyFormatLazy.value

    private val percentNumberFormat: NumberFormat
        get() = percentFormatLazy.value

    @JvmStatic
    fun formatCurrency(number: Float): String = try {
        currencyNumberFormat.format(number)
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }

    /**
     * All whitespace is removed before parsing, so "1 234.5" becomes 1234.5. A comma decimal such
     * as "12,5" fails toFloat and gives "".
     */
    @JvmStatic
    fun formatCurrencyText(number: String): String = try {
        val result: Float = number.replace("\\s+".toRegex(), "").toFloat()
        currencyNumberFormat.format(result)
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }

    /**
     * A percent format multiplies by 100, so 0.125f is formatted with the digits 12.50. The result
     * then passes through toLatinDigits.
     */
    @JvmStatic
    fun formatPercent(percent: Float): String {
        return try {
            percentNumberFormat.format(percent).toLatinDigits()
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Locale is read on first use only, so a later change of default locale does not rebuild this
     * format.
     */
    private class CurrencyFormatHolder : () -> NumberFormat {
        override fun invoke(): NumberFormat {
            return if (Locale.getDefault().language == "ar") {
                DecimalFormat.getCurrencyInstance(Locale.FRANCE).also {
                    it.currency = Currency.getInstance(App.getAppContext().getString(StringIds.default_currency))
                    it.maximumFractionDigits = 2
                }
            } else {
                DecimalFormat.getCurrencyInstance().also {
                    it.currency = Currency.getInstance(App.getAppContext().getString(StringIds.default_currency))
                    it.maximumFractionDigits = 2
                }
            }
        }
    }

    private class PercentFormatHolder : () -> NumberFormat {
        override fun invoke(): NumberFormat = DecimalFormat.getPercentInstance().also {
            it.minimumFractionDigits = 2
            it.maximumFractionDigits = 2
        }
    }
}
