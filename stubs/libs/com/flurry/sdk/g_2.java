// Stand-in for an unnamed Flurry SDK class: the kind of request the HTTP request executor is typed on.
package com.flurry.sdk;

public class g_2 {
}
