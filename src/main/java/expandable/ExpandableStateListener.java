/*
 * Told of each step of an expandable layout's open or close animation.
 */
package expandable;

public interface ExpandableStateListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
