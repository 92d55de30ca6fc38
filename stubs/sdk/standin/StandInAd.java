package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad networks' servers and full-screen ads, shared by the ad SDK stand-ins in
 * stubs/: a request answers later on the main thread, loaded for an ad unit id and failed for an
 * empty one; a shown ad is a plain full-screen placeholder with a close button.
 */
public final class StandInAd {

    /** How long a stand-in ad request takes to answer. */
    public static final long LOAD_MILLIS = 500;

    private StandInAd() {
    }

    public static void load(String adUnitId, Runnable loaded, Runnable failed) {
        boolean filled = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).postDelayed(filled ? loaded : failed, LOAD_MILLIS);
    }

    /**
     * Puts the placeholder over the given activity on the main thread; an activity that is gone or
     * going cannot show it, and failed runs instead.
     */
    public static void show(Context context, Runnable shown, Runnable closed, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                failed.run();
                return;
            }
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
            TextView label = new TextView(context);
            label.setText("Ad");
            label.setTextColor(Color.BLACK);
            box.addView(label);
            Button close = new Button(context);
            close.setId(android.R.id.closeButton);
            close.setText("Close");
            close.setOnClickListener(v -> {
                dialog.dismiss();
                closed.run();
            });
            box.addView(close);
            dialog.setContentView(box);
            dialog.setCancelable(false);
            dialog.show();
            shown.run();
        });
    }
}
