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

    public String getId() { return id; }
    public String getCode() { return code; }
    public String getLabel() { return label; }
    public String getName() { return name; }
    public String getIconUrl() { return iconUrl; }
    public Bitmap getIcon() { return icon; }
    public void setIcon(Bitmap icon) { this.icon = icon; }
    public List<Poi> getPois() { return pois; }
    public void setPois(List<Poi> pois) { this.pois = pois; }
}
