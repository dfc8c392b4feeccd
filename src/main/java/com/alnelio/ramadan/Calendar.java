/*
 * Hub screen with two cards, each opening its own activity, and a text view set up to scroll its
 * text as a marquee.
 */
package com.alnelio.ramadan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

public class Calendar extends AppCompatActivity {

    public CardView add_time,minus_time;
    public TextView txt_view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        add_time = findViewById(R.id.add_time);
        minus_time = findViewById(R.id.minus_time);

        // Neither card passes extras, so TimeAdd and TimeMinus get no input from this screen.
        add_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Calendar.this, com.alnelio.ramadan.TimeAdd.class);
                startActivity(intent);
            }
        });

        minus_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Calendar.this,com.alnelio.ramadan.TimeMinus.class);
                startActivity(intent);
            }
        });

        txt_view = findViewById(R.id.txt_view);

        // Marquee scrolling only runs while the view is selected, so selection is set alongside
        // the single-line ellipsize mode.
        txt_view.setSelected(true);
        txt_view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txt_view.setSingleLine(true);

    }
}
