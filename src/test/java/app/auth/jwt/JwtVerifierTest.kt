package app.auth.jwt

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class JwtVerifierTest {
    private val verifier = JwtVerifier(RuntimeEnvironment.getApplication())

    private fun key(name: String): PrivateKey {
        val pem = File("stubs/backend/keys/td_private_key_$name.pem").readLines().filterNot { it.startsWith("-----") }
        return KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem.joinToString(""))))
    }

    private fun token(keyName: String, expiresInMs: Long) = Jwts.builder()
        .setSubject("ticket-42")
        .setExpiration(Date(System.currentTimeMillis() + expiresInMs))
        .signWith(key(keyName), SignatureAlgorithm.RS256)
        .compact()

    @Test
    fun acceptsATokenSignedWithTheProjectKey() {
        val result = verifier.verify(token("preprod", 60_000))
        assertTrue(result.signatureValid)
        assertEquals(false, result.isJwtExpired)
        assertEquals("ticket-42", result.payload.asJsonObject["sub"].asString)
    }

    @Test
    fun fallsBackToTheProductionKey() {
        assertTrue(verifier.verify(token("production", 60_000)).signatureValid)
    }

    @Test
    fun flagsAnExpiredToken() {
        val result = verifier.verify(token("preprod", -60_000))
        assertTrue(result.signatureValid)
        assertEquals(true, result.isJwtExpired)
    }

    @Test
    fun rejectsATamperedOrMalformedToken() {
        val parts = token("preprod", 60_000).split(".")
        val forged = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"ticket-43"}""".toByteArray())
        assertFalse(verifier.verify("${parts[0]}.$forged.${parts[2]}").signatureValid)

        val malformed = verifier.verify("not-a-token")
        assertFalse(malformed.signatureValid)
        assertNotNull(malformed.error)
    }
}
