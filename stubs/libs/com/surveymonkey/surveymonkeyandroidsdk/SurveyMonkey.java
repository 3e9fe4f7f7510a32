// Stand-in for the SurveyMonkey SDK (not served): records the survey requests instead of showing the survey.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SurveyMonkey {
    public static final List<String> requests = new ArrayList<>();

    public void onStart(Activity activity, String appName, int requestCode, String collectorHash) {
        requests.add("start " + appName + " " + requestCode + " " + collectorHash);
    }

    public void startSMFeedbackActivityForResult(Activity activity, int requestCode, String collectorHash) {
        requests.add("feedback " + requestCode + " " + collectorHash);
    }
}
