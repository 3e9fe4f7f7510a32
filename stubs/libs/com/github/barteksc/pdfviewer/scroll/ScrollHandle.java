// Stand-in for the android-pdf-viewer ScrollHandle: the handle shown beside the pages while scrolling.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
    /** Hides the handle after a short delay. */
    void awc();
}
