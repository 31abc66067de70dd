/*
 * Shows one reading: the int extra "key" picks an entry of the readings string array, which fills
 * the reading view.
 */
package com.example.newuser.ramjiapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class twoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        // A missing extra gives 0, the first reading; a key past the array's end throws
        // ArrayIndexOutOfBoundsException.
        int key = getIntent().getIntExtra("key", 0);
        TextView reading = findViewById(R.id.reading);
        reading.setText(getResources().getStringArray(R.array.readings)[key]);
    }
}
