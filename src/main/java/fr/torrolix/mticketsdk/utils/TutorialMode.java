/*
 * Three tutorial states, OFF, ON and REPLAY, with no values or behavior attached.
 */
package fr.torrolix.mticketsdk.utils;

import androidx.annotation.Keep;

/**
 * Controls tutorial display behavior
 */
@Keep
public enum TutorialMode {
    OFF,

    ON,

    REPLAY
}
