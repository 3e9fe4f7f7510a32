/*
 * Outcome of loading CGU terms: the CGU on success, or the Throwable that caused failure.
 */
package app.cgv

import fr.torrolix.catp.repo.model.v2.CGU

sealed class CguResult {
    class Success(val cgu: CGU) : CguResult()
    class Failure(val cause: Throwable) : CguResult()
}
