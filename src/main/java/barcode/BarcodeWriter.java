/*
 * Contract for turning code text, a format, a target size and optional hints into a BitMatrix
 * result.
 */
package barcode;

import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

/**
 * Rozhrani definuje metodu pro tvorbu BitMatrix z textu kodu a odpovidajicich
 * parametru.
 */
public interface BarcodeWriter {

    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException;
}
