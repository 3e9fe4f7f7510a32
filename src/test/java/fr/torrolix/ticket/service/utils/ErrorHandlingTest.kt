package fr.torrolix.ticket.service.utils

import com.google.gson.Gson
import fr.catp.torrolix.vitalis.R
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.http.model.ErrorCode
import fr.torrolix.ticket.service.model.VerificationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest {
    private fun parse(json: String) = Gson().fromJson(json, VerificationResponse::class.java)

    @Test
    fun aPayloadWithoutErrorPassesTheGate() {
        val response = parse("""{"status":"ok","response":{"success":true}}""")
        assertTrue(response.hasNoError)
        assertEquals(true, response.data?.success)
    }

    @Test
    fun aServiceErrorBecomesItsErrorCodeAndText() {
        val response = parse("""{"status":"ko","response":{"error":{"code":401,"message":"Token expired"}}}""")
        assertFalse(response.hasNoError)
        val error = (response.data as ErrorBody).toErrorSingle<Any>().test().errors().single() as ErrorBody
        assertEquals(ErrorCode.AUTHENTICATION_TOKEN_INVALID, error.errorCode)
        assertEquals("Token expired", error.message)
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.common_error_token_invalide), error.getErrorText(context))
    }

    @Test
    fun anUnknownCodeShowsTheServiceMessage() {
        val response = parse("""{"status":"ko","response":{"error":{"code":999,"message":"Try later"}}}""")
        val error = (response.data as ErrorBody).toErrorSingle<Any>().test().errors().single() as ErrorBody
        assertEquals(ErrorCode.ERROR_UNKNOWN, error.errorCode)
        assertEquals("Try later", error.getErrorText(RuntimeEnvironment.getApplication()))
    }
}
