// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): a full-screen ad.
// loadAd reports onAdLoaded later on the main thread; show() on a loaded ad reports onAdOpened,
// then onAdClosed, and the ad must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loading, loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
        });
        post(AdListener::onAdLoaded);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(AdListener::onAdOpened);
        post(AdListener::onAdClosed);
    }

    private void post(Consumer<AdListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) event.accept(listener); });
    }
}
