// Stand-in for ML Kit's MlKitException (com.google.mlkit, not on Maven Central).
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public MlKitException(String message) {
        super(message);
    }
}
