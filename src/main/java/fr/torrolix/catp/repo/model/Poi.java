/*
 * A point of interest of a category, with its place, an HTML description and, for shared bikes or
 * parkings, the availability reported in its metadata.
 */
package fr.torrolix.catp.repo.model;

public class Poi {
    private int id;
    private int categoryId;
    private String name;
    private String description;
    private double latitude;
    private double longitude;
    private Metadata metadata;

    public int getId() { return id; }
    public int getCategoryId() { return categoryId; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public Metadata getMetadata() { return metadata; }

    public static class Metadata {
        private Availability availability;

        public Availability getAvailability() { return availability; }
    }
}
