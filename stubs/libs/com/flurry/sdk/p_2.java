// Stand-in for an unnamed Flurry SDK class: the process-wide entry point that takes every frame to be reported.
package com.flurry.sdk;

import app.telemetry.Frame;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public static p_2 instance;
    /** Frames taken so far, oldest first. */
    public final List<Frame> frames = new ArrayList<>();

    public static synchronized p_2 awb() {
        if (instance == null) {
            instance = new p_2();
        }
        return instance;
    }

    public synchronized void awc(Frame frame) {
        frames.add(frame);
    }
}
