// Stand-in for AndroidPdfViewer's OnPageErrorListener (not served by any registry here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
