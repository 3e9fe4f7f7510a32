/*
 * Request parameters for a password reset: an email and a network identifier, both required.
 */
package fr.torrolix.ticket.service.model

data class ResetPasswordParams(val email: String, val networkId: String)
