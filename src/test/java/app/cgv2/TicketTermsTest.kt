package app.cgv2

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView
import app.AppDriver
import app.TicketDriver.openMenu
import app.TicketDriver.screen
import app.contact.ContactFragment
import app.privacy.PrivacyFragment
import backend.BackendStandIn
import fr.catp.torrolix.vitalis.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketTermsTest {
    private fun WebView.page() = shadowOf(this).lastLoadDataWithBaseURL?.data.orEmpty()

    @Test
    fun contactTermsAndPrivacyShowTheTicketServiceTexts() {
        BackendStandIn.start()
        val contact = openMenu(R.id.navigationItemContact).screen<ContactFragment>().binding.webView
        assertTrue(AppDriver.settle { "contact@" in contact.page() })
        val terms = openMenu(R.id.navigationItemCgv).screen<CgvFragment>().binding.webView
        assertTrue(AppDriver.settle { "ni repris ni" in terms.page() })
        val privacy = openMenu(R.id.navigationItemPrivacy).screen<PrivacyFragment>().binding.webView
        assertTrue(AppDriver.settle { "Données personnelles" in privacy.page() })
    }

    @Test
    fun offlineTheTermsShowTheLastCopy() {
        BackendStandIn.start()
        val online = openMenu(R.id.navigationItemCgv).screen<CgvFragment>().binding.webView
        assertTrue(AppDriver.settle { "ni repris ni" in online.page() })
        val connectivity = AppDriver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = openMenu(R.id.navigationItemCgv).screen<CgvFragment>().binding.webView
        assertTrue(AppDriver.settle { "ni repris ni" in offline.page() })
    }
}
