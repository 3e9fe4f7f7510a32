/*
 * Lets a place-order response travel inside an Android Parcel. Only a single placeholder int is
 * written and read back, so no response contents are carried across.
 */
package fr.torrolix.ticket.service.model

import android.os.Parcel
import android.os.Parcelable
import fr.torrolix.ticket.common.http.model.BaseResponse

class PlaceOrderResponse() : BaseResponse<PlaceOrderBody>(), Parcelable {
    constructor(parcel: Parcel) : this() {
        // Reads the placeholder int so the read and write positions stay aligned. Its value is
        // ignored.
        parcel.readInt()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PlaceOrderResponse> {
        override fun createFromParcel(parcel: Parcel): PlaceOrderResponse = PlaceOrderResponse(parcel)

        override fun newArray(size: Int): Array<PlaceOrderResponse?> = arrayOfNulls(size)
    }


}
