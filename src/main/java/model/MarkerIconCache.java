/*
 * Contact-info and entry type of an identity profile (identity.Profile); no caller reads its content.
 */
package model;

public class MarkerIconCache {
}
