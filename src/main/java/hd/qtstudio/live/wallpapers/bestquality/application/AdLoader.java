/*
 * Owns one banner AdView for the whole process and hands it between screens: initAds builds and
 * loads it, showAd moves it into a container, clearLayout takes it out, and refreshAd swaps in a
 * new one. adLoaded reports only on the current view, since initAds resets it. Every ad request
 * goes through buildAdRequest so the consent choice is applied the same way each time.
 */
package hd.qtstudio.live.wallpapers.bestquality.application;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.joda.time.DateTime;

import hd.qtstudio.live.wallpapers.bestquality.R;

/**
 * The application. It holds the one banner AdView that the screens move into their ad slot (a
 * RelativeLayout) once it is loaded, and take out again when they pause or close.
 */
public class AdLoader extends Application {

    /**
     * Null until initAds first runs, and replaced with a new view on each refresh.
     */
    private AdView adView;
    /**
     * Set false on each initAds and true from the listener, so it reflects only the newest banner.
     */
    private boolean adLoaded;

    /** Starts the ad service and creates and loads a new banner. */
    public void initAds() {
        MobileAds.initialize(this);
        // Reset before the new view is built so callers polling isAdLoaded wait for this banner,
        // not an earlier one.
        adLoaded = false;
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }
        });
        adView.loadAd(buildAdRequest());
    }

    /** The request every ad of the app uses: non-personalized (npa=1) unless the consent is PERSONALIZED. */
    public AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder().addTestDevice(getString(R.string.google_test_ad_id));
        // Any status other than PERSONALIZED, including an unknown one, gets the non-personalized
        // extra.
        if (ConsentInformation.getInstance(this).getConsentStatus() != ConsentStatus.PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean isAdViewMissing() {
        return adView == null;
    }

    /**
     * Takes the banner out of the container and loads a new one, which the screen's poll shows.
     * The time is stored as ADRELOADEDDATENTIME, which the screens' 30 s reload gate reads.
     */
    public void refreshAd(RelativeLayout container) {
        // Must run before initAds: afterwards adView points at the new banner and clearLayout
        // would no longer find the old one in the container.
        clearLayout(container);
        initAds();
        // DateTime.toString stores the moment as an ISO 8601 string, which readers have to parse
        // back.
        getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE).edit()
                .putString("ADRELOADEDDATENTIME", DateTime.now().toString()).apply();
    }

    /** Moves the banner from wherever it is into the container. */
    public void showAd(RelativeLayout container) {
        if (adView == null || container == null) return;
        // A view can have only one parent, so it is detached from its previous screen first;
        // adding it while still attached would throw.
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner keeps its own size and is centered in the slot.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(adView, params);
    }

    /** Takes the banner out of the container, if it is there. */
    public void clearLayout(RelativeLayout container) {
        // Removes only when the banner sits in this very container, so a screen closing late does
        // not pull it from another screen that now shows it.
        if (container != null && adView != null && adView.getParent() == container) {
            container.removeView(adView);
        }
    }
}
