// RxPermissions stand-in (library not served): runtime permission requests over the platform APIs, answers as Rx streams.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** One answer: true only when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(answers -> {
            for (Permission answer : answers) {
                if (!answer.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** One answer per permission, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = fragment();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(fragment, permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    if (!fragment.isRequested(permission)) {
                        toAsk.add(permission);
                    }
                    answers.add(fragment.subjectFor(permission));
                }
            }
            if (!toAsk.isEmpty()) {
                fragment.requestPermissionsFromPlatform(toAsk.toArray(new String[0]));
            }
            return Observable.concat(answers);
        });
    }

    /** One answer for all the permissions together. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(Permission::new);
    }

    private boolean isGranted(RxPermissionsFragment fragment, String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment fragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.logging = logging;
        return fragment;
    }
}
