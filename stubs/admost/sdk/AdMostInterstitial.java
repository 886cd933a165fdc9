// Stand-in for the AdMost SDK's full-screen ad (interstitial or rewarded zone; see
// admost/sdk/base/AdMost.kt). Written in Java like the SDK, as its callers read isLoaded both as
// a property and as a method. refreshAd loads on the main thread: a zone id fills, a blank one
// fails (no fill). show puts the loaded ad on screen; the user watches it to the end and closes it
// on the next main-thread turn. Each step goes to the listener.
package admost.sdk;

import admost.sdk.base.AdMost;
import admost.sdk.listener.AdMostAdListener;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdMostInterstitial {
    private static final int ECPM = 100;

    private final String zoneId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdMostAdListener listener;
    private boolean loaded;
    private boolean loading;

    public AdMostInterstitial(Activity activity, String zoneId, AdMostAdListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public AdMostAdListener getListener() {
        return listener;
    }

    public void setListener(AdMostAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refreshAd(boolean autoShow) {
        loading = true;
        main.post(() -> {
            loading = false;
            if (zoneId == null || zoneId.trim().isEmpty()) {
                listener.onFail(AdMost.AD_ERROR_NO_FILL);
                return;
            }
            loaded = true;
            listener.onReady(AdMost.NETWORK, ECPM);
            if (autoShow) show("");
        });
    }

    public void show(String tag) {
        if (!loaded) return;
        loaded = false;
        listener.onShown(AdMost.NETWORK);
        main.post(() -> {
            listener.onComplete(AdMost.NETWORK);
            listener.onDismiss(AdMost.NETWORK);
        });
    }
}
