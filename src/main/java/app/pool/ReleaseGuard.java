/*
 * Tracks whether a pooled object has been released, so a use after release can fail fast. create
 * returns the one implementation shown.
 */
package app.pool;

public abstract class ReleaseGuard
{
    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    public abstract void setReleased(boolean isReleased);

    public abstract void assertNotReleased();

    public ReleaseGuard() {}

    public static class ReleaseGuardImpl extends ReleaseGuard
    {
        /**
         * Marked volatile so a release on one thread is seen by a check on another.
         */
        public volatile boolean isReleased;

        public ReleaseGuardImpl() {
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void assertNotReleased() {
            if (this.isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
