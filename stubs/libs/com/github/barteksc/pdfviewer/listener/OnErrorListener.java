// Stand-in for the android-pdf-viewer OnErrorListener: told when a document cannot be read.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
