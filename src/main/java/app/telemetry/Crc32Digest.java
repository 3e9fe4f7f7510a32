/*
 * Adapts java.util.zip.CRC32 to the MessageDigest interface, so a CRC32 can be taken through the
 * standard update, digest and reset calls, with every engine method delegating to the one CRC32
 * field.
 */
package app.telemetry;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class Crc32Digest extends MessageDigest {
   public CRC32 crc = new CRC32();

   public Crc32Digest() {
      super("CRC");
   }

   // Big-endian bytes of the current CRC32 value; the CRC is reset afterwards.
   @Override
   public final byte[] engineDigest() {
      long value = this.crc.getValue();
      this.crc.reset();
      return new byte[]{(byte)((int)((-16777216L & value) >> 24)), (byte)((int)((16711680L & value) >> 16)), (byte)((int)((65280L & value) >> 8)), (byte)((int)((value & 255L) >> 0))};
   }

   @Override
   public final void engineUpdate(byte input) {
      this.crc.update(input);
   }

   @Override
   public final void engineReset() {
      this.crc.reset();
   }

   @Override
   public final void engineUpdate(byte[] input, int offset, int length) {
      this.crc.update(input, offset, length);
   }

   /**
    * Returns the current CRC32 value as the big-endian int of the four digest bytes, so 0x01020304 gives bytes {1,2,3,4} and
    * then the same int again, and values with the top bit set come out negative; the CRC is not
    * reset here.
    */
   public final int getDigestValue() {
      return (int) this.crc.getValue();
   }
}
