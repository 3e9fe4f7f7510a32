/*
 * Groups tickets into those still to use and those in use.
 */
package fr.torrolix.ticket.common.model

class Wallet(
        private var toUseTickets: List<Ticket>,
        private var inUseTickets: List<Ticket>)
