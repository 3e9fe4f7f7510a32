// Stand-in for the android-pdf-viewer PDFView (a renderer): keeps the document, offsets, zoom and rendered pages, and redraws when they change.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.exception.PageRenderingException;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import app.model.RenderedPage;
import app.pdf.PdfFile;

import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {
    /** The open document. */
    public PdfFile h;
    public final List<RenderedPage> renderedPages = new ArrayList<>();
    public ScrollHandle scrollHandle;
    public boolean swipeVertical = true;
    public float currentXOffset;
    public float currentYOffset;
    public float zoom = 1f;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page part was rendered. */
    public void G(RenderedPage part) {
        renderedPages.add(part);
        invalidate();
    }

    /** A page could not be rendered. */
    public void H(PageRenderingException ex) {
        Log.e("PDFView", "Cannot open page " + ex.getPage(), ex.getCause());
    }

    /** Moves to the offsets. */
    public void E(float offsetX, float offsetY) {
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        invalidate();
    }

    /** Loads the page at the current offset. */
    public void B() {
        invalidate();
    }

    /** Loads the visible pages. */
    public void C() {
        invalidate();
    }

    /** Snaps to the nearest page. */
    public void J() {
        requestLayout();
    }

    /** Whether pages scroll vertically. */
    public boolean t() {
        return swipeVertical;
    }

    /** Zooms to the value around the pivot. */
    public void T(float zoom, PointF pivot) {
        float ratio = zoom / this.zoom;
        this.zoom = zoom;
        E(currentXOffset * ratio + (pivot.x - pivot.x * ratio), currentYOffset * ratio + (pivot.y - pivot.y * ratio));
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public ScrollHandle getScrollHandle() {
        return scrollHandle;
    }
}
