// Stand-in for the consent SDK of the ad service (outside code that can't be had here): the stored
// consent status (default UNKNOWN) and whether the user is in the EEA. No consent server is asked:
// an update reports the stored status, and the location counts as outside the EEA unless
// setRequestLocationInEeaOrUnknown(true) was called (a test's hook).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    private final SharedPreferences store;

    private ConsentInformation(Context context) {
        store = context.getApplicationContext().getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        store.edit().putString("consent_status", consentStatus.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(store.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return store.getBoolean("in_eea_or_unknown", false);
    }

    public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        store.edit().putBoolean("in_eea_or_unknown", inEeaOrUnknown).apply();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }
}
