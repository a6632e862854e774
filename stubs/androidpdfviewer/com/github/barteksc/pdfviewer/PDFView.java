// Stand-in for AndroidPdfViewer com.github.barteksc.pdfviewer (not served by the registry): the PDF view.
// There is no PDF renderer here (the library draws pages with a native one): the view keeps its
// settings, and loading a document reports to the error listener that it cannot be rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.File;

public class PDFView extends RelativeLayout {
    private float maxZoom = 3f;
    // A display switch the dialog sets under the library's short field name; without a renderer it is only kept.
    public boolean L0;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Collects the settings of one document load. */
    public class Configurator {
        private final File file;
        private String password;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private OnRenderListener onRenderListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRenderListener = listener;
            return this;
        }

        /** Fails: without a renderer the document is never opened. */
        public void load() {
            IllegalStateException error = new IllegalStateException(
                    "No PDF renderer is available to open " + file);
            if (onErrorListener == null) {
                throw error;
            }
            onErrorListener.onError(error);
        }
    }
}
