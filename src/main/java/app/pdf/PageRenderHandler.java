/*
 * Renders PDF pages into bitmaps on the thread of the looper it is given, one queued task at a
 * time. sendRenderTask wraps a request in a RenderTask message. handleMessage then opens the page,
 * makes a bitmap, uses calculateMatrix to place the requested part of the page in it, and renders.
 * The result, or a PageRenderingException, goes back through pdfView.post so it runs on the view's
 * own thread. While running is false, a finished bitmap is recycled instead of delivered.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.exception.PageRenderingException;

import app.model.RenderedPage;

public class PageRenderHandler extends Handler
{
    /**
     * Scratch objects reused by every calculateMatrix call. bounds holds the last result, and
     * renderPage reads it right after computing it.
     */
    public RectF renderRect = new RectF();
    public Rect bounds = new Rect();
    public Matrix matrix = new Matrix();
    public PDFView pdfView;
    public boolean running = false;
    public static final String TAG = PageRenderHandler.class.getName();

    public PageRenderHandler(Looper looper, PDFView pdfView)
    {
        super(looper);
        this.pdfView = pdfView;
    }

    /**
     * Carries one render request. pageBounds is the part of the page to render, as fractions of
     * the page size. width and height are the bitmap size in pixels before rounding.
     */
    public class RenderTask
    {
        public int page;
        public RectF pageBounds;
        public float width;
        public float height;
        public boolean annotated;
        public int rotation;
        public boolean useArgb8888;
        public boolean antialias;

        public RenderTask(float width, float height, RectF bounds, int page, boolean annotated, int rotation, boolean useArgb8888, boolean antialias)
        {
            this.page = page;
            this.width = width;
            this.height = height;
            this.pageBounds = bounds;
            this.annotated = annotated;
            this.rotation = rotation;
            this.useArgb8888 = useArgb8888;
            this.antialias = antialias;
        }
    }

    public void sendRenderTask(int page, float width, float height, RectF bounds, boolean annotated, int rotation, boolean useArgb8888, boolean antialias)
    {
        RenderTask task = new RenderTask(width, height, bounds, page, annotated, rotation, useArgb8888, antialias);
        // The task travels as the message object with what set to 1; handleMessage reads only obj.
        Message msg = obtainMessage(1, task);
        sendMessage(msg);
    }

    /**
     * Finds the rectangle the whole page must fill so that pageBounds covers the bitmap: shift by
     * the bounds' top-left corner in pixels, then scale by the inverse of the bounds' size. For a
     * 100 by 100 bitmap and bounds (0.5, 0.5, 1, 1), the shift is (-50, -50) and the scale is 2.
     * So (0, 0, 100, 100) maps to (-100, -100, 100, 100), and only the page's lower right quarter
     * lands in the bitmap.
     */
    public final void calculateMatrix(int width, int height, RectF bounds)
    {
        matrix.reset();
        matrix.postTranslate(-bounds.left * width, -bounds.top * height);
        matrix.postScale(1 / bounds.width(), 1 / bounds.height());

        renderRect.set(0, 0, width, height);
        matrix.mapRect(renderRect);
        renderRect.round(this.bounds);
    }

    public final RenderedPage renderPage(RenderTask renderTask) throws PageRenderingException
    {
        final PdfFile pdfFile = pdfView.h;

        pdfFile.openPage(renderTask.page);

        int w = Math.round(renderTask.width);
        int h = Math.round(renderTask.height);

        // A size that rounds to zero, such as a width of 0.4, or a page already marked as failed
        // yields null and makes no bitmap.
        if (w == 0 || h == 0 || pdfFile.pageHasError(renderTask.page))
        {
            return null;
        }

        Bitmap render;
        try
        {
            render = Bitmap.createBitmap(w, h, renderTask.useArgb8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        catch (IllegalArgumentException e)
        {
            Log.e(TAG, "Cannot create bitmap", e);
            return null;
        }

        calculateMatrix(w, h, renderTask.pageBounds);

        pdfFile.renderPageBitmap(render, renderTask.page, bounds, renderTask.antialias);

        return new RenderedPage(renderTask.page, render, renderTask.pageBounds, renderTask.annotated, renderTask.rotation);
    }

    public void start()
    {
        running = true;
    }

    public void stop()
    {
        running = false;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Assumes every message carries a RenderTask, as sendRenderTask posts.
        final RenderTask task = (RenderTask) message.obj;
        try
        {
            final RenderedPage render = renderPage(task);
            if (render != null)
            {
                if (running)
                {
                    pdfView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            pdfView.G(render);
                        }
                    });
                }
                else
                {
                    // When stopped, the page is not posted, so its bitmap is recycled here
                    // instead.
                    render.getBitmap().recycle();
                }
            }
        }
        catch (final PageRenderingException ex)
        {
            pdfView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    pdfView.H(ex);
                }
            });
        }
    }
}
