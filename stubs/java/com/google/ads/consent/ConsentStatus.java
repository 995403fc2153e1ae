// Stand-in for the consent SDK of the ad service (outside code that can't be had here): the
// user's choice about ads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
