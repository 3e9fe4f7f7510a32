// Stand-in for the Worldline CB2D SDK's two-level barcode frame (not served): level 1 signed by the issuer, level 2 by the device.
package barcode;

import org.uic.barcode.asn1.datatypes.FieldOrder;
import org.uic.barcode.asn1.uper.UperEncoder;

import java.util.ArrayList;
import java.util.List;

public class DynamicFrame {
    @FieldOrder(order = 0) public String format;
    @FieldOrder(order = 1) public Level2Data level2Data = new Level2Data();
    @FieldOrder(order = 2) public byte[] level2Signature;

    /**
     * The signed level 1: its data and the issuer's signature.
     */
    public Level2Data getLevel1() {
        return level2Data;
    }

    public void setLevel1(Level2Data level1) {
        level2Data.level1Data = level1.level1Data;
        level2Data.level1Signature = level1.level1Signature;
    }

    /**
     * The encoded level 2 data, which the device signs.
     */
    public byte[] getLevel2DataBin() {
        return UperEncoder.encode(level2Data);
    }

    /**
     * Stores the device's signature over getLevel2DataBin.
     */
    public void setLevel2DataBin(byte[] signature) {
        level2Signature = signature;
    }

    public static class Level2Data {
        @FieldOrder(order = 0) public Level1Data level1Data = new Level1Data();
        @FieldOrder(order = 1) public byte[] level1Signature;
        @FieldOrder(order = 2) public Data level2Data;
    }

    public static class Level1Data {
        @FieldOrder(order = 0) public Integer securityProvider;
        @FieldOrder(order = 1) public Long keyId;
        @FieldOrder(order = 2) public String level1KeyAlg;
        @FieldOrder(order = 3) public String level2KeyAlg;
        @FieldOrder(order = 4) public String level1SigningAlg;
        @FieldOrder(order = 5) public String level2SigningAlg;
        @FieldOrder(order = 6) public byte[] level2publicKey;
        @FieldOrder(order = 7) public String endOfBarcodeValidity;
        @FieldOrder(order = 8) public Integer validityDuration;
        @FieldOrder(order = 9) public List<Data> dataList = new ArrayList<>();
    }

    public static class Data {
        @FieldOrder(order = 0) public String format;
        @FieldOrder(order = 1) public byte[] data;

        public Data() {
        }

        public Data(String format, byte[] data) {
            this.format = format;
            this.data = data;
        }
    }
}
