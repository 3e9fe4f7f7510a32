/*
 * Dispatches an encode request to a format-specific BarcodeWriter picked by a switch on the awb_2
 * format, then hands every argument through unchanged and returns that writer's result. A new
 * writer is created on each call, so calls share no state. Formats without a case fail before any
 * encoding starts.
 */
package barcode;

import com.google.zxing.WriterException;

import java.util.Map;

import barcode.awb_2;
import barcode.awd_2;
import tb.a_2;
import tb.awg_2;
import tb.c_2;
import tb.d_2;
import tb.e_2;
import tb.h_2;
import tb.l_2;

public final class MultiFormatWriter implements BarcodeWriter {

    @Override
    public pb.awc_2 encode(String contents, awb_2 format, int width, int height, Map<awd_2, ?> hints) throws WriterException {

        // Vybrat vhodnou instanci pro element ZXing
        final BarcodeWriter writer;

        // A null format makes the enum switch throw NullPointerException instead of reaching
        // default.
        switch (format) {
            case EAN_8: {
                writer = new d_2();
                break;
            }
            case UPC_E: {
                writer = new l_2();
                break;
            }
            case EAN_13: {
                writer = new c_2();
                break;
            }
            case UPC_A: {
                writer = new h_2();
                break;
            }
            case QR_CODE: {
                writer = new wb.awb_2();
                break;
            }
            case CODE_39: {
                writer = new awg_2();
                break;
            }
            case CODE_93: {
                writer = new a_2();
                break;
            }
            case CODE_128: {
                writer = new tb.awe_2();
                break;
            }
            case ITF: {
                writer = new e_2();
                break;
            }
            case PDF_417: {
                writer = new ub.awb_2();
                break;
            }
            case CODABAR: {
                writer = new tb.awc_2();
                break;
            }
            case DATA_MATRIX: {
                writer = new rb.awb_2();
                break;
            }
            case AZTEC: {
                writer = new nb.awb_2();
                break;
            }
            // Reached for any awb_2 constant not listed above; the message names that format.
            default: {
                throw new IllegalArgumentException("No encoder available for format " + format);
            }
        }

        // The format is passed on as well, so the chosen writer sees the same value that selected
        // it.
        return writer.encode(contents, format, width, height, hints);
    }
}
