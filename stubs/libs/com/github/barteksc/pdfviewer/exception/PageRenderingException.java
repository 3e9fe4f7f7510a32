// Stand-in for the android-pdf-viewer PageRenderingException: a page that could not be opened or rendered.
package com.github.barteksc.pdfviewer.exception;

public class PageRenderingException extends Exception {
    public final int page;

    public PageRenderingException(int page, Throwable cause) {
        super(cause);
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
