/*
 * Counts taps on a button. The total count grows without limit, while a separate progress value
 * cycles from 1 to 100 and drives a progress bar and a percentage label. The reset card sets both
 * back to zero.
 */
package com.alnelio.ramadan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

public class TasbihCounter extends AppCompatActivity {

    public TextView textView,percent;
    public Button btn;
    public CardView reset;
    public ProgressBar progress;

    /**
     * Total taps since the last reset, shown in textView.
     */
    public int count = 0;
    /**
     * Progress value for the bar and label; after the first tap it stays between 1 and 100.
     */
    public int pro = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih_counter);

        textView = findViewById(R.id.number);
        percent = findViewById(R.id.end);
        btn = findViewById(R.id.counter);
        reset = findViewById(R.id.reset);
        progress = findViewById(R.id.prog);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                count++;
                pro++;

                textView.setText(String.valueOf(count));

                progress.setProgress(pro);

                percent.setText(pro + "%");

                // On the 101st step of a cycle pro wraps to 1, so the label shows 1% instead of
                // 101%; count keeps growing, for example from 101 to 102 and on.
                if (pro == 101){
                    percent.setText("0%");
                    pro = 0;
                    pro = pro + 1;
                    progress.setProgress(pro);
                    percent.setText(pro + "%");

                }

            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 0;
                pro = 0;
                textView.setText(String.valueOf(0));

                progress.setProgress(pro);

                percent.setText(pro + "%");
            }
        });

    }
}
