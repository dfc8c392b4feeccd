/*
 * Stand-in for the PDF viewer library's PDFView: the app calls a shrunk build of an old version that
 * no registry here serves, and a PDF renderer's native part can't run under Robolectric. It keeps
 * the members RamadanBook calls, under the names that build gives them; it reads the document it
 * is given and keeps it, but renders nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.a.a.d;
import c.b.a.a.g.a_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    /** The touch handler. */
    public final d h = new d(this);
    /** Copied to the touch handler's g by RamadanBook. */
    public boolean I;
    /** Cleared by RamadanBook before it loads. */
    public boolean M = true;
    public boolean swipeVertical;
    /** What the static setters a, b, c and e were last given, in that order. */
    public final Object[] settings = new Object[4];
    public int defaultPage;

    /** The loaded document's bytes, null when none is loaded. */
    public byte[] document;
    public String path;
    public boolean fromAsset;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(PDFView view, Object value) {
        view.settings[0] = value;
    }

    public static void b(PDFView view, Object value) {
        view.settings[1] = value;
    }

    public static void c(PDFView view, Object value) {
        view.settings[2] = value;
    }

    public static void d(PDFView view, int page) {
        view.defaultPage = page;
    }

    public static void e(PDFView view, Object value) {
        view.settings[3] = value;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    /** Drops the loaded document. */
    public void n() {
        document = null;
        path = null;
    }

    /** Loads the document at path, from the app's assets when isAsset is set, else from a file. */
    public void j(String path, boolean isAsset, String password, Object x, Object y, Object z) {
        // Reads the bytes at once on the calling thread; the library decodes the document in a
        // background task.
        try (InputStream in = isAsset ? getContext().getAssets().open(path) : new FileInputStream(path)) {
            document = in.readAllBytes();
        } catch (IOException e) {
            throw new a_2(path + " does not exist.", e);
        }
        this.path = path;
        fromAsset = isAsset;
    }
}
