/*
 * Contract for turning code text, a format, a target size and optional hints into a pb.awc_2
 * result.
 */
package barcode;

import com.google.zxing.WriterException;

import java.util.Map;

import barcode.awb_2;
import barcode.awd_2;

/**
 * Rozhrani definuje metodu pro tvorbu BitMatrix z textu kodu a odpovidajicich
 * parametru.
 */
public interface BarcodeWriter {

    pb.awc_2 encode(String contents, awb_2 format, int width, int height, Map<awd_2, ?> hints) throws WriterException;
}
