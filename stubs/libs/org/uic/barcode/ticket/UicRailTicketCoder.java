// Stand-in for the UIC barcode library's FCB ticket coder (org.uic:barcode, not on Maven Central), over the stand-in UperEncoder.
package org.uic.barcode.ticket;

import org.uic.barcode.asn1.uper.UperEncoder;
import org.uic.barcode.ticket.api.asn.omv3.UicRailTicketData;
import org.uic.barcode.ticket.api.spec.IUicRailTicket;

public class UicRailTicketCoder {

    /**
     * Only FCB version 3 is known to this stand-in.
     */
    public IUicRailTicket decode(byte[] data, int version) {
        checkVersion(version);
        return UperEncoder.decode(data, UicRailTicketData.class);
    }

    public byte[] encode(IUicRailTicket ticket, int version) {
        checkVersion(version);
        return UperEncoder.encode(ticket);
    }

    private static void checkVersion(int version) {
        if (version != 3) throw new IllegalArgumentException("FCB version " + version + " not supported");
    }
}
