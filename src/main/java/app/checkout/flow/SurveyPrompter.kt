/*
 * Decides when to offer a survey, by comparing a stored count for a tag with a global tick count
 * held in tickCounterRepository. It also shows the survey through SurveyMonkey. tickCounterRepository
 * must be assigned before shouldPromptForSurvey is called.
 */
package app.checkout.flow

import android.app.Activity
import app.api2.TagCounter
import app.res.StringIds
import app.ticket.util.getAppName
import app.ticket.util.getAppResources
import logging.Logger
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey

class SurveyPrompter {
    fun shouldPromptForSurvey(tagName: String): Boolean {
        val current_count_tag = tickCounterRepository.getTagCount(tagName)
        val current_count_tick = tickCounterRepository.getCount()

        return when {
            // A value of -1 means the tag has no stored count yet, so it is set to 0 and the
            // prompt is skipped.
            current_count_tag == -1L -> {
                tickCounterRepository.setTagCount(tagName, 0)
                false
            }
            // A tag count above the tick count is recorded again rather than prompting.
            current_count_tag > current_count_tick -> {
                tickCounterRepository.recordTag(tagName)
                false
            }
            else -> current_count_tick - current_count_tag >= 30
        }
    }

    fun showSurveyMonkey(activity: Activity) {
        // Calls onStart and then startSMFeedbackActivityForResult with the same activity and arguments. Any exception from either call
        // is logged and swallowed.
        try {
            val sm = SurveyMonkey()
            sm.onStart(
                activity,
                getAppName(),
                186,
                getAppResources().getString(StringIds.configuration_survey_monkey_hash)
            )
            sm.startSMFeedbackActivityForResult(
                activity,
                186,
                getAppResources().getString(StringIds.configuration_survey_monkey_hash)
            )
        } catch (e: Exception) {
            Logger.instance.logError(e)
        }
    }

    lateinit var tickCounterRepository: TagCounter

    val tickTagName: String
        get() {
            return "tag_every_30_tickets"
        }

    companion object PromptCompanion
}
