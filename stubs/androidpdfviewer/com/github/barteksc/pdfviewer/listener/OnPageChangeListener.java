// Stand-in for AndroidPdfViewer com.github.barteksc.pdfviewer (not served by the registry): told when
// the shown page changed.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
