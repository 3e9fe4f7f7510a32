/*
 * Holds the isValidable flag, an event type with its payload of type I, and message and error
 * strings. Instances are compared, hashed and printed by all five fields.
 */
package fr.torrolix.ticket.common.algorithm

class ITorrolixWalletAlgorithmResponse<I: Any>() {
  private var isValidable: Boolean = false

  private var eventType: ITorrolixTicketWalletAlgorithmContractEventType? = null

  private var eventInformation: I? = null

  private var message: String? = null

  private var error: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ITorrolixWalletAlgorithmResponse<*>) return false

        if (isValidable != other.isValidable) return false
        if (eventType != other.eventType) return false
        if (eventInformation != other.eventInformation) return false
        if (message != other.message) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0. With isValidable true and every other field null,
        // four rounds of multiplying by 31 give 923521; with false the result stays 0.
        var result = if (isValidable) 1 else 0
        result = 31 * result + (eventType?.hashCode() ?: 0)
        result = 31 * result + (eventInformation?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ITorrolixWalletAlgorithmResponse(isValidable=$isValidable, eventType=$eventType, eventInformation=$eventInformation, message=$message, error=$error)"
    }


}
