/*
 * Holds one typed entry as a mutable record: each setter stores its argument in the matching
 * public field and each getter hands it back, with nothing computed or validated.
 */
package model;

import api.TypedEntry;

import java.util.Date;

public class TypedRecord extends GDPRUiModel implements TypedEntry {

    /**
     * Dates are kept by reference, so changing a Date object after passing it in also changes what
     * the getters return.
     */
    public Date startDate;
    public Date endDate;
    public String title;
    public String subtitle;
    public String description;
    public String reference;
    public api.Location location;
    /**
     * Boxed, so it stays null until set; callers that unbox the result of getCodeNumber or getType
     * to int must check for null first.
     */
    public Integer code;
    public Integer type;

    @Override
    public void setType(Integer kind) {
        type = kind;
    }

    @Override
    public void setTitle(String heading) {
        title = heading;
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
    public String getDescription() {
        return description;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setDescription(String details) {
        description = details;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setSubtitle(String descr) {
        subtitle = descr;
    }

    @Override
    public void setReference(String caption) {
        reference = caption;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public void setEndDate(Date time) {
        endDate = time;
    }

    @Override
    public void setStartDate(Date wen) {
        startDate = wen;
    }

    @Override
    public Integer getType() {
        return type;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Writes the code field, which getCodeNumber reads back.
     */
    @Override
    public void setCodeNumber(Integer subject) {
        code = subject;
    }

    @Override
    public Integer getCodeNumber() {
        return code;
    }
}
