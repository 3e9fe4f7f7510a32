/*
 * Holds one ticket as it moves three ways: Gson maps JSON keys onto the annotated fields, ORMLite
 * stores the @DatabaseField columns in the validatedticket table, and Parcelable lets it pass
 * between Android components. Each channel covers a different set of fields, so a value present
 * after one trip may be absent after another. ticketInfo and colors have no table column, and the
 * parcel carries only what writeToParcel writes. The Parcel constructor and writeToParcel must
 * keep the same field order. getTimezone is the only getter with logic, filling a missing zone
 * from the device.
 */
package fr.torrolix.grandlac.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import ticket.model.SeatedOriginDestination;

@DatabaseTable(tableName = "validatedticket")
@Keep
public class TorrolixTicket implements Parcelable {

    /**
     * ORMLite assigns this key on insert; allowGeneratedIdInsert also lets a caller-supplied id be
     * written instead of a generated one.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)
    public int id_databalse;
    @Expose @DatabaseField(defaultValue = "")
    private String userId;
    @Expose @SerializedName("networkId") @DatabaseField private String networkId;
    @Expose @SerializedName("ticketId") @DatabaseField private String ticketId;
    @Expose @SerializedName("remainingPunches") @DatabaseField private String remainingPunches;
    @Expose @SerializedName("signature") @DatabaseField private String signature;
    @DatabaseField private Integer productId;
    @DatabaseField private String mColorString;
    @DatabaseField private String mTitleOfTicket;

    @SerializedName("backgroundImage")
    @DatabaseField private String networkBackgroundPictrue;

    @Expose @SerializedName("ticketInfo") private TicketInfo ticketInfo;

    /**
     * Starts as an empty list, so JSON without a colors key still yields a usable list; like
     * ticketInfo, it has no database column.
     */
    @Expose @SerializedName("colors") private List<String> colors = new ArrayList<String>();

    @SerializedName("imageValidTicket") @DatabaseField(columnName = "imageValidTicket") private String imageValidTicket;

    @SerializedName("timezone") @DatabaseField(columnName = "timezone") private String timezone;


    @Expose @SerializedName("photoMandatory") @DatabaseField private Boolean photoMandatory;
    @Expose @SerializedName("userPhoto") @DatabaseField private String userPhoto;
    @Expose @SerializedName("validationToken") @DatabaseField private String ticketToken;
    private final boolean isValidBeforeStart = true;


    //OD TICKET
    @Expose @SerializedName("odData") @DatabaseField(columnName = "odData", persisterClass = ODPaidTripPersister.class)
    private SeatedOriginDestination odPaidTrip;
    /**
     * The trip is written to the odData column through ODPaidTripPersister, and the flag to is_od.
     * Neither is written to the parcel, so a parcelled copy comes back with a null trip and isOD
     * false.
     */
    @Expose @SerializedName("isOd") @DatabaseField(columnName = "is_od")
    private boolean isOD;



    /**
     * No-argument constructor that ORMLite needs to create rows before filling their fields.
     */
    public TorrolixTicket() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a parcel holds no field names,
     * so any reorder or addition must be made in both methods.
     */
    public TorrolixTicket(Parcel in) {
        id_databalse = in.readInt();
        networkId = in.readString();
        colors = in.createStringArrayList();
        ticketId = in.readString();
        remainingPunches = in.readString();
        signature = in.readString();
        // readValue pairs with writeValue and keeps a null productId null instead of forcing a
        // primitive default; photoMandatory uses the same pattern.
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        mColorString = in.readString();
        // The TicketInfo class loader is passed so the nested Parcelable can be resolved while
        // unmarshalling.
        ticketInfo = in.readParcelable(TicketInfo.class.getClassLoader());
        userId = in.readString();
        imageValidTicket = in.readString();
        timezone = in.readString();
        photoMandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userPhoto = in.readString();
        ticketToken = in.readString();
    }

    public List<String> getColors() {
        return colors;
    }

    public int getId_databalse() {
        return id_databalse;
    }

    public String getImageValidTicket() {
        return imageValidTicket;
    }


    public String getNetworkBackgroundPictrue() {
        return networkBackgroundPictrue;
    }

    public String getNetworkId() {
        return networkId;
    }

    public SeatedOriginDestination getOdPaidTrip() {
        return odPaidTrip;
    }

    public Boolean getPhotoMandatory() {
        return photoMandatory;
    }

    public Integer getProductId() {
        return productId;
    }


    public String getRemainingPunches() {
        return remainingPunches;
    }

    public String getSignature() {
        return signature;
    }

    public String getTicketId() {
        return ticketId;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public String getTicketToken() {
        return ticketToken;
    }

    public String getTimezone() {
        // Falls back to the device's default zone ID and stores it. Once this has been called the
        // field is non-null, so later saves and parcels carry that zone instead of null.
        if (this.timezone == null)
        {
            this.timezone = TimeZone.getDefault().getID();
        }

        return timezone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getmColorString() {
        return mColorString;
    }

    public String getmTitleOfTicket() {
        return mTitleOfTicket;
    }

    public boolean isOD() {
        return isOD;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setId_databalse(int id_databalse) {
        this.id_databalse = id_databalse;
    }

    public void setImageValidTicket(String imageValidTicket) {
        this.imageValidTicket = imageValidTicket;
    }


    public void setNetworkBackgroundPictrue(String networkBackgroundPictrue) {
        this.networkBackgroundPictrue = networkBackgroundPictrue;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setOD(boolean OD) {
        isOD = OD;
    }

    public void setOdPaidTrip(SeatedOriginDestination odPaidTrip) {
        this.odPaidTrip = odPaidTrip;
    }

    public void setPhotoMandatory(Boolean photoMandatory) {
        this.photoMandatory = photoMandatory;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setRemainingPunches(String remainingPunches) {
        this.remainingPunches = remainingPunches;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketInfo(TicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public void setTicketToken(String ticketToken) {
        this.ticketToken = ticketToken;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setmColorString(String mColorString) {
        this.mColorString = mColorString;
    }

    public void setmTitleOfTicket(String mTitleOfTicket) {
        this.mTitleOfTicket = mTitleOfTicket;
    }

    @Override
    public String toString() {
        return "TorrolixTicket{" +
                "id_databalse=" + id_databalse +
                ", userId='" + userId + '\'' +
                ", networkId='" + networkId + '\'' +
                ", colors=" + colors +
                ", ticketId='" + ticketId + '\'' +
                ", remainingPunches='" + remainingPunches + '\'' +
                ", signature='" + signature + '\'' +
                ", productId=" + productId +
                ", mColorString='" + mColorString + '\'' +
                ", mTitleOfTicket='" + mTitleOfTicket + '\'' +
                ", networkBackgroundPictrue='" + networkBackgroundPictrue + '\'' +
                ", ticketInfo=" + ticketInfo +"'" +
                ", imageValidTicket=" + imageValidTicket +"'" +
                ", timezone=" + timezone +
                '}';
    }

    /** Parcelable */

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is the wire format that TorrolixTicket(Parcel) reads back. mTitleOfTicket,
        // networkBackgroundPictrue, odPaidTrip and isOD are not written here, so they are not
        // transferred.
        dest.writeInt(id_databalse);
        dest.writeString(networkId);
        dest.writeStringList(colors);
        dest.writeString(ticketId);
        dest.writeString(remainingPunches);
        dest.writeString(signature);
        dest.writeValue(productId);
        dest.writeString(mColorString);
        dest.writeParcelable(ticketInfo, flags);
        dest.writeString(userId);
        dest.writeString(imageValidTicket);
        dest.writeString(timezone);
        dest.writeValue(photoMandatory);
        dest.writeString(userPhoto);
        dest.writeString(ticketToken);

    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray supplies typed arrays
     * when tickets are parcelled as an array.
     */
    public static final Creator<TorrolixTicket> CREATOR = new Creator<TorrolixTicket>() {
        @Override
        public TorrolixTicket createFromParcel(Parcel in) {
            return new TorrolixTicket(in);
        }

        @Override
        public TorrolixTicket[] newArray(int size) {
            return new TorrolixTicket[size];
        }
    };
}
