/*
 * Holds one nullable SignedMarker field, annotated with order 3.
 */
package app.barcode

import ko.awf_2
import ko.f_2
import ko.h_2
import ko.n_2

@h_2
@n_2
class Level1Holder {
    @awf_2
    @f_2(order = 3)
    var level1: SignedMarker? = null
}
