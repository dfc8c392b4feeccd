/*
 * Robolectric tests of MainActivity: its home views and up button, the two cards and the drawer's
 * items starting their screens, the home button opening the drawer, and the today line for fixed
 * dates. assertStarts reads the intents the activity started, todayOn builds the activity with the
 * clock pinned to one date, and settle runs the drawer animation to its end so isDrawerOpen
 * reflects it.
 */
package com.alnelio.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void assertStarts(Activity from, Class<?> screen) {
        // Takes the oldest started intent off the shadow's queue, so each start is checked once
        // and in the order the starts happened.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static String todayOn(int year, int month, int day) {
        // CALLS_REAL_METHODS keeps the other Calendar statics real; only getInstance is pinned,
        // and only until the try block closes, so the activity must be built inside it.
        try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            clock.when(Calendar::getInstance).thenReturn(new GregorianCalendar(year, month, day, 10, 0));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            return main.today.getText().toString();
        }
    }

    /** Runs the drawer's slide to its end: DrawerLayout moves only as it is drawn. */
    static void settle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeScreenComesUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.calendar.isShown());
        assertTrue(main.book.isShown());
        assertTrue(main.today.isShown());
        assertTrue((main.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void cardsStartCalendarAndBook() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.calendar.performClick();
        // Named in full because the java.util.Calendar import makes a plain Calendar mean that
        // class in this file.
        assertStarts(main, com.alnelio.ramadan.Calendar.class);
        main.book.performClick();
        assertStarts(main, RamadanBook.class);
    }

    @Test
    public void homeButtonTogglesDrawerAndItemsStartTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenuItem home = new RoboMenuItem(android.R.id.home);
        assertTrue(main.onOptionsItemSelected(home));
        settle(main);
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.tasbih, R.id.glossary, R.id.about};
        Class<?>[] screens = {TasbihCounter.class, Glossary.class, About.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertStarts(main, screens[i]);
        }
        // The item clicks are expected to have closed the drawer; settle lets the closing slide
        // finish before the check.
        settle(main);
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void todayShowsTheDaysLineOnlyOnTableDates() {
        assertTrue(todayOn(2021, Calendar.APRIL, 14).startsWith("আজ 14-04-2021 বুধবার, রমাদানঃ ০১"));
        assertTrue(todayOn(2021, Calendar.APRIL, 13).contains("স্বাগতম"));
        assertTrue(todayOn(2021, Calendar.MAY, 14).contains("ঈদ মুবারক"));
        // Outside the table's dates the view keeps its plain R.string.today text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.today), todayOn(2021, Calendar.MAY, 15));

        // The expected line is the same under both locales: the date keeps Latin digits and the
        // Ramadan day keeps Bengali digits.
        Locale.setDefault(new Locale("bn", "BD")); // a locale whose dates use Bengali digits
        assertTrue(todayOn(2021, Calendar.APRIL, 14).startsWith("আজ 14-04-2021 বুধবার, রমাদানঃ ০১"));
    }
}
