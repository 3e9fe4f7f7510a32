// Stand-in for XPopup's BottomListPopupView (XPopup is not served): a bottom popup frame whose height a subclass may fix.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomListPopupView extends FrameLayout {

    public BottomListPopupView(Context context) {
        super(context);
    }

    /** The popup's height in pixels; 0 lets it wrap its content. */
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int height = getPopupHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (height > 0 && params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
