// Stand-in for the Worldline CB2D SDK's failure to generate the device key pair (not served).
package com.worldline.pml.cb2d.sdk.exception;

public class KeyGenerationException extends SdkException {
}
