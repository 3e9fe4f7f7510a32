// Stand-in for an unnamed Flurry SDK class: the exception a failing module initialization throws.
package com.flurry.sdk;

public class cz extends Exception {
}
