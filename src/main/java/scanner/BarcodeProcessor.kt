/*
 * Decodes the QR code of each camera frame with ZXing and reports its text to the scanner's
 * callback; with renderBarcode the code's corners are drawn on the overlay. Frames arriving after
 * stop or release are closed unread.
 */
package scanner

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ResultPoint
import com.google.zxing.common.HybridBinarizer
import fr.torrolix.scanner.qrcode.GraphicOverlay
import fr.torrolix.scanner.qrcode.fragment.QRCodeScannerFragment.ScannerCallback

class BarcodeProcessor(private val renderBarcode: Boolean, private var listener: ScannerCallback?) {
    private val reader = MultiFormatReader()
    private var stopped = false

    fun processImageProxy(imageProxy: ImageProxy, overlay: GraphicOverlay) {
        try {
            if (stopped) return
            val bitmap = imageProxy.toBitmap()
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            overlay.clearGraphics()
            if (renderBarcode) overlay.addGraphic(CornersGraphic(overlay, result.resultPoints))
            overlay.postInvalidate()
            listener?.onResult(result.text)
        } catch (e: NotFoundException) {
            overlay.clearGraphics()
        } catch (e: Exception) {
            listener?.onError(e)
        } finally {
            imageProxy.close()
        }
    }

    fun stop() {
        stopped = true
    }

    fun release() {
        stop()
        listener = null
    }

    private class CornersGraphic(overlay: GraphicOverlay, private val points: Array<ResultPoint>) : GraphicOverlay.Graphic(overlay) {
        private val paint = Paint().apply { color = Color.GREEN; strokeWidth = 8f }

        override fun draw(canvas: Canvas) {
            for (point in points) canvas.drawCircle(translateX(point.x), translateY(point.y), 12f, paint)
        }
    }
}
