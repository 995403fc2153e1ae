// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): the reward a
// watched video earns (the code uses it as a type only).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
