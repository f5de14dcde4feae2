/*
 * Activity that only sets the activity_auth layout; it has no logic of its own.
 */
package com.bravenix.mail.auth.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravenix.mail.R;

public class AuthActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
    }
}
