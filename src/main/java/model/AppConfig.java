/*
 * Address part of an identity profile (identity.Profile.getAddressInfo); no caller reads its content.
 */
package model;

public class AppConfig {
}
