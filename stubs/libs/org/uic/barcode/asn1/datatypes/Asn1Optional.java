// Stand-in for the UIC barcode library's ASN.1 annotation Asn1Optional (org.uic:barcode, not on Maven Central).
package org.uic.barcode.asn1.datatypes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Asn1Optional {
}
