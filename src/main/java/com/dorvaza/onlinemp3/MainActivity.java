/*
 * Sets up the toolbar as the action bar and inflates the main menu. Each of the two items starts
 * its own screen, and any other selection goes to the default handling.
 */
package com.dorvaza.onlinemp3;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The home screen; its menu opens the account screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        // Must come after setContentView, so that the toolbar exists, and before the menu is
        // built, so that the menu attaches to this toolbar.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu show; returning false would hide it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_transactions) {
            startActivity(new Intent(this, TransactionActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_logged_devices) {
            startActivity(new Intent(this, LoggedDevicesActivity.class).putExtra("isFromApp", true));
            return true;
        }
        // Unmatched items fall through so that the framework can handle them; for these the base
        // method returns false.
        return super.onOptionsItemSelected(item);
    }
}
