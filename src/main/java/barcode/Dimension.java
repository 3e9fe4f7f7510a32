/*
 * Mutable width and height pair whose equality and hash use both public fields and whose text form
 * looks like 640x480.
 */
package barcode;

/**
 * Zjednoduseny obaleci objekt rozmeru.
 */
public final class Dimension {

    /**
     * Rozmer v ose x.
     */
    public int width;

    /**
     * Rozmer v ose y.
     */
    public int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Dimension) {
            final Dimension oDim = (Dimension) o;
            return width == oDim.width && height == oDim.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: 3x4 hashes to 3*32713+4 = 98143.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
