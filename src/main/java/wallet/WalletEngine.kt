/*
 * The wallet screens' engine: configured once by the Application with the wallet settings (QR-code
 * validation, colour), it gives the screens their context and theme.
 */
package wallet

import android.content.Context
import wallet.fragment.WalletConfig
import walletui.Theme

object WalletEngine {
    lateinit var context: Context

    fun configure(config: WalletConfig, context: Context) {
        this.context = context.applicationContext
        Theme.instance.config = config
    }

    fun isInitialized(): Boolean = Theme.instance.config != null

    fun getTheme(): Theme = Theme.instance
}
