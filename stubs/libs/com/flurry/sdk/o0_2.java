// Stand-in for an unnamed Flurry SDK class: a component the SDK builds once per process (report sender).
package com.flurry.sdk;

public final class o0_2 {
}
