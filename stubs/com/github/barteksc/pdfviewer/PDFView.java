// Stand-in for AndroidPdfViewer's PDFView (a renderer, not rebuilt): load() reads the asset or file it was given and
// counts its pages, drawing nothing; a missing or non-PDF document goes to onError, or to the log without a listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return pageCount;
    }

    public Configurator fromAsset(String name) {
        return new Configurator(() -> getContext().getAssets().open(name));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private OnErrorListener onError;

        Configurator(Source source) {
            this.source = source;
        }

        /**
         * The handle is ignored here, whereas AndroidPdfViewer attaches it to the view as a
         * draggable scroll handle.
         */
        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /**
         * This stub reads and checks the document synchronously on the calling thread, whereas the
         * library decodes it in the background.
         */
        public void load() {
            pageCount = 0;
            try (InputStream in = source.open()) {
                String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) throw new IOException("File not in PDF format or corrupted");
                for (Matcher m = PAGE.matcher(text); m.find(); ) pageCount++;
            } catch (IOException e) {
                if (onError != null) onError.onError(e);
                else Log.e("PDFView", "load pdf error", e);
            }
        }
    }
}
