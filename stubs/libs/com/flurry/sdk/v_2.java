// Stand-in for an unnamed Flurry SDK class: a stage of the frame pipeline that receives frames.
package com.flurry.sdk;

import app.telemetry.Frame;

public interface v_2 {
    void g(Frame frame);
}
