package app

import android.content.res.Resources
import app.res.ResourceIds2
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The trip-filter variant of the app (`@Config(shadows = [TripFilterOn::class])`): its configuration turns the
 * trip filter on; every other resource is the app's own.
 */
@Implements(Resources::class)
class TripFilterOn : ShadowResources() {
    @RealObject
    private lateinit var real: Resources

    @Implementation
    protected fun getBoolean(id: Int): Boolean =
        id == ResourceIds2.configuration_is_trip_filter_enabled || reflector(Real::class.java, real).getBoolean(id)

    @ForType(Resources::class)
    interface Real {
        @Direct
        fun getBoolean(id: Int): Boolean
    }
}
