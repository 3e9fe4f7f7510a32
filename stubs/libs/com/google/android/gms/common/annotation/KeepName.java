// Stand-in for play-services-basement's KeepName annotation (not on Maven Central).
package com.google.android.gms.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
