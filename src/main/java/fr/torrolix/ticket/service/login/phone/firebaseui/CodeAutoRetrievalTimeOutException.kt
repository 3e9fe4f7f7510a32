package fr.torrolix.ticket.service.login.phone.firebaseui

/**
 * An [Exception] throw when a verification sms is not received in a given period
 */
class CodeAutoRetrievalTimeOutException(message: String)
    : Exception(message)
