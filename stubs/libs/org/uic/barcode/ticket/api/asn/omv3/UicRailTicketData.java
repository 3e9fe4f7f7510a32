// Stand-in for the UIC barcode library's FCB3 ticket data (org.uic:barcode, not on Maven Central): issuing detail, open tickets and control detail.
package org.uic.barcode.ticket.api.asn.omv3;

import org.uic.barcode.asn1.datatypes.Asn1Optional;
import org.uic.barcode.asn1.datatypes.FieldOrder;
import org.uic.barcode.asn1.datatypes.HasExtensionMarker;
import org.uic.barcode.asn1.datatypes.Sequence;
import org.uic.barcode.ticket.api.spec.IUicRailTicket;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Sequence
@HasExtensionMarker
public class UicRailTicketData implements IUicRailTicket {
    @FieldOrder(order = 0) public IssuingData issuingDetail = new IssuingData();
    @FieldOrder(order = 2) @Asn1Optional public List<OpenTicketData> transportDocument = new ArrayList<>();
    @FieldOrder(order = 3) @Asn1Optional public ControlData controlDetail;

    public IssuingData info() {
        return issuingDetail;
    }

    @Sequence
    @HasExtensionMarker
    public static class IssuingData {
        @FieldOrder(order = 0) @Asn1Optional public String issuerName;
        @FieldOrder(order = 1) @Asn1Optional public Long price;
        @FieldOrder(order = 2) @Asn1Optional public Integer currencyFract;

        /**
         * The price as its unscaled value and the number of its decimal digits.
         */
        public Amount price() {
            return new Amount(price, currencyFract);
        }
    }

    public static final class Amount {
        private final Long value;
        private final Integer scale;

        Amount(Long value, Integer scale) {
            this.value = value;
            this.scale = scale;
        }

        public Long value() {
            return value;
        }

        public Integer scale() {
            return scale;
        }
    }

    /**
     * An open ticket; field names are those the CB2D decoding reads: remark is the start of
     * validity, endDate its end, platform the product id and startDate the product name.
     */
    @Sequence
    @HasExtensionMarker
    public static class OpenTicketData {
        @FieldOrder(order = 0) @Asn1Optional public Date remark;
        @FieldOrder(order = 1) @Asn1Optional public Date endDate;
        @FieldOrder(order = 2) @Asn1Optional public List<String> includedCarriers = new ArrayList<>();
        @FieldOrder(order = 3) @Asn1Optional public String platform;
        @FieldOrder(order = 4) @Asn1Optional public String startDate;
        @FieldOrder(order = 5) @Asn1Optional public List<TariffData> tariffs = new ArrayList<>();
    }

    @Sequence
    @HasExtensionMarker
    public static class TariffData {
        @FieldOrder(order = 0) public int code;

        public int code() {
            return code;
        }
    }

    @Sequence
    @HasExtensionMarker
    public static class ControlData {
    }
}
