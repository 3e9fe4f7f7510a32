// Stand-in for the Worldline CB2D SDK's failure to create or read the device id (not served).
package com.worldline.pml.cb2d.sdk.exception;

public class DeviceIdFailed extends SdkException {
}
