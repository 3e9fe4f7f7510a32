/*
 * Immutable width and height pair, ordered by area and hashed so that swapped dimensions differ.
 */
package app.camera2;

public class Size2 implements Comparable<Size2> {

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(Size2 another) {
        // Orders by area only, so 2x8 and 4x4 compare as 0 even though equals returns false.
        return width * height - another.width * another.height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size2) {
            Size2 another = (Size2) o;
            return width == another.width && height == another.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Rotates width by 16 bits before the XOR with height, so 3x5 hashes to 0x00030005 and 5x3
        // hashes to 0x00050003.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

}
