/*
 * Hides the status and navigation bars when an activity is created and lets a swipe show them for
 * a short time; subclasses get this mode from super.onCreate.
 */
package com.meltalio.clockwallpaperapps;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class BaseActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(this.getWindow().getDecorView());
        // If no controller comes back for the decor view, the bars are left as they are.
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }

    }
}
