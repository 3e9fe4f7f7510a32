/*
 * The wallet screens' theme: the settings WalletEngine was configured with.
 */
package walletui

import wallet.fragment.WalletConfig

class Theme private constructor() {
    internal var config: WalletConfig? = null

    fun settings(): WalletConfig = config!!

    val primaryColor: Int
        get() = settings().color

    companion object {
        val instance = Theme()
    }
}
