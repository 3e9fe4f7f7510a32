/*
 * Claims of a signed validation token: what the ticket screen shows and the validity and period
 * timestamps (ISO 8601 strings) with their time zone.
 */
package fr.torrolix.signedticket.entities;

import java.util.List;

public class EValidation {
    private String ticketCode;
    private String departureName;
    private String arrivalName;
    private String validationRemainCount;
    private String productItemName;
    private Integer passengers;
    private List<String> dailyColors;
    private String startValidationTimestamp;
    private String endValidationTimestamp;
    private String startPeriodTimestamp;
    private String endPeriodTimestamp;
    private String timezone;

    public String getTicketCode() {
        return ticketCode;
    }

    public String getDepartureName() {
        return departureName;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public String getValidationRemainCount() {
        return validationRemainCount;
    }

    public String getProductItemName() {
        return productItemName;
    }

    public Number getPassengers() {
        return passengers;
    }

    public List<String> getDailyColors() {
        return dailyColors;
    }

    public String getStartValidationTimestamp() {
        return startValidationTimestamp;
    }

    public String getEndValidationTimestamp() {
        return endValidationTimestamp;
    }

    public String getStartPeriodTimestamp() {
        return startPeriodTimestamp;
    }

    public String getEndPeriodTimestamp() {
        return endPeriodTimestamp;
    }

    public String getTimezone() {
        return timezone;
    }
}
