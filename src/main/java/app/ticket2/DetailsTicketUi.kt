/*
 * Empty abstract UI-model type used as the UI type parameter of DetailsTicketFragment.
 */
package app.ticket2

abstract class DetailsTicketUi
