// Stand-in for the Worldline CB2D SDK's barcode encoder (not served): builds a frame around an FCB ticket and the device's dynamic content.
package barcode;

import identity.Profile;

import org.uic.barcode.asn1.uper.UperEncoder;
import org.uic.barcode.dynamicContent.fdc1.UicDynamicContentDataFDC1;
import org.uic.barcode.ticket.UicRailTicketCoder;
import org.uic.barcode.ticket.api.spec.IUicRailTicket;

public class DynamicEncoder {
    public static final String BARCODE_TYPE = "UIC_DOSIPAS";

    private final DynamicFrame dynamicFrame = new DynamicFrame();
    private Profile profile;

    /**
     * The layout is not used by DOSIPAS frames; version gives the frame format U1/U2 and
     * fcbVersion the format of the ticket block.
     */
    public DynamicEncoder(IUicRailTicket ticket, Object layout, String barcodeType, int version, int fcbVersion) {
        if (!BARCODE_TYPE.equals(barcodeType)) throw new IllegalArgumentException("barcode type " + barcodeType);
        dynamicFrame.format = "U" + version;
        if (ticket != null) {
            byte[] data = new UicRailTicketCoder().encode(ticket, fcbVersion);
            dynamicFrame.level2Data.level1Data.dataList.add(new DynamicFrame.Data("FCB" + fcbVersion, data));
        }
    }

    public DynamicFrame getDynamicFrame() {
        return dynamicFrame;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Writes the profile's name (the app id) and date as the level 2 dynamic content.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        UicDynamicContentDataFDC1 content = new UicDynamicContentDataFDC1();
        content.appId = profile.getName();
        content.timeStamp = profile.getDate();
        dynamicFrame.level2Data.level2Data = new DynamicFrame.Data("FDC1", UperEncoder.encode(content));
    }

    public byte[] encode() {
        return UperEncoder.encode(dynamicFrame);
    }
}
