/*
 * Handles consent form callbacks for MainActivity, logging each step under the activity's
 * consentLogTag. When the form has loaded, the activity is asked to show it. On close, the
 * returned status selects personalized or non-personalized ads unless the user chose ad-free. A
 * form error falls back to non-personalized ads.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class MainActivityConsentFormListener extends ConsentFormListener {
    final MainActivity activity;

    MainActivityConsentFormListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        Log.d(this.activity.consentLogTag, "Requesting Consent: onConsentFormLoaded");
        this.activity.showConsentFormIfNeeded();
    }

    @Override
    public void onConsentFormOpened() {
        Log.d(this.activity.consentLogTag, "Requesting Consent: onConsentFormOpened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d(this.activity.consentLogTag, "Requesting Consent: onConsentFormClosed");
        // An ad-free choice returns before any consent setter runs, leaving the activity's ad
        // consent as it was.
        if (userPrefersAdFree) {
            Log.d(this.activity.consentLogTag, "Requesting Consent: User prefers AdFree");
            return;
        }
        Log.d(this.activity.consentLogTag, "Requesting Consent: Requesting consent again");
        switch (consentStatus) {
            case NON_PERSONALIZED:
                this.activity.setNonPersonalizedConsent();
                return;
            case PERSONALIZED:
                this.activity.setPersonalizedConsent();
                return;
            // An UNKNOWN status is handled the same way as NON_PERSONALIZED, so only an explicit
            // PERSONALIZED answer enables personalized ads.
            case UNKNOWN:
                this.activity.setNonPersonalizedConsent();
                return;
            default:
                return;
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.d(this.activity.consentLogTag, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
        // A form that cannot load or show still leaves the app with non-personalized consent set.
        this.activity.setNonPersonalizedConsent();
    }
}
