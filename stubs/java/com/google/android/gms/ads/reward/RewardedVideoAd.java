// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): a rewarded video.
// loadAd reports onRewardedVideoAdLoaded later on the main thread; show() on a loaded video
// reports opened, started, completed, the reward and closed, and the video must be loaded again.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.function.Consumer;

public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
        listener = rewardedVideoAdListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
        post(RewardedVideoAdListener::onRewardedVideoAdLoaded);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(RewardedVideoAdListener::onRewardedVideoAdOpened);
        post(RewardedVideoAdListener::onRewardedVideoStarted);
        post(RewardedVideoAdListener::onRewardedVideoCompleted);
        post(l -> l.onRewarded(new RewardItem() { }));
        post(RewardedVideoAdListener::onRewardedVideoAdClosed);
    }

    private void post(Consumer<RewardedVideoAdListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) event.accept(listener); });
    }
}
