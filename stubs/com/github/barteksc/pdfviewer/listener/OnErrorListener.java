// Stand-in for AndroidPdfViewer (a renderer, not rebuilt): see PDFView.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
