/*
 * Holds one event as a mutable record for the Event interface, with direct setters and getters
 * over public fields. The only computed value is the effective date, which falls back to the
 * issued date when none was set. Interface names map onto other field names: label is stored in
 * code, title in notice, description in summaryText, subtitle in comment and reference code in
 * reference.
 */
package model;

import api.Notice;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;

public class EventRecord extends GDPRUiModel implements api.Event {

    public Long createdAt;
    public String subject;
    /**
     * Stores the title string; notices added with addNotice go to events instead.
     */
    public String notice;
    public String displayName;
    public String summaryText;
    /**
     * Holds the label, not a separate code value; getLabel and setLabel are its only accessors.
     */
    public String code;
    public String prefix;
    public String category;
    public String comment;
    public String reference;
    public String suffix;
    /**
     * May be null, in which case getEffectiveDate answers with issuedDate.
     */
    public Date effectiveDate;
    public Date issuedDate;
    public api.Location location;
    /**
     * Defaults to stationUIC until setCodeSystem replaces it.
     */
    public api.CodeSystem codeSystem = api.CodeSystem.stationUIC;
    public Collection<Notice> events = new LinkedHashSet<>();

    @Override
    public void setCreatedAt(Long made) {
        createdAt = made;
    }

    @Override
    public Long getCreatedAt() {
        return createdAt;
    }

    @Override
    public Collection<Notice> getNotices() {
        return events;
    }

    @Override
    public void addNotice(Notice coordinate) {
        events.add(coordinate);
    }

    @Override
    public void setSuffix(String coordinates) {
        suffix = coordinates;
    }

    @Override
    public void setPrefix(String coordinates) {
        prefix = coordinates;
    }

    @Override
    public Date getIssuedDate() {
        return issuedDate;
    }

    @Override
    public Date getEffectiveDate() {
        // When effectiveDate is null, the issued date is returned: an event with only issuedDate
        // set reports that date as effective, and if both are null the result is null. Only the
        // getter falls back, so the field itself stays null, and setting issuedDate later changes
        // the result.
        return effectiveDate != null ? effectiveDate : issuedDate;
    }

    @Override
    public void setSubject(String refCode) {
        subject = refCode;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public void setEffectiveDate(Date startTime) {
        effectiveDate = startTime;
    }

    @Override
    public void setDisplayName(String label) {
        displayName = label;
    }

    @Override
    public String getLabel() {
        return code;
    }

    @Override
    public void setLabel(String descr) {
        code = descr;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public void setCategory(String descr) {
        category = descr;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setTitle(String descr) {
        notice = descr;
    }

    @Override
    public api.Location getLocation() {
        return location;
    }

    @Override
    public void setLocation(api.Location delivery) {
        location = delivery;
    }

    @Override
    public api.CodeSystem getCodeSystem() {
        return codeSystem;
    }

    @Override
    public void setCodeSystem(api.CodeSystem type) {
        codeSystem = type;
    }

    @Override
    public String getDescription() {
        return summaryText;
    }

    @Override
    public String getTitle() {
        return notice;
    }

    @Override
    public void setDescription(String descr) {
        summaryText = descr;
    }

    @Override
    public String getSubtitle() {
        return comment;
    }

    @Override
    public void setSubtitle(String detail) {
        comment = detail;
    }

    @Override
    public void setIssuedDate(Date value) {
        issuedDate = value;
    }

    @Override
    public String getReferenceCode() {
        return reference;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setReferenceCode(String details) {
        reference = details;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

}
