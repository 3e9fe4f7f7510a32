// Stand-in for the Worldline CB2D SDK's base exception (not served).
package com.worldline.pml.cb2d.sdk.exception;

public class SdkException extends RuntimeException {
}
