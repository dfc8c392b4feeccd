/*
 * Shows the glossary screen by inflating its layout when the activity is created.
 */
package com.alnelio.ramadan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Glossary extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glossary);
    }
}
