/*
 * Two consecutive layout ids for the balloon body and overlay.
 */
package balloon;

/** Layout resource ids of the balloon. */
public final class BalloonLayoutIds {

  public static final int balloon_layout_body = 2131558476;

  public static final int balloon_layout_overlay = 2131558477;
}
