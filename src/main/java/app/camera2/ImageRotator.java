/*
 * Rewrites a JPEG so its pixels follow the image's EXIF orientation tag, then calls awc when
 * mirror is 1 and, when an aspect ratio is set, applies a centered crop, returning the bytes from
 * the transformer's awf. Callers set mirror and aspectRatio through the setters before calling
 * transform(). The dimensions come from awg and awe before any orientation step. ExifOrientation
 * decides which transformer calls run and whether those dimensions must be swapped, and CenterCrop
 * turns the resulting size and ratio into the Rect passed to awb.
 */
package app.camera2;

import android.graphics.Rect;

import androidx.exifinterface.media.ExifInterface;

import com.wonderkiln.camerakit.AspectRatio;
import com.wonderkiln.camerakit.JpegTransformer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageRotator {

    /**
     * Read twice by transform(): once by the JpegTransformer and once by ExifOrientation to find
     * the tag.
     */
    public byte[] imageData;
    /**
     * Only the value 1 adds the extra awc call; every other value is ignored.
     */
    public int mirror;
    /**
     * Null skips cropping entirely.
     */
    public AspectRatio aspectRatio;
    public int displayOrientation;

    public ImageRotator(byte[] imageData) {
        this.imageData = imageData;
    }

    public byte[] transform() {
        JpegTransformer transformer = new JpegTransformer(imageData);

        // Read before orientation is applied, so these describe the image as stored, not as it
        // will be turned.
        int width = transformer.awg();
        int height = transformer.awe();

        ExifOrientation orientation = new ExifOrientation(imageData);
        // Called before the mirror step, so the orientation calls reach the transformer first.
        orientation.applyOrientation(transformer);

        if (mirror == 1) {
            transformer.awc();
        }

        if (aspectRatio != null) {
            // Orientations 5 to 8 involve a quarter turn, so the crop is computed in the turned
            // frame; for example, a 4000x3000 source tagged 6 is cropped as 3000x4000.
            if (orientation.needsDimensionSwap()) {
                int temp = width;
                width = height;
                height = temp;
            }

            new CenterCrop(width, height, aspectRatio).applyCrop(transformer);
        }

        return transformer.awf();
    }

    public void setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
    }

    public void setMirror(int mirror) {
        this.mirror = mirror;
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    /** Reads the EXIF orientation of a JPEG and applies it to a transformer. */
    public static class ExifOrientation {

        /**
         * Stays 0 when reading fails, and 0 falls to the default branches below: no transformer
         * calls and no swap.
         */
        public int orientation = 0;

        public ExifOrientation(byte[] image) {
            try {
                this.orientation = readOrientation(new ByteArrayInputStream(image));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes 1 as the fallback value for the Orientation tag, and 1 takes the default branch
         * of applyOrientation, so an untagged image gets no orientation calls.
         */
        public static int readOrientation(InputStream inputStream) throws IOException {
            ExifInterface exifReader = new ExifInterface(inputStream);
            return exifReader.getAttributeInt("Orientation", 1);
        }

        public void applyOrientation(JpegTransformer transformer) {
            // Only values 2 to 8 call the transformer; 0, 1 and any other value leave it
            // unchanged.
            switch (orientation) {
                case 2:
                    transformer.awc();
                    break;
                case 3:
                    transformer.awh(180);
                    break;
                case 4:
                    transformer.awd();
                    break;
                case 5:
                    transformer.awh(90);
                    transformer.awc();
                    break;
                case 6:
                    transformer.awh(90);
                    break;
                case 7:
                    transformer.awh(270);
                    transformer.awc();
                    break;
                case 8:
                    transformer.awh(270);
                    break;
                default:
                    break;
            }
        }

        /**
         * True exactly for 5 to 8, the cases above whose steps call awh with 90 or 270 rather than
         * 180.
         */
        public boolean needsDimensionSwap() {
            switch (orientation) {
                case 5:
                case 6:
                case 7:
                case 8:
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CenterCrop {

        public int width;
        public int height;
        public AspectRatio ratio;

        public CenterCrop(int width, int height, AspectRatio ratio) {
            this.width = width;
            this.height = height;
            this.ratio = ratio;
        }

        // Largest centered rectangle of the given ratio inside the source size.
        public static Rect computeCrop(int srcWidth, int srcHeight, AspectRatio ratio) {
            Rect crop;
            AspectRatio inputRatio = AspectRatio.of(srcWidth, srcHeight);
            // ratio() is used as width over height: a wider source loses columns on both sides,
            // any other loses rows. For example, 4000x3000 to a ratio of 1.0 gives offset (4000 -
            // 3000) / 2 = 500 and Rect(500, 0, 3500, 3000).
            if (inputRatio.ratio() > ratio.ratio()) {
                // Integer division rounds the offset down when the leftover is odd, so the kept
                // span can be one pixel wider than the exact ratio.
                int offsetPixels = (srcWidth - (int) (srcHeight * ratio.ratio())) / 2;
                crop = new Rect(offsetPixels, 0, srcWidth - offsetPixels, srcHeight);
            } else {
                // For example, a 3000x4000 source at ratio 1.0 gives offset (4000 - 3000) / 2 =
                // 500 and Rect(0, 500, 3000, 3500).
                int offsetPixels = (srcHeight - (int) (srcWidth * ratio.inverse().ratio())) / 2;
                crop = new Rect(0, offsetPixels, srcWidth, srcHeight - offsetPixels);
            }
            return crop;
        }

        public void applyCrop(JpegTransformer transformer) {
            // Uses the width and height given to the constructor, which transform() has already
            // swapped for orientations 5 to 8.
            Rect rect = computeCrop(width, height, ratio);
            transformer.awb(rect);
        }

    }

}
