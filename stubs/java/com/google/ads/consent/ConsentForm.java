// Stand-in for the consent SDK of the ad service (outside code that can't be had here): the
// consent form. No form can be fetched, so load() reports it loaded and show() reports it opened,
// then closed with the stored status unchanged (all later, on the main thread).
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public final class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onConsentFormLoaded(); });
    }

    public void show() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> { if (listener != null) listener.onConsentFormOpened(); });
        main.post(() -> {
            if (listener != null) listener.onConsentFormClosed(
                    ConsentInformation.getInstance(context).getConsentStatus(), false);
        });
    }

    public static final class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener consentFormListener) {
            listener = consentFormListener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
