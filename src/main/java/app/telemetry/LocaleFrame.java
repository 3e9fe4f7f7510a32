/*
 * Holds language and country strings and adds them to the BaseReport JSON under fl.language and
 * fl.country.
 */
package app.telemetry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class LocaleFrame extends BaseReport {

    public final String language;

    public final String country;

    public LocaleFrame(String language, String country) {

        // Null becomes an empty string, so neither field is ever null.
        this.language = TextUtils.isEmpty(language) ? "" : language;
        this.country = TextUtils.isEmpty(country) ? "" : country;
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = super.toJson();
        // Empty values, including nulls converted above, are left out of the JSON rather than
        // written as empty strings.
        if (!TextUtils.isEmpty(language)) {

            json.put("fl.language", language);
        }
        if (!TextUtils.isEmpty(country)) {

            json.put("fl.country", country);
        }

        return json;

    }
}
