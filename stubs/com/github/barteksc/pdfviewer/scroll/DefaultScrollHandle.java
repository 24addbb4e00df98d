// Stand-in for AndroidPdfViewer (a renderer, not rebuilt): the scroll handle has nothing to scroll.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
