/*
 * Shows the about screen: onCreate only inflates its layout, so any text or images come from that
 * resource.
 */
package com.example.newuser.ramjiapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Aboutus extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
