/*
 * Immutable snapshot of a contract's computed dates and counters, as built by
 * ProtoV1Algorithm.buildWalletState: contract start and end, remaining punches and transfers, the
 * current validation window and the inspection end. Every value is nullable, and null means the
 * algorithm could not derive it from the ticket and settings.
 */
package fr.torrolix.ticket.common.algorithm

class ITorrolixWalletAlgorithmState(private val contractStartDate: java.util.Date?, private val contractEndDate: java.util.Date?, private val validationRemainingPunches: Int?, private val validationRemainingTransfers: Int?,
  private val validationStartDate: java.util.Date?, private val validationEndDate: java.util.Date?, private val inspectionEndDate: java.util.Date?) {
    fun getContractStartDate(): java.util.Date? {
        return contractStartDate
    }

    fun getContractEndDate(): java.util.Date? {
        return contractEndDate
    }

    /**
     * In ProtoV1Algorithm this is null when either maxPunches or punchCount is missing; otherwise
     * it is the plain difference, which can be negative.
     */
    fun getValidationRemainingPunches(): Int? {
        return validationRemainingPunches
    }

    fun getValidationRemainingTransfers(): Int? {
        return validationRemainingTransfers
    }

    fun getValidationStartDate(): java.util.Date? {
        return validationStartDate
    }

    /**
     * inspectionEndDate has no getter, so outside the class it shows only through equals, hashCode
     * and toString.
     */
    fun getValidationEndDate(): java.util.Date? {
        return validationEndDate
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ITorrolixWalletAlgorithmState) return false

    // Dates are compared by their millisecond instant through Date.equals, and the nullable Int
    // counters by value, so a null field equals only null.
    if (contractStartDate != other.contractStartDate) return false
    if (contractEndDate != other.contractEndDate) return false
    if (validationRemainingPunches != other.validationRemainingPunches) return false
    if (validationRemainingTransfers != other.validationRemainingTransfers) return false
    if (validationStartDate != other.validationStartDate) return false
    if (validationEndDate != other.validationEndDate) return false
    if (inspectionEndDate != other.inspectionEndDate) return false

    return true
  }

  override fun hashCode(): Int {
    var result = contractStartDate?.hashCode() ?: 0
    result = 31 * result + (contractEndDate?.hashCode() ?: 0)
    result = 31 * result + (validationRemainingPunches?.hashCode() ?: 0)
    result = 31 * result + (validationRemainingTransfers?.hashCode() ?: 0)
    result = 31 * result + (validationStartDate?.hashCode() ?: 0)
    result = 31 * result + (validationEndDate?.hashCode() ?: 0)
    result = 31 * result + (inspectionEndDate?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ITorrolixWalletAlgorithmState(contractStartDate=$contractStartDate, contractEndDate=$contractEndDate," +
            " validationRemainingPunches=$validationRemainingPunches, validationRemainingTransfers=" +
            "$validationRemainingTransfers, validationStartDate=$validationStartDate, validationEndDate=" +
            "$validationEndDate, inspectionEndDate=$inspectionEndDate)"
  }


}
