// Stand-in for the android-pdf-viewer cache constants: how many rendered page parts are kept.
package app.config;

public final class CacheLimits {
    public static final class Sizes {
        public static final int CACHE_SIZE = 64;
        public static final int VISIBLE_SIZE = 8;
    }
}
