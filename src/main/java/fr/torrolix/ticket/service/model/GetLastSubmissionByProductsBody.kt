/*
 * Payload of the last submission by products call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class GetLastSubmissionByProductsBody : ErrorBody()
