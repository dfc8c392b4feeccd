/*
 * Robolectric tests of the app's other screens: the Calendar screen's cards and marquee banner,
 * the text-only screens, the book's PDF loading (checked on the fields PDFView records), and the
 * tasbih counter's wrap and reset.
 */
package com.alnelio.ramadan;

import static com.alnelio.ramadan.MainActivityTest.assertStarts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void calendarCardsStartTheirScreensAndBannerScrolls() {
        // Calendar here is the app's own activity, since this file imports no java.util.Calendar.
        Calendar calendar = Robolectric.buildActivity(Calendar.class).setup().get();
        calendar.add_time.performClick();
        assertStarts(calendar, TimeAdd.class);
        calendar.minus_time.performClick();
        assertStarts(calendar, TimeMinus.class);
        // A marquee scrolls only while its view is selected and on a single line, so all three are
        // checked.
        assertTrue(calendar.txt_view.isSelected());
        assertEquals(TextUtils.TruncateAt.MARQUEE, calendar.txt_view.getEllipsize());
        assertEquals(1, calendar.txt_view.getMaxLines());
    }

    @Test
    public void staticScreensShowTheirText() {
        Class<?>[] screens = {TimeAdd.class, TimeMinus.class, Glossary.class, About.class};
        int[] texts = {R.string.time_add_text, R.string.time_minus_text, R.string.glossary_text, R.string.about_text};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass gives the Class<? extends Activity> type that buildActivity takes.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // Each of these screens is expected to put a single TextView as the root of its
            // content.
            TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(screen.getString(texts[i]), text.getText().toString());
            assertTrue(text.isShown());
        }
    }

    @Test
    public void bookLoadsRamadanPdfFromAssets() {
        RamadanBook book = Robolectric.buildActivity(RamadanBook.class).setup().get();
        assertEquals("ramadan.pdf", book.myPdfView.path);
        assertTrue(book.myPdfView.fromAsset);
        // The bytes read must begin with the PDF header, so the asset is a real PDF.
        assertTrue(new String(book.myPdfView.document, StandardCharsets.US_ASCII).startsWith("%PDF-"));
        assertTrue(book.myPdfView.swipeVertical);
        // h.f is the touch handler's double-tap flag.
        assertTrue(book.myPdfView.h.f);
    }

    @Test
    public void tasbihCountsWrapsAfterHundredAndResets() {
        TasbihCounter tasbih = Robolectric.buildActivity(TasbihCounter.class).setup().get();
        for (int i = 0; i < 100; i++) {
            tasbih.btn.performClick();
        }
        assertEquals("100", tasbih.textView.getText().toString());
        assertEquals("100%", tasbih.percent.getText().toString());
        assertEquals(100, tasbih.progress.getProgress());

        // The 101st click keeps counting but starts the bar again: 101 shows as 1% and progress 1,
        // while 100 itself showed 100%, not 0%.
        tasbih.btn.performClick();
        assertEquals("101", tasbih.textView.getText().toString());
        assertEquals("1%", tasbih.percent.getText().toString());
        assertEquals(1, tasbih.progress.getProgress());

        tasbih.reset.performClick();
        assertEquals("0", tasbih.textView.getText().toString());
        assertEquals("0%", tasbih.percent.getText().toString());
        assertEquals(0, tasbih.progress.getProgress());
    }
}
