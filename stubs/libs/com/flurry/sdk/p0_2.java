// Stand-in for an unnamed Flurry SDK class: a component the SDK builds once per process (HTTP client).
package com.flurry.sdk;

public final class p0_2 {
}
