/*
 * Declares read access to a person's name, email, date, contact info, address info and entry list,
 * with setters only for name and date.
 */
package identity;

import model.AppConfig;
import model.MarkerIconCache;

import java.util.Date;
import java.util.List;

/**
 * Represents the identity profile.
 */
public interface Profile {

    /**
     * The current person's name.
     */
    String getName();

    /**
     * The person's contact info.
     */
    MarkerIconCache getContactInfo();

    /**
     * The person's address info.
     */
    AppConfig getAddressInfo();

    void setDate( Date date);

    void setName( String value);

    String getEmail();

    /**
     * Returns entries held as MarkerIconCache values; this interface does not say whether the list
     * may be null.
     */
    List<MarkerIconCache> getEntries();

    Date getDate();
}
