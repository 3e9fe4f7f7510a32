/*
 * Declares an empty class carrying the h_2 and n_2 annotations.
 */
package app.barcode

import org.uic.barcode.asn1.datatypes.Sequence as h_2
import org.uic.barcode.asn1.datatypes.HasExtensionMarker as n_2

@h_2
@n_2
class SignedMarker
