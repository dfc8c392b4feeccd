/*
 * Stand-in for the PDF viewer library's touch handler, under the shrunk name the app uses (see
 * PDFView): it keeps the gesture detector and the flags RamadanBook sets, and is the double-tap
 * listener it is given.
 */
package c.b.a.a;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;

public class d extends GestureDetector.SimpleOnGestureListener {

    public final GestureDetector d;
    /** Double tap on. */
    public boolean f;
    /** Copied from the view's I by RamadanBook. */
    public boolean g;

    public d(PDFView view) {
        d = new GestureDetector(view.getContext(), this);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only returns the flag; the library's handler zooms the page here.
        return f;
    }
}
