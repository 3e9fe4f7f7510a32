/*
 * A category of points of interest with the points that belong to it. Its icon is drawn from the
 * SVG at iconUrl once downloaded, so it is not part of the JSON.
 */
package fr.torrolix.catp.repo.model;

import android.graphics.Bitmap;

import java.util.List;

public class PoiCategory {
    private String id;
    private String code;
    private String label;
    private String name;
    private String iconUrl;
    private transient Bitmap icon;
    private List<Poi> pois;
    private boolean dynamic;

    public PoiCategory() {
    }

    /** A category built in the app rather than read from the backend (the around-stop one). */
    public PoiCategory(String id, String label, String code, boolean dynamic, String name, String iconUrl, Bitmap icon, List<Poi> pois) {
        this.id = id;
        this.label = label;
        this.code = code;
        this.dynamic = dynamic;
        this.name = name;
        this.iconUrl = iconUrl;
        this.icon = icon;
        this.pois = pois;
    }

    public String getId() { return id; }
    public String getCode() { return code; }
    public String getLabel() { return label; }
    public String getName() { return name; }
    public String getIconUrl() { return iconUrl; }
    public Bitmap getIcon() { return icon; }
    public void setIcon(Bitmap icon) { this.icon = icon; }
    public List<Poi> getPois() { return pois; }
    public void setPois(List<Poi> pois) { this.pois = pois; }
    public boolean getDynamic() { return dynamic; }
}
