// Stand-in for the android-pdf-viewer DefaultScrollHandle: a handle view beside the pages, hidden after scrolling.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
        super(context);
    }

    @Override
    public void awc() {
        postDelayed(() -> setVisibility(View.INVISIBLE), 1000);
    }
}
