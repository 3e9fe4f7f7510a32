/*
 * Ends the ticket screen's tutorial when its last balloon closes: the closing sheet opens on a
 * first tutorial, and the tutorial is not shown again.
 */
package app.ticket3

import com.skydoves.balloon.OnBalloonDismissListener
import fr.torrolix.mticketsdk.utils.TutorialMode
import tutorial.TutorialDialogs

class TutorialDismissAction(private val fragment: TicketProfileFragment) : OnBalloonDismissListener {
    override fun onBalloonDismiss() {
        val context = fragment.context ?: return
        if (fragment.tutorialMode == TutorialMode.ON) TutorialDialogs.createTutorialSheet(context)
        fragment.tutorialMode = TutorialMode.OFF
    }
}
