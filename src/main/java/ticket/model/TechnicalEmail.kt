/*
 * Value holder for an email's sender, subject, body and attached file, with equality over all four
 * fields.
 */
package ticket.model

import java.io.File

class TechnicalEmail(var senderEmail: String?,
						   var subject: String?,
						   var content: String?,
						   var attachment: File?) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TechnicalEmail) return false
		if (senderEmail != other.senderEmail) return false
		if (subject != other.subject) return false
		if (content != other.content) return false
		// File equality compares abstract pathnames, not file contents.
		if (attachment != other.attachment) return false
		return true
	}

	override fun hashCode(): Int {
		// Standard 31-multiplier hash over the same four fields that equals compares, with a null
		// field counting as 0, so equal objects hash alike.
		var result = senderEmail?.hashCode() ?: 0
		result = 31 * result + (subject?.hashCode() ?: 0)
		result = 31 * result + (content?.hashCode() ?: 0)
		result = 31 * result + (attachment?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "TechnicalEmail(senderEmail=$senderEmail, subject=$subject, content=$content, attachment=$attachment)"
	}
}
