/*
 * Declares an empty class carrying the h_2 and n_2 annotations.
 */
package app.barcode

import ko.h_2
import ko.n_2

@h_2
@n_2
class SignedMarker
