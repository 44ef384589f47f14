// Stand-in for AndroidPdfViewer's PDFView (not served by any registry here; the real one renders through native
// pdfium, which cannot load off Android). This view reads the file with Apache PDFBox (pure Java) on a worker
// thread, renders the current page with PDFRenderer to a java.awt image, copies its pixels into an Android
// Bitmap and draws it fitted to its width. As the real view does, it reports on the main looper:
// loadComplete(nbPages), then onPageChanged(page, pageCount) for the default page and on each page change, and
// the page error listener on failure (a file that cannot be opened is reported as an error on the default page).
// A swipe up or a tap on the lower half goes to the next page; a swipe down or a tap on the upper half goes back.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.annotation.AnnotationFilter;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";
    private static final int MAX_RENDER_WIDTH = 2048;

    /** All PDFBox work runs on this one thread. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "PDFView-worker");
            t.setDaemon(true);
            return t;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Bumped on each load and on recycle; work from an older load is dropped. */
    private volatile int generation;
    /** Worker-thread state of the open document. */
    private PDDocument document;
    private PDFRenderer renderer;

    private Configurator config;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;
    private PdfDocument.Meta meta;
    private List<PdfDocument.Bookmark> tableOfContents = Collections.emptyList();
    private float downY;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** The document information, or null until a document has loaded. */
    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    /** Shows the given page (clamped to the document) and reports it to the page change listener. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        page = Math.max(0, Math.min(pageCount - 1, page));
        currentPage = page;
        if (config.scrollHandle != null) {
            config.scrollHandle.setPageNum(page + 1);
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(page, pageCount);
        }
        render(page);
    }

    /** Closes the document and clears the view. */
    public void recycle() {
        final int gen = ++generation;
        if (config != null && config.scrollHandle != null) {
            config.scrollHandle.destroyLayout();
        }
        pageCount = 0;
        currentPage = 0;
        pageBitmap = null;
        meta = null;
        tableOfContents = Collections.emptyList();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                if (gen == generation) {
                    closeDocument();
                }
            }
        });
        invalidate();
    }

    private void load(final Configurator cfg) {
        recycle();
        final int gen = generation;
        config = cfg;
        if (cfg.scrollHandle != null) {
            cfg.scrollHandle.setupLayout(this);
        }
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    closeDocument();
                    final PDDocument doc = PDDocument.load(cfg.file);
                    document = doc;
                    renderer = new PDFRenderer(doc);
                    if (!cfg.annotationRendering) {
                        renderer.setAnnotationsFilter(new AnnotationFilter() {
                            @Override
                            public boolean accept(PDAnnotation annotation) {
                                return false;
                            }
                        });
                    }
                    final int count = doc.getNumberOfPages();
                    final PdfDocument.Meta docMeta = readMeta(doc);
                    final List<PdfDocument.Bookmark> toc = new ArrayList<PdfDocument.Bookmark>();
                    PDDocumentOutline outline = doc.getDocumentCatalog().getDocumentOutline();
                    if (outline != null) {
                        readOutline(doc, outline, toc);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen != generation) {
                                return;
                            }
                            pageCount = count;
                            meta = docMeta;
                            tableOfContents = toc;
                            if (cfg.onLoadCompleteListener != null) {
                                cfg.onLoadCompleteListener.loadComplete(count);
                            }
                            jumpTo(cfg.defaultPage);
                        }
                    });
                } catch (final Throwable t) {
                    closeDocument();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == generation) {
                                reportError(cfg.defaultPage, t);
                            }
                        }
                    });
                }
            }
        });
    }

    private void render(final int page) {
        final int gen = generation;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final int targetWidth = Math.max(1, Math.min(MAX_RENDER_WIDTH, width));
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || renderer == null) {
                    return;
                }
                try {
                    float pageWidth = document.getPage(page).getCropBox().getWidth();
                    float scale = pageWidth > 0 ? targetWidth / pageWidth : 1f;
                    BufferedImage image = renderer.renderImage(page, scale);
                    int w = image.getWidth();
                    int h = image.getHeight();
                    int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
                    final Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == generation && page == currentPage) {
                                pageBitmap = bitmap;
                                invalidate();
                            }
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == generation) {
                                reportError(page, t);
                            }
                        }
                    });
                }
            }
        });
    }

    private void reportError(int page, Throwable t) {
        if (config != null && config.onPageErrorListener != null) {
            config.onPageErrorListener.onPageError(page, t);
        } else {
            Log.e(TAG, "Cannot open page " + page, t);
        }
    }

    private void closeDocument() {
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            document = null;
        }
    }

    private static PdfDocument.Meta readMeta(PDDocument doc) {
        PDDocumentInformation info = doc.getDocumentInformation();
        return new PdfDocument.Meta(text(info.getTitle()), text(info.getAuthor()), text(info.getSubject()),
                text(info.getKeywords()), text(info.getCreator()), text(info.getProducer()),
                text(info.getCOSObject().getString(COSName.CREATION_DATE)),
                text(info.getCOSObject().getString(COSName.MOD_DATE)));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static void readOutline(PDDocument doc, PDOutlineNode node, List<PdfDocument.Bookmark> out) {
        for (PDOutlineItem item : node.children()) {
            long pageIdx = 0;
            try {
                PDPage page = item.findDestinationPage(doc);
                if (page != null) {
                    pageIdx = Math.max(0, doc.getPages().indexOf(page));
                }
            } catch (IOException e) {
                Log.e(TAG, "bookmark destination", e);
            }
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark(text(item.getTitle()), pageIdx);
            readOutline(doc, item, bookmark.getChildren());
            out.add(bookmark);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEEEEEE);
        Bitmap bm = pageBitmap;
        if (bm == null || getWidth() == 0) {
            return;
        }
        float scale = (float) getWidth() / bm.getWidth();
        float h = bm.getHeight() * scale;
        float top = h < getHeight() ? (getHeight() - h) / 2f : 0f;
        canvas.drawBitmap(bm, null, new RectF(0, top, getWidth(), top + h), bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (pageCount > 0) {
                    float dy = event.getY() - downY;
                    float slop = 48 * getResources().getDisplayMetrics().density;
                    boolean forward = Math.abs(dy) > slop ? dy < 0 : event.getY() > getHeight() / 2f;
                    int target = currentPage + (forward ? 1 : -1);
                    if (target >= 0 && target < pageCount) {
                        jumpTo(target);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /** The chain PDFView.fromFile(...)...load() sets up. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private boolean annotationRendering;
        private OnLoadCompleteListener onLoadCompleteListener;
        private ScrollHandle scrollHandle;
        private int spacing;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Space between pages in dp; this view shows one page at a time, so it is only kept. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
