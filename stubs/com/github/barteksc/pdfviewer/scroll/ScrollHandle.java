// Stand-in for AndroidPdfViewer's ScrollHandle (not served by any registry here): the page indicator a PDFView
// shows on top of the page.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);
}
