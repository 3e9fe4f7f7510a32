/*
 * Payload of the createDocumentsSubmission call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class SubmissionBody : ErrorBody()
