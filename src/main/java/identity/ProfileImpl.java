/*
 * Keeps profile values in public fields and implements Profile by returning or assigning them
 * directly, with the entry list as the only value created on demand. Because the fields are
 * public, callers can also set email, contact info and address info, which the interface itself
 * cannot change.
 */
package identity;

import model.AppConfig;
import model.MarkerIconCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileImpl implements Profile {
    public String name;
    public Date date;
    public String email;
    public MarkerIconCache contactInfo;

    @Override
    public AppConfig getAddressInfo() {
        return addressInfo;
    }

    public AppConfig addressInfo;

    /**
     * Stays null until getEntries runs or a caller assigns the field directly.
     */
    public List<MarkerIconCache> entries;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public MarkerIconCache getContactInfo() {
        return contactInfo;
    }

    @Override
    public void setDate( Date date) {
        // Keeps the reference passed in, so later changes to that Date object show through
        // getDate.
        this.date = date;
    }

    @Override
    public void setName( String name) {
        this.name = name;
    }

    @Override
    public String getEmail() {
        return email;
    }

    // Creates the list lazily on first access.
    @Override
    public List<MarkerIconCache> getEntries() {
        // A list already assigned to the field is returned as is, and the same instance comes back
        // on every later call, so changes to it persist.
        if (entries == null) {
            entries = new ArrayList<MarkerIconCache>();
        }
        return entries;
    }

    @Override
    public Date getDate() {
        return date;
    }
}
