/*
 * Entry screen: inflates its layout and makes the start button start MainActivity, without
 * finishing this screen.
 */
package com.example.newuser.ramjiapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class First extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        findViewById(R.id.start).setOnClickListener(v -> startActivity(new Intent(First.this, MainActivity.class)));
    }
}
