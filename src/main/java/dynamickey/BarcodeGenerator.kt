/*
 * Turns byte payloads into Aztec barcode bitmaps. It also builds a signed payload by copying a
 * decoded frame's first level into a new dynamic encoder and signing its second level with the
 * device key held by KeyStoreManager. render runs three steps in order: ZXing's Encoder.encode,
 * then scaleMatrix to expand each module into a square block, then toBitmap to paint every cell
 * black or white.
 */
package dynamickey

import android.graphics.Bitmap
import android.graphics.Color
import barcode.Decoder
import barcode.DynamicEncoder
import com.google.zxing.aztec.encoder.AztecCode
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix
import identity.ProfileImpl
import java.util.Date
import kotlin.math.roundToInt

class BarcodeGenerator(private val helper: KeyStoreManager) {

    /**
     * Minimum error-correction share, as a percentage of the symbol, passed to Encoder.encode; the
     * trailing 0 in that call lets ZXing choose the layer count itself.
     */
    private val eccPercent = 23

    fun render(data: ByteArray, width: Int = 512, height: Int = 512): Bitmap {
        val aztec = Encoder.encode(data, eccPercent, 0)
        val matrix = scaleMatrix(aztec, width, height)
        return toBitmap(matrix)
    }

    fun toBitmap(aztecMatrix: BitMatrix): Bitmap {
        // Pixels map one-to-one to matrix cells, so the bitmap has the matrix's exact size;
        // RGB_565 is enough because only pure black and white are written.
        val bitmap = Bitmap.createBitmap(aztecMatrix.width, aztecMatrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until aztecMatrix.width) {
            for (y in 0 until aztecMatrix.height) {
                bitmap.setPixel(x, y, if (aztecMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    fun scaleMatrix(code: AztecCode, w: Int, h: Int): BitMatrix {
        // Fails with IllegalStateException when the encoder produced no matrix.
        val input = code.matrix ?: throw IllegalStateException()
        val inputWidth = input.width
        val inputHeight = input.height
        val multiple = (w.coerceAtMost(inputWidth).toDouble() / inputWidth)
            .coerceAtLeast(h.coerceAtMost(inputHeight).toDouble() / inputHeight)
            .roundToInt()
        val scaledWidth = inputWidth * multiple
        val scaledHeight = inputHeight * multiple
        val leftPadding = (scaledWidth - scaledWidth) / 2
        val topPadding = (scaledHeight - scaledHeight) / 2

        val output = BitMatrix(scaledWidth, scaledHeight)
        var yOutput = topPadding
        // Each set input module becomes a multiple-by-multiple filled square at the running output
        // offset; unset modules stay white because a new BitMatrix starts with every bit clear.
        for (yInput in 0 until inputHeight) {
            var xOutput = leftPadding
            for (xInput in 0 until inputWidth) {
                if (input[xInput, yInput]) {
                    output.setRegion(xOutput, yOutput, multiple, multiple)
                }
                xOutput += multiple
            }
            yOutput += multiple
        }
        return output
    }

    fun buildSignedPayload(decoder: Decoder, appId: String): ByteArray {
        // Level 1 is copied unchanged from the decoded frame, and the profile is stamped with
        // appId and the current time before level 2 is signed.
        val encoder = DynamicEncoder(decoder.source, null, DynamicEncoder.BARCODE_TYPE, 2, 3)
        encoder.dynamicFrame.setLevel1(decoder.dynamicFrame.level1)
        encoder.profile = ProfileImpl().apply {
            name = appId
            date = Date()
        }
        val levelData = encoder.dynamicFrame.level2DataBin
        // Sign the level 2 data with the device key
        val overwriteSignature = helper.sign(levelData)
        // The signature bytes go back in through setLevel2DataBin before encode() serialises the
        // frame; helper.sign fails if no key is stored yet, so a key must exist before this is
        // called.
        encoder.dynamicFrame.setLevel2DataBin(overwriteSignature)

        return encoder.encode()
    }
}
