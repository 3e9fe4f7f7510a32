// Stand-in for the android-pdf-viewer PDFView (a renderer): keeps the document, offsets, zoom and rendered pages, and redraws when they change.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.exception.PageRenderingException;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import app.model.RenderedPage;
import app.pdf.PdfFile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** Starts configuring the display of a PDF file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The display settings of a document, applied by load(). */
    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private boolean swipeHorizontal;
        private ScrollHandle scrollHandle;
        private int spacing;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        /** Reads the document and reports its page count; nothing is drawn. */
        public void load() {
            swipeVertical = !swipeHorizontal;
            PDFView.this.scrollHandle = scrollHandle;
            int pages = 0;
            try {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                Matcher matcher = Pattern.compile("/Type\\s*/Page\\b").matcher(content);
                while (matcher.find()) {
                    pages++;
                }
            } catch (IOException e) {
                Log.e("PDFView", "Cannot read " + file, e);
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                    return;
                }
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
            invalidate();
        }
    }
}
