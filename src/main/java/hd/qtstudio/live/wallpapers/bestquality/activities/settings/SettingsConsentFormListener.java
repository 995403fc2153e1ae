/*
 * Receives callbacks from the consent SDK's form on the settings screen and logs each step under
 * the activity's logTag. Once the form has loaded it calls showConsentFormIfReady. On close,
 * PERSONALIZED maps to setPersonalizedConsent, while NON_PERSONALIZED and UNKNOWN both map to
 * setNonPersonalizedConsent. If the user chose ad-free, no consent method is called. A form error
 * also falls back to non-personalized consent.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class SettingsConsentFormListener extends ConsentFormListener {
    final SettingsActivity settingsActivity;

    SettingsConsentFormListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        Log.d(settingsActivity.logTag, "Requesting Consent: onConsentFormLoaded");
        settingsActivity.showConsentFormIfReady();
    }

    @Override
    public void onConsentFormOpened() {
        Log.d(settingsActivity.logTag, "Requesting Consent: onConsentFormOpened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d(settingsActivity.logTag, "Requesting Consent: onConsentFormClosed");
        if (userPrefersAdFree) {
            Log.d(settingsActivity.logTag, "Requesting Consent: User prefers AdFree");
            return;
        }
        // Consent form was closed.
        Log.d(settingsActivity.logTag, "Requesting Consent: Requesting consent again");
        switch (consentStatus) {
            case PERSONALIZED:
                settingsActivity.setPersonalizedConsent();
                break;
            case NON_PERSONALIZED:
                settingsActivity.setNonPersonalizedConsent();
                break;
            // An undecided status is handled the same as a non-personalized choice, so closing the
            // form without a decision falls back to non-personalized ads.
            case UNKNOWN:
                settingsActivity.setNonPersonalizedConsent();
                break;
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.d(settingsActivity.logTag, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
        // Consent form error.
        settingsActivity.setNonPersonalizedConsent();
    }
}
