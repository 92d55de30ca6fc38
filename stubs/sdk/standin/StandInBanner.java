package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for a network's banner view, shared by the ad SDK stand-ins in stubs/: a plain "Ad"
 * strip that shows once its request has loaded (see StandInAd).
 */
public class StandInBanner extends TextView {

    public StandInBanner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        setVisibility(GONE);
    }

    protected void load(String adUnitId) {
        StandInAd.load(adUnitId, () -> setVisibility(VISIBLE), () -> setVisibility(GONE));
    }
}
