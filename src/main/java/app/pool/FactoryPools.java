/*
 * Builds object pools on top of androidx Pools that always hand out an object: when the backing
 * pool has none to give, a Factory makes a new one. Each release runs a Resetter before offering
 * the object back to the backing pool. Poolable objects have their ReleaseGuard flag set on
 * release and cleared on acquire. List pools use a resetter that empties the list.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools
{
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter() {
        @Override
        public void reset(Object object) {
            // NO_OP
        }
    };

    public static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        return createPoolWithResetter(pool, factory, FactoryPools.<T>noOpResetter());
    }

    public static <T> Pool<T> createPoolWithResetter(Pool<T> pool, Factory<T> factory,
                                                     Resetter<T> resetter) {
        return new FactoryPools.ResettingPool<T>(pool, factory, resetter);
    }

    public static <T> Resetter<T> noOpResetter() {
        // The unchecked cast works for any T because the shared resetter ignores its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T extends Poolable> Pool<T> createPoolWithSize(int size, Factory<T> factory) {
        SimplePool<T> pool = new SimplePool(size);
        return createPool(pool, factory);
    }

    public static <T> Pool<List<T>> createListPool() {
        // Holds at most 20 idle lists.
        return createBoundedListPool(20);
    }

    public static <T> Pool<List<T>> createBoundedListPool(int size) {
        SimplePool pool = new SimplePool(size);
        Factory<List<T>> factory = new Factory<List<T>>() {

            @Override
            public List<T> create() {
                return new ArrayList<T>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {

            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        };
        return createPoolWithResetter(pool, factory, resetter);
    }

    public interface Resetter<T> {
        public void reset(T resource);
    }

    public interface Factory<T> {
        public T create();
    }

    public interface Poolable {

        public ReleaseGuard getStateVerifier();
    }

    public static final class ResettingPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public ResettingPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Logs each newly made object only when verbose logging is enabled for this tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Cleared here so an object handed out again passes assertNotReleased.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setReleased(true);
            }
            // The reset runs before the backing pool is offered the object. It runs even when the
            // pool is full and refuses the object, in which case release returns false.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
