/*
 * Exception that carries the nullable realtimeError and realtimeEmpty flags, with no message or
 * cause.
 */
package fr.torrolix.catp.repo.impl

class RealTimeSearchException(val realtimeError: Boolean?, val realtimeEmpty: Boolean?) : Exception()
