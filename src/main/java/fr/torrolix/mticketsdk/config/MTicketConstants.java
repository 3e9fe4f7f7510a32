/*
 * Holds string key constants in a final class that cannot be instantiated, exposing one shared
 * instance.
 */
package fr.torrolix.mticketsdk.config;

import androidx.annotation.Keep;

@Keep
public final class MTicketConstants {

    public static final MTicketConstants INSTANCE = new MTicketConstants();
    public static final String TUTORIAL_MODE = "TutorialMode";
    public static final String TOKEN = "token";
    public static final String JSON = "json";

    private MTicketConstants() {
    }
}
