/*
 * A one-method callback that receives a value of type T, as the observers in this package
 * implement it.
 */
package app.telemetry;

public interface FrameObserver<T> {


    void onNotify(T data);
}
