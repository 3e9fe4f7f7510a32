/*
 * View id constants for the balloon's parts, consecutive from 2131361924 to 2131361930 and inlined
 * wherever they are used.
 */
package balloon;

/** View ids of the balloon. */
public final class BalloonViewIds {

  public static final int balloon = 2131361924;

  public static final int balloonOverlayView = 2131361925;

  public static final int balloon_arrow = 2131361926;

  public static final int balloon_card = 2131361927;

  public static final int balloon_content = 2131361928;

  public static final int balloon_text = 2131361929;

  public static final int balloon_wrapper = 2131361930;
}
