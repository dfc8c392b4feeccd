/*
 * Runs the app's home screen. onCreate wires two cards to the calendar and book screens, shows a
 * message picked from a hard-coded table keyed by today's formatted date, and builds a navigation
 * drawer driven by an action-bar toggle. The drawer and toggle are kept in fields because
 * onOptionsItemSelected and onNavigationItemSelected use them later, and Android delivers those
 * callbacks after onCreate has set them. Taps on the home icon go to the toggle, which opens or
 * closes the drawer, and taps on drawer items start further screens.
 */
package com.alnelio.ramadan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Acts as its own NavigationView listener, which is why onCreate registers this rather than a
 * separate object.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept as fields so later callbacks can reach the drawer and toggle; today, calendar and book
     * are only used inside onCreate.
     */
    public DrawerLayout drawer;
    public ActionBarDrawerToggle toggle;
    public TextView today;
    public CardView calendar;
    public CardView book;



    /**
     * Suppresses the lint warning about passing concatenated text to setText, which every date
     * branch below does.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById, or the lookups return null and the
        // listener calls below throw.
        setContentView(R.layout.activity_main);

        today = findViewById(R.id.today);
        calendar = findViewById(R.id.calendar_view);
        book = findViewById(R.id.romadan_book);

        // Calendar here is the app's own activity, written with its package so it is not mixed up
        // with java.util.Calendar, which this method also uses by its full name.
        calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, com.alnelio.ramadan.Calendar.class);
                startActivity(intent);
            }
        });

        // Each tap starts a new instance of the book screen; no extras are sent, so the target
        // gets only the intent's class.
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, com.alnelio.ramadan.RamadanBook.class);
                startActivity(intent);
            }
        });



        // The date is formatted with the device's default time zone, so the message changes at
        // local midnight, and with Latin digits whatever the device's locale. The compared strings
        // use the same "dd-MM-yyyy" shape, for example "14-04-2021".
        java.util.Calendar c = java.util.Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String formattedDate = df.format(c.getTime());
        // formattedDate have current date/time

        if(formattedDate!=null){
            // Each date is tested with its own if rather than else-if, but the keys are distinct,
            // so at most one branch matches and sets the text. On any date outside the table no
            // branch runs, and the TextView keeps whatever text the layout gave it.
            if(formattedDate.equals("13-04-2021")){
                today.setText("আজ "+formattedDate+" মঙ্গলবার\n পবিত্র রমাদান মাসে আপনাকে স্বাগতম");
            }
            if(formattedDate.equals("14-04-2021")){
                // Each message is a fixed Bengali string built around formattedDate with embedded
                // newlines. The rest of each string is typed in by hand for its date, so adding or
                // changing a day means editing both the date key and its message.
                today.setText("আজ "+formattedDate+" বুধবার, রমাদানঃ ০১\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:১৫ \n ইফতার শুরুর সময়ঃ ৬:২৩");
            }
            if(formattedDate.equals("15-04-2021")){
                today.setText("আজ "+formattedDate+" বৃহস্পতিবার, রমাদানঃ ০২\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:১৪ \n ইফতার শুরুর সময়ঃ ৬:২৪");
            }
            if(formattedDate.equals("16-04-2021")){
                today.setText("আজ "+formattedDate+" শুক্রবার, রমাদানঃ ০৩\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:১৩ \n ইফতার শুরুর সময়ঃ ৬:২৪");
            }
            if(formattedDate.equals("17-04-2021")){
                today.setText("আজ "+formattedDate+" শনিবার, রমাদানঃ ০৪\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:১২ \n ইফতার শুরুর সময়ঃ ৬:২৪");
            }
            if(formattedDate.equals("18-04-2021")){
                today.setText("আজ "+formattedDate+" রবিবার, রমাদানঃ ০৫\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:১১ \n ইফতার শুরুর সময়ঃ ৬:২৫");
            }
            if(formattedDate.equals("19-04-2021")){
                today.setText("আজ "+formattedDate+" সোমবার, রমাদানঃ ০৬\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:১০ \n ইফতার শুরুর সময়ঃ ৬:২৫");
            }
            if(formattedDate.equals("20-04-2021")){
                today.setText("আজ "+formattedDate+" মঙ্গলবার, রমাদানঃ ০৭\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৯ \n ইফতার শুরুর সময়ঃ ৬:২৬");
            }
            if(formattedDate.equals("21-04-2021")){
                today.setText("আজ "+formattedDate+" বুধবার, রমাদানঃ ০৮\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৮ \n ইফতার শুরুর সময়ঃ ৬:২৬");
            }
            if(formattedDate.equals("22-04-2021")){
                today.setText("আজ "+formattedDate+" বৃহস্পতিবার, রমাদানঃ ০৯\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৭ \n ইফতার শুরুর সময়ঃ ৬:২৭");
            }
            if(formattedDate.equals("23-04-2021")){
                today.setText("আজ "+formattedDate+" শুক্রবার, রমাদানঃ ১০\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৬ \n ইফতার শুরুর সময়ঃ ৬:২৭");
            }
            if(formattedDate.equals("24-04-2021")){
                today.setText("আজ "+formattedDate+" শনিবার, রমাদানঃ ১১\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৫ \n ইফতার শুরুর সময়ঃ ৬:২৮");
            }
            if(formattedDate.equals("25-04-2021")){
                today.setText("আজ "+formattedDate+" রবিবার, রমাদানঃ ১২\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৫ \n ইফতার শুরুর সময়ঃ ৬:২৮");
            }
            if(formattedDate.equals("26-04-2021")){
                today.setText("আজ "+formattedDate+" সোমবার, রমাদানঃ ১৩\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৪ \n ইফতার শুরুর সময়ঃ ৬:২৯");
            }
            if(formattedDate.equals("27-04-2021")){
                today.setText("আজ "+formattedDate+" মঙ্গলবার, রমাদানঃ ১৪\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০৩ \n ইফতার শুরুর সময়ঃ ৬:২৯");
            }
            if(formattedDate.equals("28-04-2021")){
                today.setText("আজ "+formattedDate+" বুধবার, রমাদানঃ ১৫\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০২ \n ইফতার শুরুর সময়ঃ ৬:২৯");
            }
            if(formattedDate.equals("29-04-2021")){
                today.setText("আজ "+formattedDate+" বৃহস্পতিবার, রমাদানঃ ১৬\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০১ \n ইফতার শুরুর সময়ঃ ৬:৩০");
            }
            if(formattedDate.equals("30-04-2021")){
                today.setText("আজ "+formattedDate+" শুক্রবার, রমাদানঃ ১৭\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৪:০০ \n ইফতার শুরুর সময়ঃ ৬:৩০");
            }
            if(formattedDate.equals("01-05-2021")){
                today.setText("আজ "+formattedDate+" শনিবার, রমাদানঃ ১৮\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫৯ \n ইফতার শুরুর সময়ঃ ৬:৩১");
            }
            if(formattedDate.equals("02-05-2021")){
                today.setText("আজ "+formattedDate+" রবিবার, রমাদানঃ ১৯\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫৮ \n ইফতার শুরুর সময়ঃ ৬:৩১");
            }
            if(formattedDate.equals("03-05-2021")){
                today.setText("আজ "+formattedDate+" সোমবার, রমাদানঃ ২০\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫৭ \n ইফতার শুরুর সময়ঃ ৬:৩২");
            }
            if(formattedDate.equals("04-05-2021")){
                today.setText("আজ "+formattedDate+" মঙ্গলবার, রমাদানঃ ২১\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫৫ \n ইফতার শুরুর সময়ঃ ৬:৩২");
            }
            if(formattedDate.equals("05-05-2021")){
                today.setText("আজ "+formattedDate+" বুধবার, রমাদানঃ ২২\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫৪ \n ইফতার শুরুর সময়ঃ ৬:৩৩");
            }
            if(formattedDate.equals("06-05-2021")){
                today.setText("আজ "+formattedDate+" বৃহস্পতিবার, রমাদানঃ ২৩\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫৩ \n ইফতার শুরুর সময়ঃ ৬:৩৩");
            }
            if(formattedDate.equals("07-05-2021")){
                today.setText("আজ "+formattedDate+" শুক্রবার, রমাদানঃ ২৪\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫২ \n ইফতার শুরুর সময়ঃ ৬:৩৪");
            }
            if(formattedDate.equals("08-05-2021")){
                today.setText("আজ "+formattedDate+" শনিবার, রমাদানঃ ২৫\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫১ \n ইফতার শুরুর সময়ঃ ৬:৩৪");
            }
            if(formattedDate.equals("09-05-2021")){
                today.setText("আজ "+formattedDate+" রবিবার, রমাদানঃ ২৬\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫০ \n ইফতার শুরুর সময়ঃ ৬:৩৫");
            }
            if(formattedDate.equals("10-05-2021")){
                today.setText("আজ "+formattedDate+" সোমবার, রমাদানঃ ২৭\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৫০ \n ইফতার শুরুর সময়ঃ ৬:৩৫");
            }
            if(formattedDate.equals("11-05-2021")){
                today.setText("আজ "+formattedDate+" মঙ্গলবার, রমাদানঃ ২৮\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৪৯ \n ইফতার শুরুর সময়ঃ ৬:৩৬");
            }
            if(formattedDate.equals("12-05-2021")){
                today.setText("আজ "+formattedDate+" বুধবার, রমাদানঃ ২৯\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৪৯ \n ইফতার শুরুর সময়ঃ ৬:৩৬");
            }
            if(formattedDate.equals("13-05-2021")){
                today.setText("আজ "+formattedDate+" বৃহস্পতিবার, রমাদানঃ ৩০\n ঢাকা ও পার্শবর্তী এলাকায় আজকের\n সাহরীর শেষ সময়ঃ ৩:৪৮ \n ইফতার শুরুর সময়ঃ ৬:৩৬");
            }
            // This is the last key in the table; later dates fall through to the layout's own
            // text, as described above.
            if(formattedDate.equals("14-05-2021")){
                today.setText("আজ "+formattedDate+" শুক্রবার\n ঈদ মুবারক \n ঈদের আনন্দ ভাগাভাগি করুন সবার সাথে");
            }
        }


        // The toggle links the drawer to the action bar's home icon; the two string resources are
        // the accessibility descriptions for the open and close actions.
        drawer = findViewById(R.id.drawer);
        toggle = new ActionBarDrawerToggle(this,drawer,R.string.open,R.string.close);
        // Registering the toggle as a drawer listener lets it follow slides and animate the icon.
        // syncState then matches the icon to the drawer's current open or closed state, which
        // matters when the activity is recreated with the drawer already open.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Shows the home icon that the toggle draws and that onOptionsItemSelected routes to the
        // drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView nv = findViewById(R.id.nav_view);
        // Taps on drawer items are delivered to onNavigationItemSelected below.
        nv.setNavigationItemSelectedListener(this);
    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the home icon's tap and opens or closes the drawer. Items it does not
        // handle fall through to the default menu handling.
        if(toggle.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer is the only way to TasbihCounter, Glossary and About: each item starts its screen
     * and closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stays null for any item ID not listed below, so no screen starts for that item.
        Class<?> screen = null;
        if (item.getItemId() == R.id.tasbih) {
            screen = TasbihCounter.class;
        } else if (item.getItemId() == R.id.glossary) {
            screen = Glossary.class;
        } else if (item.getItemId() == R.id.about) {
            screen = About.class;
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
        // The drawer closes in every case, even for an item with no screen, so the home screen is
        // shown again.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true makes NavigationView show the tapped item as selected; an unmatched item
        // returns false and is not highlighted.
        return screen != null;
    }

}
