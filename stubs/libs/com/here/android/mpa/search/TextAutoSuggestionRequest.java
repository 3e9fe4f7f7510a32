// Stand-in for the HERE SDK (not served): asks the autosuggest service named by the app setting
// configuration_here_autosuggest_url for places matching a text, and answers on the main thread.
package com.here.android.mpa.search;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class TextAutoSuggestionRequest {
    public enum AutoSuggestFilterType { ADDRESS, PLACE }

    private final String text;
    private int collectionSize = 10;
    private GeoCoordinate center;
    private EnumSet<AutoSuggestFilterType> filters = EnumSet.allOf(AutoSuggestFilterType.class);
    private volatile boolean cancelled;

    public TextAutoSuggestionRequest(String text) {
        this.text = text;
    }

    public TextAutoSuggestionRequest setCollectionSize(int size) {
        this.collectionSize = size;
        return this;
    }

    public TextAutoSuggestionRequest setSearchCenter(GeoCoordinate center) {
        this.center = center;
        return this;
    }

    public TextAutoSuggestionRequest setFilters(EnumSet<AutoSuggestFilterType> filters) {
        this.filters = filters;
        return this;
    }

    public ErrorCode execute(final ResultListener<List<AutoSuggestPlace>> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<AutoSuggestPlace> places = null;
            ErrorCode code = ErrorCode.NONE;
            try {
                places = fetch();
            } catch (Exception e) {
                code = ErrorCode.NETWORK_COMMUNICATION;
            }
            final List<AutoSuggestPlace> result = places;
            final ErrorCode error = code;
            main.post(() -> {
                if (!cancelled) listener.onCompleted(result, error);
            });
        }).start();
        return ErrorCode.NONE;
    }

    public boolean cancel() {
        cancelled = true;
        return true;
    }

    private List<AutoSuggestPlace> fetch() throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        String base = app.getString(app.getResources().getIdentifier("configuration_here_autosuggest_url", "string", app.getPackageName()));
        StringBuilder types = new StringBuilder();
        for (AutoSuggestFilterType type : filters) types.append(types.length() == 0 ? "" : ",").append(type.name().toLowerCase());
        String url = base + "?q=" + URLEncoder.encode(text, "UTF-8") + "&size=" + collectionSize + "&result_types=" + types
                + (center == null ? "" : "&at=" + center.getLatitude() + "," + center.getLongitude());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            JSONArray results = new JSONObject(out.toString("UTF-8")).getJSONArray("results");
            List<AutoSuggestPlace> places = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);
                JSONArray position = item.getJSONArray("position");
                places.add(new AutoSuggestPlace(item.optString("category"), new GeoCoordinate(position.getDouble(0), position.getDouble(1)),
                        item.optString("title"), item.optString("vicinity")));
            }
            return places;
        } finally {
            connection.disconnect();
        }
    }
}
