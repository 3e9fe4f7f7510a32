/*
 * One entry of a profile status list returned by the account service.
 */
package fr.torrolix.ticket.common.model

class ProfileInfo
