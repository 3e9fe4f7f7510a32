/*
 * The open PDF document the render handler draws from: opens pages, remembers the ones that
 * failed, and renders a page into a bitmap so that the page fills the given bounds.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import com.github.barteksc.pdfviewer.exception.PageRenderingException;

import java.util.HashSet;
import java.util.Set;

public class PdfFile {
    public final PdfRenderer renderer;
    public final Set<Integer> failedPages = new HashSet<>();

    public PdfFile(PdfRenderer renderer) {
        this.renderer = renderer;
    }

    public void openPage(int page) throws PageRenderingException {
        if (page < 0 || page >= renderer.getPageCount()) {
            failedPages.add(page);
            throw new PageRenderingException(page, new IllegalArgumentException("No page " + page));
        }
    }

    public boolean pageHasError(int page) {
        return failedPages.contains(page);
    }

    public void renderPageBitmap(Bitmap bitmap, int page, Rect bounds, boolean annotations) {
        PdfRenderer.Page pdfPage = renderer.openPage(page);
        try {
            Matrix matrix = new Matrix();
            matrix.postScale((float) bounds.width() / pdfPage.getWidth(), (float) bounds.height() / pdfPage.getHeight());
            matrix.postTranslate(bounds.left, bounds.top);
            pdfPage.render(bitmap, null, matrix, annotations
                    ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } finally {
            pdfPage.close();
        }
    }
}
