/*
 * The styleable attribute arrays and indices that custom views read, as declared in res/values/attrs.xml.
 */
package res;

import fr.catp.torrolix.vitalis.R;

public final class Styleable {
    public static final int[] expandableLayout = R.styleable.expandableLayout;
    public static final int expandableLayout_ael_duration = R.styleable.expandableLayout_ael_duration;
    public static final int expandableLayout_ael_expanded = R.styleable.expandableLayout_ael_expanded;
    public static final int expandableLayout_ael_orientation = R.styleable.expandableLayout_ael_orientation;
    public static final int expandableLayout_ael_defaultChildIndex = R.styleable.expandableLayout_ael_defaultChildIndex;
    public static final int expandableLayout_ael_defaultPosition = R.styleable.expandableLayout_ael_defaultPosition;
    public static final int expandableLayout_ael_interpolator = R.styleable.expandableLayout_ael_interpolator;

    private Styleable() {
    }
}
