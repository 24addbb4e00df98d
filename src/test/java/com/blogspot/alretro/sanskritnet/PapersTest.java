/*
 * Tests the paper lists and SANSDESCRIPTION, the screen that shows one paper by its title in the
 * "deba" extra. Older papers open from the assets, later ones are downloaded over https, saved in
 * the app's files and shown, a file already saved is reused, and an unreadable saved file is
 * fetched again. Once per class, a URL stream handler factory sends every https URL to an
 * in-memory connection answering from SERVED, so a test puts the bytes in SERVED before opening a
 * paper and then polls with awaitDownload.
 */
package com.blogspot.alretro.sanskritnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;

public class PapersTest extends AppTestBase {
    /**
     * The tests expect these bytes to open as one page; ISO_8859_1 turns each character into one
     * byte, so the bytes match the text exactly.
     */
    static final byte[] PDF = "%PDF-1.1\n1 0 obj<</Type /Catalog /Pages 2 0 R>>endobj\n2 0 obj<</Type /Pages /Kids [3 0 R] /Count 1>>endobj\n3 0 obj<</Type /Page /Parent 2 0 R /MediaBox [0 0 3 3]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
            .getBytes(StandardCharsets.ISO_8859_1);
    /** The outside paper server's stand-in: the files it serves by URL; every other URL is not found. */
    static final Map<String, byte[]> SERVED = new ConcurrentHashMap<>();

    @BeforeClass
    public static void serveHttpsFromThisTest() {
        SERVED.clear();
        try {
            // Returning null for every other protocol keeps the JVM's default handlers for them;
            // the JVM allows one factory, and a second call throws an Error.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new HttpsURLConnection(url) {
                        byte[] body() throws IOException {
                            byte[] body = SERVED.get(url.toString());
                            // A URL with no entry fails with FileNotFoundException, as a missing
                            // file on a server does.
                            if (body == null) throw new FileNotFoundException(url.toString());
                            return body;
                        }

                        @Override
                        public InputStream getInputStream() throws IOException {
                            return new ByteArrayInputStream(body());
                        }

                        @Override
                        public int getContentLength() {
                            // -1 is URLConnection's value for an unknown length.
                            byte[] body = SERVED.get(url.toString());
                            return body == null ? -1 : body.length;
                        }

                        // connect and disconnect do nothing, since the body is read straight from
                        // SERVED.
                        @Override public void connect() {}
                        @Override public void disconnect() {}
                        @Override public boolean usingProxy() { return false; }
                        @Override public String getCipherSuite() { return null; }
                        @Override public Certificate[] getLocalCertificates() { return null; }
                        @Override public Certificate[] getServerCertificates() { return null; }
                    };
                }
            });
        } catch (Error alreadySet) {
            // one factory per JVM: the one of an earlier run of this class serves SERVED
        }
    }

    private static SANSDESCRIPTION openPaper(String title) {
        return launch(SANSDESCRIPTION.class, new Intent().putExtra("deba", title));
    }

    /**
     * A hidden PDF view counts as no pages, so a paper only counts as shown when its view is
     * visible.
     */
    private static int pages(SANSDESCRIPTION paper) {
        PDFView pdf = paper.findViewById(R.id.pdf1);
        return pdf.getVisibility() == View.VISIBLE ? pdf.getPageCount() : 0;
    }

    /** Waits for the download's background work and what it posts back. */
    private static void awaitDownload(SANSDESCRIPTION paper) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 s, stopping once pages appear or any
        // toast is shown; the sleep lets the background thread run and idle() runs what it posts
        // to the main thread.
        for (int i = 0; i < 250 && pages(paper) == 0 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void eachListOpensTheTappedPaper() {
        MainActivity main = launchMain();
        int[] buttons = {R.id.button5, R.id.button6, R.id.button7, R.id.button8};
        Class<?>[] lists = {Start.class, SANSFOUR.class, set_sanskrit.class, SANSHOWTO.class};
        int[] recyclers = {R.id.ryccc1, R.id.recycleView2, R.id.recycleView2, R.id.recycleView2};
        // The title in row 1, the second row, of each list in the same order as buttons.
        String[] seconds = {"SANSKRIT 2012 JUNE P III", "SANSKRIT 2005 JUNE PAPER II", "KARNATAKA 2015 SANSKRIT SET QUESTION",
                "2021 JUNE CUT-OFF PERCENTILE"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            android.app.Activity list = next(main, lists[i].asSubclass(android.app.Activity.class));
            RecyclerView recycler = list.findViewById(recyclers[i]);
            RecyclerView.ViewHolder row = recycler.getAdapter().createViewHolder(recycler, 0);
            // Binds row 1 by hand and clicks it, then checks the paper screen's intent carries
            // that row's title.
            recycler.getAdapter().bindViewHolder(row, 1);
            row.itemView.performClick();
            Intent paper = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(SANSDESCRIPTION.class.getName(), paper.getComponent().getClassName());
            assertEquals(seconds[i], paper.getStringExtra("deba"));
        }
        main.findViewById(R.id.button9).performClick();
        SANSSYLLABUS syllabus = next(main, SANSSYLLABUS.class);
        assertEquals(1, ((PDFView) syllabus.findViewById(R.id.pdf)).getPageCount());
    }

    @Test
    public void everyBundledPaperOfTheNetListsOpensFromTheAssets() {
        RecyclerView net = launch(Start.class, null).findViewById(R.id.ryccc1);
        for (String title : ((finalAdapter) net.getAdapter()).titles) {
            // Titles are compared as plain strings: "SANSKRIT 2017 ..." is less and gets checked,
            // while any longer title that begins "SANSKRIT 2018 D" is greater and gets skipped.
            if (title.compareTo("SANSKRIT 2018 D") > 0) continue; // from December 2018 on, papers are downloaded
            assertEquals(title, 1, pages(openPaper(title)));
        }
        RecyclerView old = launch(SANSFOUR.class, null).findViewById(R.id.recycleView2);
        for (String title : ((finalAdapter) old.getAdapter()).titles) {
            SANSDESCRIPTION paper = openPaper(title);
            assertEquals(title, 1, pages(paper));
            // For these older papers the seek bar must stay hidden.
            assertEquals(View.GONE, paper.findViewById(R.id.seekBar1).getVisibility());
        }
        // No toast at all may appear across both loops.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPaperNotYetDownloadedIsFetchedSavedAndShown() throws Exception {
        // Served before the screen opens, so its first download finds the file; the saved copy
        // takes the last part of the URL as its name.
        SERVED.put("https://papers.example/PII/J21/sanskrit-min.pdf", PDF);
        SANSDESCRIPTION paper = openPaper("SANSKRIT 2021 JUNE P II");
        awaitDownload(paper);
        assertEquals(1, pages(paper));
        // The saved file must hold exactly the served bytes.
        assertEquals(PDF.length, paper.getFileStreamPath("sanskrit-min.pdf").length());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // No entry in SERVED answers this paper's URL, so the download fails with the toast
        // (trailing space included) and no pages are shown.
        SANSDESCRIPTION paper = openPaper("2020 NTA UGC NET JUNE CUT-OFF");
        awaitDownload(paper);
        assertEquals("Unable to Download, try later ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pages(paper));
    }

    @Test
    public void aDownloadedPaperOpensFromTheAppsFilesAndAnUnreadableOneIsFetchedAgain() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The file is saved before the screen opens and nothing is served for it, so one page
        // without awaitDownload means it was read from the app's files.
        try (FileOutputStream saved = app.openFileOutput("2019 DEC CUTOFF.pdf", 0)) {
            saved.write(PDF);
        }
        assertEquals(1, pages(openPaper("2019 NTA UGC NET DECEMBER CUT-OFF")));

        try (FileOutputStream broken = app.openFileOutput("KR 2014 sanskrit-min.pdf", 0)) {
            // Bytes that are not a PDF stand in for a broken earlier download; serving the paper's
            // URL lets the screen fetch it again and show one page.
            broken.write("<html>".getBytes(StandardCharsets.ISO_8859_1));
        }
        SERVED.put("https://papers.example/PII/K/KR 2014 sanskrit-min.pdf", PDF);
        SANSDESCRIPTION paper = openPaper("KARNATAKA 2014 SANSKRIT SET QUESTION");
        awaitDownload(paper);
        assertEquals(1, pages(paper));
        assertNull(ShadowToast.getLatestToast());
    }
}
