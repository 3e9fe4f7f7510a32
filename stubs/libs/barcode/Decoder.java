// Stand-in for the Worldline CB2D SDK's barcode decoder (not served): reads a frame and the FCB ticket of its level 1.
package barcode;

import org.uic.barcode.asn1.uper.UperEncoder;
import org.uic.barcode.ticket.UicRailTicketCoder;
import org.uic.barcode.ticket.api.asn.omv3.UicRailTicketData;
import org.uic.barcode.ticket.api.spec.IUicRailTicket;

import java.util.List;

public class Decoder {
    private final DynamicFrame dynamicFrame;
    private final transient DynamicFrame.Data ticketBlock;
    private final transient UicRailTicketData source;

    public Decoder(byte[] bytes) {
        dynamicFrame = UperEncoder.decode(bytes, DynamicFrame.class);
        DynamicFrame.Data block = null;
        for (DynamicFrame.Data data : dynamicFrame.level2Data.level1Data.dataList) {
            if (block == null && data.format != null && data.format.startsWith("FCB")) block = data;
        }
        ticketBlock = block;
        source = block == null ? null
                : (UicRailTicketData) new UicRailTicketCoder().decode(block.data, Integer.parseInt(block.format.substring(3)));
    }

    public DynamicFrame getDynamicFrame() {
        return dynamicFrame;
    }

    public IUicRailTicket getSource() {
        return source;
    }

    /**
     * The issuing part of the ticket; fails when the frame holds no ticket.
     */
    public UicRailTicketData header() {
        if (source == null) throw new IndexOutOfBoundsException("no ticket in the barcode");
        return source;
    }

    /**
     * The ticket block and its documents, or null when the frame holds no ticket.
     */
    public Payload payload() {
        return source == null ? null : new Payload(ticketBlock.data, source.transportDocument);
    }

    public static final class Payload {
        private final byte[] bytes;
        private final List<UicRailTicketData.OpenTicketData> entries;

        Payload(byte[] bytes, List<UicRailTicketData.OpenTicketData> entries) {
            this.bytes = bytes;
            this.entries = entries;
        }

        public Payload content() {
            return this;
        }

        public Payload binary() {
            return this;
        }

        public byte[] bytes() {
            return bytes;
        }

        public List<UicRailTicketData.OpenTicketData> entries() {
            return entries;
        }
    }
}
