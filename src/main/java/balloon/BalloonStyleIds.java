/*
 * Five consecutive style ids for balloon animations; as compile-time constants, callers keep the
 * values they were compiled with.
 */
package balloon;

/** Style resource ids of the balloon. */
public final class BalloonStyleIds {

  public static final int Balloon_Elastic_Anim = 2131951658;

  public static final int Balloon_Fade_Anim = 2131951659;

  public static final int Balloon_Normal_Anim = 2131951660;

  public static final int Balloon_Normal_Dispose_Anim = 2131951661;

  public static final int Balloon_Overshoot_Anim = 2131951662;
}
