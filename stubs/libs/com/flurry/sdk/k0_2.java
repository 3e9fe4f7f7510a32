// Stand-in for an unnamed Flurry SDK class: keeps the error reports handed to it.
package com.flurry.sdk;

import app.telemetry.ErrorReport;

import java.util.ArrayList;
import java.util.List;

public final class k0_2 {
    public static final List<ErrorReport> reports = new ArrayList<>();

    public static synchronized void awd(ErrorReport report) {
        reports.add(report);
    }
}
