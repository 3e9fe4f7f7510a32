/*
 * Holds one nullable SignedMarker field, annotated with order 3.
 */
package app.barcode

import org.uic.barcode.asn1.datatypes.Asn1Optional as awf_2
import org.uic.barcode.asn1.datatypes.FieldOrder as f_2
import org.uic.barcode.asn1.datatypes.Sequence as h_2
import org.uic.barcode.asn1.datatypes.HasExtensionMarker as n_2

@h_2
@n_2
class Level1Holder {
    @awf_2
    @f_2(order = 3)
    var level1: SignedMarker? = null
}
