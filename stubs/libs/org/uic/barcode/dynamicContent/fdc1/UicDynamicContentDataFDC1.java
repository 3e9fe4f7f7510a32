// Stand-in for the UIC barcode library's FDC1 dynamic content (org.uic:barcode, not on Maven Central): the app id and time the device adds at level 2.
package org.uic.barcode.dynamicContent.fdc1;

import org.uic.barcode.asn1.datatypes.Asn1Optional;
import org.uic.barcode.asn1.datatypes.FieldOrder;
import org.uic.barcode.asn1.datatypes.HasExtensionMarker;
import org.uic.barcode.asn1.datatypes.Sequence;

import java.util.Date;

@Sequence
@HasExtensionMarker
public class UicDynamicContentDataFDC1 {
    @FieldOrder(order = 0) @Asn1Optional public String appId;
    @FieldOrder(order = 1) @Asn1Optional public Date timeStamp;
}
