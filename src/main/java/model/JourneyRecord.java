/*
 * Holds one journey as a mutable record for the Journey interface; every setter, add method and
 * getter works directly on a public field or an insertion-ordered set, and nothing is validated,
 * copied or derived. Start and end dates are stored as arrival and departure dates, and the title,
 * description, subtitle and reference go to caption, footnote, alias and origin. Separate sets
 * keep aliases, journey notes, dates, ids, stops, attributes, primary and secondary ids and
 * notices, and each method reaches only its own set.
 */
package model;

import api.Attribute;
import api.Notice;
import api.Status;
import api.TimePrecision;
import api.Transfer;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;

public class JourneyRecord extends GDPRUiModel implements api.Journey {

    /**
     * Boxed, so createdAt, revision and updatedAt stay null until set.
     */
    public Long createdAt;
    public Long revision;
    public String origin;
    public String caption;
    /**
     * A single string that backs the subtitle methods; the aliases set below is filled by addAlias
     * and is unrelated.
     */
    public String alias;
    public String code;
    public String footnote;
    public Collection<String> aliases = new LinkedHashSet<>();
    /**
     * Filled by addJourneyNote and read back by getJourneyNotes.
     */
    public Collection<String> notes = new LinkedHashSet<>();
    /**
     * Plain ints default to 0, so an unset offset, platform or sequence cannot be told apart from
     * one set to 0.
     */
    public int arrivalOffset;
    public int departureOffset;
    /**
     * Receives the value of setStartDate, so getStartDate returns the arrival date.
     */
    public Date arrivalDate;
    /**
     * Receives the value of setEndDate, so getEndDate returns the departure date.
     */
    public Date departureDate;
    /**
     * Status and transfer are null until their setters run.
     */
    public Status status;
    public int platform;
    public Transfer transfer;
    public int sequence;
    public Long updatedAt;
    public api.Location location;
    /**
     * Defaults to second, so getPrecision has a value before any setter runs.
     */
    public TimePrecision precision = TimePrecision.second;
    /**
     * Has no add method; entries can only be added through the set that getDates returns.
     */
    public Collection<Date> dates = new LinkedHashSet<>();
    /**
     * Filled by addId and returned by getIds, independent of primaryIds and secondaryIds.
     */
    public Collection<Integer> ids = new LinkedHashSet<>();
    /**
     * addJourneyStop writes here and getStops reads it back; adding an equal stop twice keeps a
     * single entry.
     */
    public Collection<api.Stop> stops = new LinkedHashSet<>();
    public Collection<Attribute> entries = new LinkedHashSet<>();
    public Collection<Integer> primaryIds = new LinkedHashSet<>();
    public Collection<Integer> secondaryIds = new LinkedHashSet<>();
    public Collection<Notice> events = new LinkedHashSet<>();

    @Override
    public Collection<Integer> getPrimaryIds() {
        return primaryIds;
    }

    @Override
    public void setArrivalOffset(int adjust) {
        arrivalOffset = adjust;
    }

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
    public Collection<String> getAliases() {
        return aliases;
    }

    @Override
    public void addJourneyNote(String backref) {
        notes.add(backref);
    }

    @Override
    public int getDepartureOffset() {
        return departureOffset;
    }

    @Override
    public void addNotice(Notice notice) {
        events.add(notice);
    }

    @Override
    public void addAlias(String prop) {
        aliases.add(prop);
    }

    @Override
    public Collection<api.Stop> getStops() {
        return stops;
    }

    @Override
    public void setDepartureOffset(int corrected) {
        departureOffset = corrected;
    }

    @Override
    public void addAttribute(Attribute related) {
        entries.add(related);
    }

    @Override
    public Transfer getTransfer() {
        return transfer;
    }

    @Override
    public Collection<Attribute> getAttributes() {
        return entries;
    }

    @Override
    public void setSequence(int priority) {
        sequence = priority;
    }

    @Override
    public void setPlatformNumber(int gauge) {
        platform = gauge;
    }

    @Override
    public int getArrivalOffset() {
        return arrivalOffset;
    }

    @Override
    public Collection<Date> getDates() {
        return dates;
    }

    @Override
    public void setStatus(Status detail) {
        status = detail;
    }

    @Override
    public Collection<Integer> getIds() {
        return ids;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void addId(Integer segment) {
        ids.add(segment);
    }

    @Override
    public void addJourneyStop(api.Stop base) {
        stops.add(base);
    }

    @Override
    public void setTitle(String heading) {
        caption = heading;
    }

    @Override
    public api.Location getLocation() {
        return location;
    }

    @Override
    public void setLocation(api.Location warn) {
        location = warn;
    }

    @Override
    public String getDescription() {
        return footnote;
    }

    @Override
    public String getTitle() {
        return caption;
    }

    @Override
    public void setDescription(String details) {
        footnote = details;
    }

    @Override
    public String getSubtitle() {
        return alias;
    }

    @Override
    public void setSubtitle(String caption) {
        alias = caption;
    }

    @Override
    public void setCode(String phrase) {
        code = phrase;
    }

    @Override
    public void setReference(String detail) {
        origin = detail;
    }

    @Override
    public String getReference() {
        return origin;
    }

    @Override
    public void setEndDate(Date endTime) {
        departureDate = endTime;
    }

    @Override
    public void setStartDate(Date wen) {
        arrivalDate = wen;
    }

    @Override
    public Date getEndDate() {
        return departureDate;
    }

    @Override
    public Date getStartDate() {
        return arrivalDate;
    }

    @Override
    public TimePrecision getPrecision() {
        return precision;
    }

    @Override
    public Long getRevision() {
        return revision;
    }

    @Override
    public void setPrecision(TimePrecision precision) {
        this.precision = precision;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public void setRevision(Long iteration) {
        revision = iteration;
    }

    @Override
    public void setTransfer(Transfer switchRecord) {
        transfer = switchRecord;
    }

    @Override
    public Long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public Collection<String> getJourneyNotes() {
        return notes;
    }

    @Override
    public int getPlatformNumber() {
        return platform;
    }

    @Override
    public void setUpdatedAt(Long lastUpdated) {
        updatedAt = lastUpdated;
    }

    @Override
    public void addSecondaryId(Integer postfix) {
        secondaryIds.add(postfix);
    }

    @Override
    public Collection<Integer> getSecondaryIds() {
        return secondaryIds;
    }

    @Override
    public void addPrimaryId(Integer prefix) {
        primaryIds.add(prefix);
    }

}
