/*
 * Holds a ticket that Gson reads from JSON by serialized names, and carries it between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * fields in exactly the same order. Each nullable non-string value is preceded by an int flag: 1
 * when the value follows, 0 when it is absent. fingerprint is derived from constructor values, and
 * keyFingerprint joins it to lockStatus. The caller has to set lockStatus first, because it is
 * neither a constructor parameter nor parcelled.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.model.origindestination.ODPaidTrip
import fr.torrolix.ticket.common.model.products.Product

/**
 * Only constructor properties take part in the generated equals, hashCode, copy and toString, so
 * lockStatus and fingerprint are ignored when two tickets are compared.
 */
data class Ticket(
    val ticketVersion: TicketVersion? = TicketVersion.V1,
    @SerializedName("userQuantity")
    var userQuantity: Int?,
    @SerializedName("backgroundImage")
    val backgroundImage: String?,
    @SerializedName("colors")
    val colors: List<String>?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("networkId")
    val networkId: String?,
    @SerializedName("networkTicketImage")
    val networkTicketImage: String?,
    @SerializedName("validBeforeStart")
    val isValidBeforeStart: Boolean? = true,
    @SerializedName("photoMandatory")
    val photoMandatory: Boolean?,
    @SerializedName("product")
    val product: Product?,
    @SerializedName("remainingPunches")
    val remainingPunches: Int?,
    @SerializedName("remainingConnections")
    val remainingConnections: Int?,
    @SerializedName("signature")
    val signature: String?,
    @SerializedName("ticketId")
    val ticketId: String,
    @SerializedName("ticketIdentifier")
    val ticketIdentifier: String?,
    @SerializedName("showRemainingValidations")
    val showRemainingValidations: Boolean? = false,
    @SerializedName("transportType")
    val transportType: String? = TransportType.BUS.value,
    @SerializedName("validationType")
    val validationType: String? = ValidationType.CONNECTION.value,
    @SerializedName("attestationProvider")
    val attestationProvider: AttestationDefaultProvider? = null,
    @SerializedName("ticketInfo")
    val ticketInfo: TicketInfo?,
    @SerializedName("ticketToken")
    var ticketToken: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("userPhoto")
    val userPhoto: String?,
    @SerializedName("validationToken")
    var validationToken: String?,
    @SerializedName("infoText")
    val infoText: String? = null,
    @SerializedName("isOd")
    val isOD: Boolean = false,
    @SerializedName("odData")
    val odPaidTrip: ODPaidTrip? = null,
    @SerializedName("validationNetworkIds")
    val validationNetworkIds: List<String>? = null,
    @SerializedName("networkQrCodeEnabled")
    val networkQrCodeEnabled: Boolean?,
    @SerializedName("contractSessionCode")
    var contractSessionCode: String? = null,
    @SerializedName("contractDeviceCode")
    var contractDeviceCode: String? = null,
    @SerializedName("offlineEnabled")
    val offlineEnabled: Boolean = false,
    var passengers: Int? = null,
    val validationMaxPassengers: Int? = null,
    val transferEnabled: Boolean = false,
) : Parcelable {

    // Not written to the Parcel, so a ticket rebuilt by CREATOR has it uninitialized. Reading it,
    // or keyFingerprint, before assigning it throws UninitializedPropertyAccessException.
    lateinit var lockStatus: TicketState

    // Origin-destination tickets are told apart by item and by their station pair
    var fingerprint: String? = if (isOD) "${this.itemId}_${this.odPaidTrip?.originStop?.stopId}_${this.odPaidTrip?.destinationStop?.stopId}" else this.itemId
        // Set once at construction from isOD, itemId and odPaidTrip, and the private setter keeps
        // outside code from changing it. Example: itemId "A" with stops "S1" and "S2" gives
        // "A_S1_S2". A missing odPaidTrip gives "A_null_null", since the template prints null as
        // text.
        private set

    // Combines the lock state with the fingerprint; computed once on first access
    private val keyFingerprint: String by lazy {
        // lockStatus must already be assigned when this is first read. The joined string is kept,
        // so a later change to lockStatus does not show up here.
        this.lockStatus.value + this.fingerprint
    }

    // Reads values in the order writeToParcel writes them. A flag of 0 yields null without reading
    // a value, and a nonzero flag reads the value that follows. ticketId is taken as present
    // because writeToParcel always writes it from a non-null property. Nested objects are rebuilt
    // through their own CREATOR, and the version comes back from its stored name through valueOf.
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { TicketVersion.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { Product.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { AttestationDefaultProvider.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { TicketInfo.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { ODPaidTrip.CREATOR.createFromParcel(parcel) },
        parcel.createStringArrayList(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt() != 0
    )

    // Every nullable Int, Boolean or object gets a presence flag before its value. For example,
    // userQuantity 3 writes 1 then 3, while null writes only 0. Strings and string lists are
    // written directly, since Parcel records their nulls itself. A new field has to go at the same
    // position here and in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ticketVersion?.let { 1 } ?: 0)
        ticketVersion?.let { parcel.writeString(it.name) }
        parcel.writeInt(userQuantity?.let { 1 } ?: 0)
        userQuantity?.let { parcel.writeInt(it) }
        parcel.writeString(backgroundImage)
        parcel.writeStringList(colors)
        parcel.writeString(itemId)
        parcel.writeString(networkId)
        parcel.writeString(networkTicketImage)
        parcel.writeInt(isValidBeforeStart?.let { 1 } ?: 0)
        // A nullable Boolean takes two ints: the flag, then 1 for true or 0 for false.
        isValidBeforeStart?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(photoMandatory?.let { 1 } ?: 0)
        photoMandatory?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(this.product?.let { 1 } ?: 0)
        // The nested object writes its own fields right after its flag, so the reader must pass
        // the Parcel at that same position to Product's CREATOR.
        product?.writeToParcel(parcel, flags)
        parcel.writeInt(remainingPunches?.let { 1 } ?: 0)
        remainingPunches?.let { parcel.writeInt(it) }
        parcel.writeInt(remainingConnections?.let { 1 } ?: 0)
        remainingConnections?.let { parcel.writeInt(it) }
        parcel.writeString(signature)
        parcel.writeString(ticketId)
        parcel.writeString(ticketIdentifier)
        parcel.writeInt(showRemainingValidations?.let { 1 } ?: 0)
        showRemainingValidations?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(transportType)
        parcel.writeString(validationType)
        parcel.writeInt(this.attestationProvider?.let { 1 } ?: 0)
        attestationProvider?.writeToParcel(parcel, flags)
        parcel.writeInt(this.ticketInfo?.let { 1 } ?: 0)
        ticketInfo?.writeToParcel(parcel, flags)
        parcel.writeString(ticketToken)
        parcel.writeString(userId)
        parcel.writeString(userPhoto)
        parcel.writeString(validationToken)
        parcel.writeString(infoText)
        // Non-null Booleans such as isOD need no flag and take a single int, read back as nonzero
        // meaning true.
        parcel.writeInt(if (isOD) 1 else 0)
        parcel.writeInt(this.odPaidTrip?.let { 1 } ?: 0)
        odPaidTrip?.writeToParcel(parcel, flags)
        parcel.writeStringList(validationNetworkIds)
        parcel.writeInt(networkQrCodeEnabled?.let { 1 } ?: 0)
        networkQrCodeEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(contractSessionCode)
        parcel.writeString(contractDeviceCode)
        // offlineEnabled and transferEnabled are non-null, so each is one int with no presence
        // flag.
        parcel.writeInt(if (offlineEnabled) 1 else 0)
        parcel.writeInt(passengers?.let { 1 } ?: 0)
        passengers?.let { parcel.writeInt(it) }
        parcel.writeInt(this.validationMaxPassengers?.let { 1 } ?: 0)
        validationMaxPassengers?.let { parcel.writeInt(it) }
        parcel.writeInt(if (transferEnabled) 1 else 0)
    }

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so that it surfaces as the static CREATOR field the
    // Parcelable mechanism looks up. newArray returns an array of nulls for the caller to fill.
    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket = Ticket(parcel)
        override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls<Ticket>(size)
    }
}
