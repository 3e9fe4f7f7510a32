// Stand-in for CameraKit's JpegTransformer: rotates, flips and crops a JPEG image (decoded to a Bitmap) and encodes the result again.
package com.wonderkiln.camerakit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class JpegTransformer {
    public Bitmap bitmap;

    public JpegTransformer(byte[] jpeg) {
        bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** Width. */
    public int awg() {
        return bitmap.getWidth();
    }

    /** Height. */
    public int awe() {
        return bitmap.getHeight();
    }

    /** Flips horizontally. */
    public void awc() {
        transform(scale(-1, 1));
    }

    /** Flips vertically. */
    public void awd() {
        transform(scale(1, -1));
    }

    /** Rotates clockwise by the given degrees. */
    public void awh(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        transform(matrix);
    }

    /** Crops to the rectangle. */
    public void awb(Rect rect) {
        bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** The image encoded as JPEG. */
    public byte[] awf() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static Matrix scale(float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return matrix;
    }

    private void transform(Matrix matrix) {
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
