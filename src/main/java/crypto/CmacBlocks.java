/*
 * Helpers for 16-byte blocks: padBlock extends a short fragment to a full block with a 0x80
 * marker, and doubleBlock shifts a whole block left one bit, folding the lost top bit back in.
 */
package crypto;

import java.util.Arrays;

public final class CmacBlocks {

    /**
     * Pads a string to a full block with a single bit 10* (i.e. a byte of 0x80). Its size must be strictly smaller than the block size.
     */
    public static byte[] padBlock(byte[] x) {
        if (x.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        // copyOf zero-fills past x, so a 3-byte x gives its bytes, 0x80 at index 3, then twelve
        // zeros.
        byte[] result = Arrays.copyOf(x, 16);
        result[x.length] = (byte) 0x80;
        return result;
    }

    /**
     * Doubles a block in the finite field of 2^128 elements.
     */
    public static byte[] doubleBlock(byte[] value) {
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            result[i] = (byte) ((0xff & (value[i] << 1)) & 0xfe);
            if (i < 15) {
                // Moves the next byte's top bit into this byte's low bit, shifting the block as
                // one big-endian number.
                result[i] |= (byte) ((0xff & (value[i + 1] >> 7)) & 0x1);
            }
        }
        // value[0] >> 7 sign-extends to 0 or -1, so 0x87 is XORed in only when the shifted-out bit
        // was 1.
        result[15] ^= (byte) ((0xff & (value[0] >> 7)) & 0x87);
        return result;
    }
}
