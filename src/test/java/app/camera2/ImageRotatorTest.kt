package app.camera2

import android.graphics.Bitmap
import com.wonderkiln.camerakit.JpegTransformer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ImageRotatorTest {
    private val jpeg = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    // EXIF orientations 6 and 8 are quarter turns in opposite directions.
    @Test
    fun quarterTurnOrientationsRotateOppositeWays() {
        val rotations = listOf(6, 8).map { tag ->
            val calls = mutableListOf<Int>()
            val transformer = object : JpegTransformer(jpeg) {
                override fun awh(degrees: Int) { calls += degrees }
            }
            ImageRotator.ExifOrientation(jpeg).apply { orientation = tag }.applyOrientation(transformer)
            calls
        }
        assertEquals(listOf(listOf(90), listOf(270)), rotations)
    }
}
