/*
 * Prints instead of asserting. The splash delay is played out on the paused main looper, and the
 * activity the splash started is then built by hand. Its visible, non-empty texts are printed
 * depth-first. Finally two menu items are clicked and the activity each one starts is printed.
 * Robolectric does not launch started activities itself, so each hop is read back through
 * nextStarted.
 */
package com.dorvaza.onlinemp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvaza.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as its launcher does (README: "Start"): SplashActivity under Robolectric, with the
 * stand-in API server running, and reports the screen reached and the texts it shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        System.out.println("API server: " + Constant.SERVER_URL);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock by splashLoadingTime, so runnables the splash posted with up
        // to that delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.splashLoadingTime));
        String target = nextStarted(splash).getComponent().getClassName();
        // Built from the class name alone, with a default intent, so extras the splash put on its
        // own intent do not reach this screen.
        Activity screen = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class)).setup().get();
        System.out.println("Screen reached: " + target + (splash.isFinishing() ? ", splash finished" : ""));
        System.out.println("Title: " + screen.getTitle());
        print(screen.getWindow().getDecorView());
        for (int id : new int[]{R.id.menu_transactions, R.id.menu_logged_devices}) {
            shadowOf(screen).clickMenuItem(id);
            System.out.println("Menu item opens: " + nextStarted(screen).getComponent().getClassName());
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
