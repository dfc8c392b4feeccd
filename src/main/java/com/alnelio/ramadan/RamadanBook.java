/*
 * Displays the bundled ramadan.pdf asset in a PDF view. It first opens the asset only to confirm
 * it can be read, closing the stream at once, then configures the view and passes it the asset
 * name.
 */
package com.alnelio.ramadan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.a.d;
import c.b.a.a.g.a_2;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class RamadanBook extends AppCompatActivity {
    public PDFView myPdfView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramadan_book);

        PDFView pdfView = findViewById(R.id.pdfView);
        myPdfView = pdfView;
        // Fails with a NullPointerException if the layout has no view with this id, before the
        // asset check runs.
        Objects.requireNonNull(pdfView);

        // Make sure the asset exists before loading it
        InputStream stream = null;
        try {
            stream = pdfView.getContext().getAssets().open("ramadan.pdf");
        } catch (IOException e) {
            // The IOException is wrapped and thrown out of onCreate, so the activity cannot finish
            // creating when the asset is absent.
            throw new a_2("ramadan.pdf does not exist.", e);
        } finally {
            // The stream is only a probe, so it is closed whenever it was opened; a close failure
            // is ignored since nothing was read.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        pdfView.n();
        PDFView.a(pdfView, null);
        PDFView.b(pdfView, null);
        PDFView.c(pdfView, null);
        d touchHandler = pdfView.h;
        touchHandler.f = true;
        touchHandler.d.setOnDoubleTapListener(touchHandler);
        PDFView.d(pdfView, 0);
        pdfView.setSwipeVertical(true);
        pdfView.M = false;
        PDFView.e(pdfView, null);
        pdfView.h.g = pdfView.I;
        pdfView.j("ramadan.pdf", true, null, null, null, null);
    }
}
