/*
 * Turns the consent SDK's status update into a choice on MainActivity. PERSONALIZED and
 * NON_PERSONALIZED set the matching consent. For an UNKNOWN status it loads the consent form when
 * the user is in the EEA or the location is unknown, and otherwise sets personalized consent.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {

    final MainActivity activity;
    ConsentUpdateListener(MainActivity a){

        activity = a;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // User's consent status successfully updated.
        switch (consentStatus) {

            case PERSONALIZED:
                Log.d(activity.consentLogTag, "Showing Personalized ads");
                activity.setPersonalizedConsent();
                break;
            case NON_PERSONALIZED:
                Log.d(activity.consentLogTag, "Showing Non-Personalized ads");
                activity.setNonPersonalizedConsent();
                break;
            case UNKNOWN:
                Log.d(activity.consentLogTag, "Requesting Consent");
                // A user known to be outside the EEA with no recorded choice gets personalized ads
                // without seeing a form.
                if (ConsentInformation.getInstance(activity.getBaseContext())
                        .isRequestLocationInEeaOrUnknown()) {
                    activity.loadConsentForm();
                } else {
                    activity.setPersonalizedConsent();
                }
                break;
        }
    }

    /**
     * A failed update does nothing, so no consent choice is made on this path.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // User's consent status failed to update.
    }
}
