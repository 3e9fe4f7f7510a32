/*
 * Holds one transport service as a mutable record for the Service interface. Setters and add
 * methods write straight into public fields or sets, and getters return those same objects, so the
 * record does no validation or copying. Several interface names map onto differently named fields:
 * title is stored in name, description in label, subtitle in shortName, reference in note, notices
 * in events and attributes in entries. Four separate integer sets hold primary, secondary, extra
 * and additional ids, and each method touches only its own set.
 */
package model;

import api.Attribute;
import api.Notice;
import api.TimePrecision;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;

public class ServiceRecord extends GDPRUiModel implements api.Service {

    /**
     * The boxed timestamps and revision stay null until set, unlike the int fields platform and
     * track, which read as 0 by default.
     */
    public Long createdAt;
    public Long updatedAt;
    public Long revision;
    /**
     * A single alias set through setAlias; addAlias writes to the aliases set instead, and neither
     * affects the other.
     */
    public String alias;
    public String name;
    /**
     * Brand and operator each have only a plain setter and getter; summary is a separate field
     * from the description.
     */
    public String brand;
    public String operator;
    /**
     * Backs getDescription and setDescription.
     */
    public String label;
    public String note;
    public String remark;
    public String headsign;
    public String shortName;
    public String summary;
    public int platform;
    public api.Vehicle vehicle;
    /**
     * Defaults to stationUIC, so getCodeSystem returns null only if null is set explicitly.
     */
    public api.CodeSystem codeSystem = api.CodeSystem.stationUIC;
    public int track;
    public api.Location location;
    public api.Mode mode;
    /**
     * A new service starts inactive until setActive(true) is called.
     */
    public boolean active = false;
    /**
     * Defaults to second, so getPrecision has a value before any setter runs.
     */
    public TimePrecision precision = TimePrecision.second;
    public Date startDate;
    public Date endDate;
    /**
     * Insertion-ordered sets: adding a stop, alias, attribute or id equal to one already present
     * leaves the set unchanged and keeps the original position.
     */
    public Collection<api.Stop> stops = new LinkedHashSet<>();
    /**
     * No add method exists for dates, so entries reach it only by adding to the collection that
     * getDates returns.
     */
    public Collection<Date> dates = new LinkedHashSet<>();
    public Collection<String> aliases = new LinkedHashSet<>();
    public Collection<Attribute> entries = new LinkedHashSet<>();
    public Collection<Integer> primaryIds = new LinkedHashSet<>();
    public Collection<Integer> secondaryIds = new LinkedHashSet<>();
    public Collection<api.Link> links = new LinkedHashSet<>();
    /**
     * Backs getExtraIds and addExtraId. The ids set below backs the additional-id pair instead,
     * and primaryIds and secondaryIds are a third and fourth set.
     */
    public Collection<Integer> extraIds = new LinkedHashSet<>();
    public Collection<Integer> ids = new LinkedHashSet<>();
    /**
     * Exposed through getNotices and filled by addNotice.
     */
    public Collection<Notice> events = new LinkedHashSet<>();

    @Override
    public Collection<Integer> getPrimaryIds() {
        return primaryIds;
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
    public int getTrack() {
        return track;
    }

    /**
     * Returns the live events set, so adding to it directly has the same effect as addNotice.
     */
    @Override
    public Collection<Notice> getNotices() {
        return events;
    }

    @Override
    public void setMode(api.Mode mode) {
        this.mode = mode;
    }

    @Override
    public Collection<String> getAliases() {
        return aliases;
    }

    @Override
    public Collection<api.Link> getLinks() {
        return links;
    }

    @Override
    public void addNotice(Notice note) {
        events.add(note);
    }

    @Override
    public void addAlias(String label) {
        aliases.add(label);
    }

    @Override
    public Collection<api.Stop> getStops() {
        return stops;
    }

    @Override
    public void setVehicle(api.Vehicle equipment) {
        vehicle = equipment;
    }

    @Override
    public void addAttribute(Attribute attribute) {
        entries.add(attribute);
    }

    @Override
    public Collection<Attribute> getAttributes() {
        return entries;
    }

    @Override
    public void addStop(api.Stop anchor) {
        stops.add(anchor);
    }

    @Override
    public String getHeadsign() {
        return headsign;
    }

    @Override
    public Collection<Date> getDates() {
        return dates;
    }

    @Override
    public void setHeadsign(String caption) {
        headsign = caption;
    }

    @Override
    public void setSummary(String description) {
        summary = description;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public void setTitle(String details) {
        name = details;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public api.Location getLocation() {
        return location;
    }

    @Override
    public void setLocation(api.Location domain) {
        location = domain;
    }

    @Override
    public api.CodeSystem getCodeSystem() {
        return codeSystem;
    }

    @Override
    public void setCodeSystem(api.CodeSystem scheme) {
        codeSystem = scheme;
    }

    @Override
    public String getDescription() {
        return label;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void setDescription(String caption) {
        label = caption;
    }

    @Override
    public String getSubtitle() {
        return shortName;
    }

    @Override
    public void addLink(api.Link subjectLink) {
        links.add(subjectLink);
    }

    @Override
    public void setSubtitle(String caption) {
        shortName = caption;
    }

    @Override
    public void setReference(String details) {
        note = details;
    }

    @Override
    public String getReference() {
        return note;
    }

    @Override
    public void setEndDate(Date point) {
        endDate = point;
    }

    @Override
    public void setStartDate(Date ledger) {
        startDate = ledger;
    }

    @Override
    public void setActive(boolean status) {
        active = status;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public TimePrecision getPrecision() {
        return precision;
    }

    @Override
    public api.Mode getMode() {
        return mode;
    }

    @Override
    public Long getRevision() {
        return revision;
    }

    @Override
    public int getPlatform() {
        return platform;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String details) {
        remark = details;
    }

    @Override
    public void addAdditionalId(Integer secondary) {
        ids.add(secondary);
    }

    @Override
    public void setPrecision(TimePrecision resolution) {
        precision = resolution;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public void setRevision(Long change) {
        revision = change;
    }

    @Override
    public Collection<Integer> getExtraIds() {
        return extraIds;
    }

    @Override
    public void setAlias(String reference) {
        alias = reference;
    }

    @Override
    public void addExtraId(Integer extra) {
        extraIds.add(extra);
    }

    @Override
    public void setOperator(String description) {
        operator = description;
    }

    @Override
    public void setPlatform(int ref) {
        platform = ref;
    }

    @Override
    public void setBrand(String descr) {
        brand = descr;
    }

    /**
     * Returns the set filled by addAdditionalId.
     */
    @Override
    public Collection<Integer> getAdditionalIds() {
        return ids;
    }

    @Override
    public Long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public void setTrack(int lane) {
        track = lane;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public void setUpdatedAt(Long change) {
        updatedAt = change;
    }

    @Override
    public void addSecondaryId(Integer supplementary) {
        secondaryIds.add(supplementary);
    }

    @Override
    public api.Vehicle getVehicle() {
        return vehicle;
    }

    @Override
    public Collection<Integer> getSecondaryIds() {
        return secondaryIds;
    }

    @Override
    public void addPrimaryId(Integer id) {
        primaryIds.add(id);
    }
}
