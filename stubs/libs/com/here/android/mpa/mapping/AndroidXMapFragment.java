// Stand-in for the HERE SDK (not served): the map fragment; init starts the in-memory map and reports success.
package com.here.android.mpa.mapping;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.here.android.mpa.common.CopyrightLogoPosition;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.PositioningManager;

public class AndroidXMapFragment extends Fragment {
    private final MapGesture mapGesture = new MapGesture();
    private Map map;
    private CopyrightLogoPosition copyrightLogoPosition = CopyrightLogoPosition.BOTTOM_CENTER;
    private int copyrightMargin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void init(OnEngineInitListener listener) {
        PositioningManager.initialize(requireContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            map = new Map();
            listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
        });
    }

    public Map getMap() {
        return map;
    }

    public MapGesture getMapGesture() {
        return mapGesture;
    }

    public void setCopyrightLogoPosition(CopyrightLogoPosition position) {
        copyrightLogoPosition = position;
    }

    public void setCopyrightMargin(int margin) {
        copyrightMargin = margin;
    }
}
