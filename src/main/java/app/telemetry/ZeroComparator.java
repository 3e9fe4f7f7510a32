/*
 * Treats every pair as equal, so stable sorts leave order unchanged.
 */
package app.telemetry;

import java.util.Comparator;

public final class ZeroComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return 0;
    }
}
