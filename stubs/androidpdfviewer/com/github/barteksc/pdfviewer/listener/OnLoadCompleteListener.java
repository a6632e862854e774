// Stand-in for AndroidPdfViewer com.github.barteksc.pdfviewer (not served by the registry): told when
// a document finished loading.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
