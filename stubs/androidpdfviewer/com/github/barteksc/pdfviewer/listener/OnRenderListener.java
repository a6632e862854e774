// Stand-in for AndroidPdfViewer com.github.barteksc.pdfviewer (not served by the registry): told when
// the first pages were drawn.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
