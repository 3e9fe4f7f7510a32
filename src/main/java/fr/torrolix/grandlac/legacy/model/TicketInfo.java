/*
 * Validity dates, fleet and time zone of one legacy ticket, stored in the ticketinfo table and
 * linked to its ticket through the torrolixTickets_id column; Parcelable so it travels inside
 * TorrolixTicket.
 */
package fr.torrolix.grandlac.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ticketinfo")
public class TicketInfo implements Parcelable {

    @DatabaseField(generatedId = true) private int id;
    @DatabaseField private int torrolixTickets_id;
    @Expose @SerializedName("startDate") @DatabaseField private String startDate;
    @Expose @SerializedName("endDate") @DatabaseField private String endDate;
    @Expose @SerializedName("ticketStartDate") @DatabaseField private String ticketStartDate;
    @Expose @SerializedName("ticketEndDate") @DatabaseField private String ticketEndDate;
    @Expose @SerializedName("fleetId") @DatabaseField private String fleetId;
    @Expose @SerializedName("timezone") @DatabaseField private String timezone;

    public TicketInfo() {
    }

    protected TicketInfo(Parcel in) {
        id = in.readInt();
        torrolixTickets_id = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        ticketStartDate = in.readString();
        ticketEndDate = in.readString();
        fleetId = in.readString();
        timezone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(torrolixTickets_id);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(ticketStartDate);
        dest.writeString(ticketEndDate);
        dest.writeString(fleetId);
        dest.writeString(timezone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTicketStartDate() {
        return ticketStartDate;
    }

    public String getTicketEndDate() {
        return ticketEndDate;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getTimezone() {
        return timezone;
    }
}
