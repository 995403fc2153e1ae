/*
 * A settings screen that loads saved choices from one SharedPreferences file, wires each row to
 * flip or edit them, and manages ads around leaving. onCreate applies the stored theme and
 * inflates the layout. It then runs initViews, which must come before setupInterstitialAd because
 * that reads the preferences initViews assigns. Leaving through back or the up button shows a
 * loaded interstitial to non-pro users with no active trial, and the ad's close callback then
 * calls exitToMain; otherwise exitToMain runs directly. The isResumed flag, kept by the lifecycle
 * methods, gates the consent form and dialogs, and a theme change restarts the activity so
 * onCreate applies it.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.activities.MainActivity;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Null for pro users, after onDestroy and after an ad closes, which is why every use checks
     * for null first.
     */
    InterstitialAd interstitialAd;
    SharedPreferences preferences;
    Toolbar toolbar;
    SwitchCompat autoSaveImageToggle;
    private TextView previewImageQualityText;
    private SwitchCompat mainNotificationToggle, notificationSoundToggle, notificationVibrateToggle;
    private LinearLayout cacheContainer, clearDatabaseContainer, mainNotificationContainer, notificationSoundContainer, notificationVibrateContainer, adPersonaliseContainer, clearCacheOnExitContainer;
    private LinearLayout autoSaveImageContainer;
    /**
     * Preference keys for the three notification toggles. The boolean fields below hold their
     * in-memory state, and initViews overwrites those starting values from preferences.
     */
    private static String mainNotificationPrefKey = "MAINNOTIFICATION";
    private static String notificationSoundPrefKey = "NOTIFICATIONSOUND";
    private static String notificationVibratePrefKey = "NOTIFICATIONVIBRATION";
    private boolean mainNotificationEnabled = true;
    private boolean notificationSoundEnabled = true;
    private boolean notificationVibrateEnabled = false;
    ConsentForm consentForm;
    /**
     * True from onCreate and onResume until onPause or onDestroy. showConsentFormIfReady and both
     * dialog methods check it, so they display nothing on a paused or destroyed screen.
     */
    boolean isResumed = true;
    String logTag = "CONSENTFORM";
    SwitchCompat clearCacheOnExitToggle;
    Dialog themeChooserDialog;
    Dialog imageQualityDialog;
    ThemePreferences themeHelper;

    /**
     * Shows the form only when it exists and the activity is resumed and not finishing. It is
     * called from onConsentFormLoaded, so the form appears once loading completes.
     */
    final void showConsentFormIfReady() {
        if (consentForm == null) {
            Log.d(logTag, "Consent form is null");
        }
        if (consentForm != null && isResumed) {
            Log.d(logTag, "Showing consent form");
            if (!isFinishing()) {
                // The show is posted to the main looper rather than done inline. The inner
                // runnable checks consentForm again when it runs, because loadConsentForm may have
                // replaced the field by then.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (consentForm != null) {
                                    consentForm.show();
                                }
                            }
                        });
                    }
                };
                mainHandler.post(myRunnable);
            }
        } else {
            Log.d(logTag, "Not Showing consent form");
        }
    }

    final void setNonPersonalizedConsent() {
        ConsentInformation.getInstance(getApplicationContext())
                .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }

    final void setPersonalizedConsent() {
        ConsentInformation.getInstance(getApplicationContext())
                .setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    /**
     * Picks the unit from the base-1024 logarithm of the size, truncated to an array index, then
     * divides by 1024 to that power and keeps at most one decimal. Example: 1536 gives a ratio of
     * about 1.06, so index 1, and 1536/1024 = 1.5 gives "1.5 kB". 1023 gives index 0 and "1,023
     * Bytes". Zero and negative sizes return "0 Bytes" without taking a logarithm.
     */
    public static String formatFileSize(long size) {
        String hrSize = "";
        if (size <= 0) {
            hrSize = "0 Bytes";
        } else {
            String[] sizeUnits = {"Bytes", "kB", "MB", "GB", "TB"};
            int unitPlace = (int) (Math.log10(size) / Math.log10(1024));
            DecimalFormat decimalFormatBuilder = new DecimalFormat("#,##0.#");
            hrSize = decimalFormatBuilder.format(size / Math.pow(1024, unitPlace)) + " " + sizeUnits[unitPlace];
        }
        return hrSize;
    }

    /**
     * Deletes depth-first, because File.delete only removes empty directories: children go first,
     * then the directory itself, including the one passed in. Returns false at the first child
     * that fails, leaving the remaining entries in place. Also returns false for null or for a
     * path that is neither a file nor a directory.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Adds up the internal and external cache directories and writes the formatted total into the
     * cache size text. Any exception from either directory, such as one that is null or cannot be
     * listed, is logged, and the displayed text stays as it was.
     */
    private void updateCacheSize() {
        try {
            long cachesize = 0;
            File cacheDir = getCacheDir();
            cachesize = cachesize + getDirectorySize(cacheDir);
            File externalCacheDir = getExternalCacheDir();
            cachesize = cachesize + getDirectorySize(externalCacheDir);
            TextView cacheSizeTextView = findViewById(R.id.cachesize_tx);
            cacheSizeTextView.setText(formatFileSize(cachesize));
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }

    /**
     * Builds a consent form that offers both personalised and non-personalised ads, then starts
     * loading it. The load callback shows it through showConsentFormIfReady. Each call replaces
     * consentForm with a new instance. If the privacy URL fails to parse, the error is logged and
     * the builder receives null.
     */
    final void loadConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://privacy.example/policy.html");
        } catch (MalformedURLException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        Log.d(logTag, "onConsentForm Loaded");
                        showConsentFormIfReady();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        Log.d(logTag, "onConsentFormOpened");
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Only the two explicit answers are recorded; any other status leaves the
                        // stored consent unchanged. The interstitial is still reloaded below, so
                        // its next request uses whatever status is current.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            setPersonalizedConsent();
                            adPersonaliseContainer.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.ad_personalise_text)).setVisibility(View.VISIBLE);
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            setNonPersonalizedConsent();
                            adPersonaliseContainer.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.ad_personalise_text)).setVisibility(View.VISIBLE);
                        }
                        Log.d(logTag, "onConsentForm Closed " + consentStatus);
                        loadInterstitialAd();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d(logTag, "onConsentForm Error: " + errorDescription);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();

    }

    /**
     * Skips when there is no ad object or a load is already running. Only an explicit PERSONALIZED
     * status gets a plain request; NON_PERSONALIZED, UNKNOWN and any other status add the extras
     * from createNonPersonalizedAdsBundle.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            AdRequest adRequest;
            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
            ConsentStatus consentStatus = consentInformation.getConsentStatus();
            if (consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.UNKNOWN) {
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedAdsBundle())
                        .build();
            } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                adRequest = new AdRequest.Builder()
                        .build();
            } else {
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedAdsBundle())
                        .build();
            }
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Deletes only the internal cache directory, though the refreshed size also counts the
     * external cache. Failures are logged, and the size is refreshed either way.
     */
    public void clearCache(final Context context) {

        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        updateCacheSize();
    }

    /**
     * Totals file lengths under dir recursively; entries that are neither directories nor files
     * add nothing. Callers rely on the catch in updateCacheSize when dir is null or cannot be
     * listed.
     */
    public long getDirectorySize(File dir) {
        long size = 0L;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirectorySize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * When this screen is the root of its task, nothing would remain beneath it after finish. So
     * it first starts MainActivity with CLEAR_TOP and an EXIT extra set to true. In every case
     * this activity then finishes.
     */
    public void exitToMain() {
        if (isTaskRoot()) {
            Intent exitIntent = new Intent(getApplicationContext(), MainActivity.class);
            exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            exitIntent.putExtra("EXIT", true);
            startActivity(exitIntent);
        }
        finish();
    }

    /**
     * An "npa" value of "1" is the AdMob network extra that asks for non-personalised ads.
     */
    public android.os.Bundle createNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Must run after setContentView, because every lookup targets the inflated layout. It also
     * assigns preferences, which the row listeners, setupInterstitialAd and both exit handlers
     * read.
     */
    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Settings");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        preferences = this.getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);

        previewImageQualityText = findViewById(R.id.preview_image_quality_tx);
        previewImageQualityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageQualityDialog();
            }
        });


        TextView themeChooserContainer = findViewById(R.id.themeChooserContainer);
        // The theme chooser row is hidden below Lollipop, so the theme can be changed only on API
        // 21 and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            themeChooserContainer.setVisibility(View.GONE);
        } else {
            themeChooserContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showThemeChooser();
                }
            });
        }

        mainNotificationContainer = findViewById(R.id.main_nottificaion_container);
        mainNotificationToggle = findViewById(R.id.main_notification_toggle);
        notificationSoundContainer = findViewById(R.id.nottificaion_sound_container);
        notificationSoundToggle = findViewById(R.id.notification_sound_toggle);
        notificationVibrateContainer = findViewById(R.id.nottificaion_vibrate_container);
        notificationVibrateToggle = findViewById(R.id.notification_vibrate_toggle);

        autoSaveImageContainer = findViewById(R.id.autoSave_Image_container);
        autoSaveImageToggle = findViewById(R.id.autoSave_Image_toggle);
        // Auto-save defaults to on. The click handler flips the stored value, not the switch
        // state, then shows and saves the result.
        autoSaveImageToggle.setChecked(preferences.getBoolean("AUTOSAVEIMAGE", true));
        autoSaveImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean autoSave = preferences.getBoolean("AUTOSAVEIMAGE", true);
                SharedPreferences.Editor editor = preferences.edit();
                autoSave = !autoSave;
                autoSaveImageToggle.setChecked(autoSave);
                editor.putBoolean("AUTOSAVEIMAGE", autoSave);
                editor.apply();
            }
        });

        // Unlike auto-save, the notification toggles keep their state in fields loaded here, and
        // later clicks flip those fields without re-reading preferences. Sound defaults to on and
        // vibration to off.
        mainNotificationEnabled = preferences.getBoolean(mainNotificationPrefKey, true);
        mainNotificationToggle.setChecked(mainNotificationEnabled);
        notificationSoundEnabled = preferences.getBoolean(notificationSoundPrefKey, true);
        notificationSoundToggle.setChecked(notificationSoundEnabled);
        notificationVibrateEnabled = preferences.getBoolean(notificationVibratePrefKey, false);
        notificationVibrateToggle.setChecked(notificationVibrateEnabled);

        mainNotificationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMainNotification();
            }
        });

        notificationSoundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleNotificationSound();
            }
        });

        notificationVibrateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleNotificationVibrate();
            }
        });

        cacheContainer = findViewById(R.id.cachecontainer);
        cacheContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache(v.getContext());
            }
        });
        // The cache size is computed once here and again only after a clear, so it does not
        // refresh on resume.
        updateCacheSize();

        clearCacheOnExitContainer = findViewById(R.id.clearcache_on_exit_container);
        clearCacheOnExitToggle = findViewById(R.id.clearcache_on_exit_toggle);
        // Clear-on-exit defaults to off. This screen only stores the flag and clears nothing on
        // exit itself.
        clearCacheOnExitToggle.setChecked(preferences.getBoolean("CLEARCACHEONEXIT", false));
        clearCacheOnExitContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean clearCacheOnExit = preferences.getBoolean("CLEARCACHEONEXIT", false);
                SharedPreferences.Editor editor = preferences.edit();
                clearCacheOnExit = !clearCacheOnExit;
                clearCacheOnExitToggle.setChecked(clearCacheOnExit);
                editor.putBoolean("CLEARCACHEONEXIT", clearCacheOnExit);
                editor.apply();
            }
        });

        clearDatabaseContainer = findViewById(R.id.cleardatabasecontainer);
        clearDatabaseContainer.setOnClickListener(new SettingsClearDataClickListener(this));
        adPersonaliseContainer = findViewById(R.id.ad_personalise_container);
        adPersonaliseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadConsentForm();
                Log.d(logTag, "LOAD CONSENT FORM");
            }
        });

        // The ad personalisation row and its label stay visible only when the consent SDK reports
        // the user as in the EEA or of unknown location. The consent form's close callback makes
        // them visible again.
        if (!ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
            adPersonaliseContainer.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.ad_personalise_text)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only when it is loaded, no trial is active and the pro purchase flag is
        // unset. The ad's onAdClosed then calls exitToMain, so leaving happens after the ad rather
        // than here.
        if (interstitialAd != null && interstitialAd.isLoaded() && !isTrialActive() && !preferences.getBoolean("PROVERSIONPURCHASED", false)) {
            interstitialAd.show();
        } else {
            exitToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme name is resolved to a style resource by name and must be applied before
        // setContentView to affect the inflated views. An exception during lookup falls back to
        // DarkGreyTheme.
        themeHelper = new ThemePreferences(this);
        try {
            setTheme(getResources().getIdentifier(themeHelper.getTheme(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.DarkGreyTheme);
        }
        setContentView(R.layout.activity_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isResumed = true;
        // initViews assigns preferences, which setupInterstitialAd reads, so this order is
        // required.
        initViews();
        setupInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener and dropping the ad stops a late onAdClosed from calling
        // exitToMain on a destroyed activity. Clearing isResumed blocks any later attempt to show
        // the consent form or dialogs.
        isResumed = false;
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation follows the same ad-then-exit rule as onBackPressed, and the event is
        // still passed to the superclass afterwards.
        if (id == android.R.id.home) {
            if (interstitialAd != null && interstitialAd.isLoaded() && !isTrialActive() && !preferences.getBoolean("PROVERSIONPURCHASED", false)) {
                interstitialAd.show();
            } else {
                exitToMain();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
    }

    // The trial is active while its stored end time still lies in the future.
    public Boolean isTrialActive() {
        // Parses the stored end time as an ISO timestamp and measures from now to it.
        // getStandardMinutes truncates toward zero, so the trial counts as active only while at
        // least one full minute remains. Example: 90 seconds left gives 1 and true, while 45
        // seconds gives 0 and false. With no stored value the fixed fallback lies in the past, so
        // the result is false. A malformed stored string makes the parser throw.
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        DateTime now = DateTime.now();
        DateTime trialDate = formatter.parseDateTime(preferences.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
        Duration duration = new Duration(now, trialDate);
        long diff = duration.getStandardMinutes();
        if (diff > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each button stores a style name through themeHelper, dismisses the dialog and restarts the
     * activity so that onCreate applies the name. The names must match style resource names for
     * the lookup in onCreate to find them.
     */
    public void showThemeChooser() {
        try {
            themeChooserDialog = new Dialog(this);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // requestFeature must be called on the dialog before setContentView, which is
                    // why it comes first; a failure here is only logged.
                    themeChooserDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                } else {
                    themeChooserDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                }
            } catch (Exception e) {
                Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            }

            themeChooserDialog.setContentView(R.layout.theme_chooser_dialog);

            Button themeWhiteButton = themeChooserDialog.findViewById(R.id.theme_white_button);
            themeWhiteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeBlackButton = themeChooserDialog.findViewById(R.id.theme_black_button);
            themeBlackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("BlackTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeBlackBlueButton = themeChooserDialog.findViewById(R.id.theme_black_blue_button);
            themeBlackBlueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("BlackBlueTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeBlueButton = themeChooserDialog.findViewById(R.id.theme_blue_button);
            themeBlueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("BlueTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeBlueGreyButton = themeChooserDialog.findViewById(R.id.theme_blue_grey_button);
            themeBlueGreyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("BlueGreyTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeBrownButton = themeChooserDialog.findViewById(R.id.theme_brown_button);
            themeBrownButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("BrownTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeTealButton = themeChooserDialog.findViewById(R.id.theme_teal_button);
            themeTealButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("TealTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeIndigoButton = themeChooserDialog.findViewById(R.id.theme_indigo_button);
            themeIndigoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("IndigoTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeOrangeButton = themeChooserDialog.findViewById(R.id.theme_orange_button);
            themeOrangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("OrangeTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeDeepOrangeButton = themeChooserDialog.findViewById(R.id.theme_deep_orange_button);
            themeDeepOrangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("DeepOrangeTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeYellowButton = themeChooserDialog.findViewById(R.id.theme_yellow_button);
            themeYellowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("YellowTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();

                }
            });

            Button themeRedButton = themeChooserDialog.findViewById(R.id.theme_red_button);
            themeRedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("RedTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themePinkButton = themeChooserDialog.findViewById(R.id.theme_pink_button);
            themePinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("PinkTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeCyanButton = themeChooserDialog.findViewById(R.id.theme_cyan_button);
            themeCyanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("CyanTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeDarkGreyButton = themeChooserDialog.findViewById(R.id.theme_dark_grey_button);
            themeDarkGreyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("DarkGreyTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });

            Button themeDarkRedButton = themeChooserDialog.findViewById(R.id.theme_dark_red_button);
            themeDarkRedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeHelper.setTheme("DarkRedTheme");
                    themeChooserDialog.dismiss();
                    restartActivity();
                }
            });


            // The dialog is shown only while resumed; a call made while paused builds it but never
            // displays it. An exception anywhere in the setup is logged and nothing is shown.
            if (isResumed) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        themeChooserDialog.show();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }

    /**
     * Pro users get no interstitial object at all. The listener's onAdClosed drops the ad and
     * leaves through exitToMain, so after one showing no further ad is loaded on this screen.
     * Loading starts right away, at creation.
     */
    public void setupInterstitialAd() {
        if (!preferences.getBoolean("PROVERSIONPURCHASED", false)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    interstitialAd = null;
                    exitToMain();
                }

                @Override
                public void onAdFailedToLoad(int errors) {
                    Log.e("LIVEWALLPAPERLOG", "" + errors);
                }
            });
            loadInterstitialAd();
        }
    }

    /**
     * Each option stores "low" or "high" under PREVIEWQUALITY and closes the dialog; the preview
     * quality text itself is not changed. A new dialog is built on every call, and it is shown
     * only while resumed.
     */
    public void showImageQualityDialog() {
        imageQualityDialog = new Dialog(this);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                imageQualityDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            } else {
                imageQualityDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        LayoutInflater li = getLayoutInflater();
        final View promptView = li.inflate(R.layout.dialog_preview_image_quality, null);
        imageQualityDialog.setContentView(promptView);
        LinearLayout lowQualityButton = imageQualityDialog.findViewById(R.id.option_low_quality_image);
        LinearLayout highQualityButton = imageQualityDialog.findViewById(R.id.option_high_quality_image);
        lowQualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("PREVIEWQUALITY", "low");
                editor.apply();
                imageQualityDialog.dismiss();
            }
        });
        highQualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("PREVIEWQUALITY", "high");
                editor.apply();
                imageQualityDialog.dismiss();
            }
        });
        imageQualityDialog.setCancelable(true);
        if (isResumed) {
            imageQualityDialog.show();
        }
    }

    /**
     * On API 16 and later, finishAffinity closes this activity and those below it in the task
     * before a fresh SettingsActivity starts, whose onCreate then applies the newly stored theme.
     * On older versions it relies on the intent flags alone.
     */
    public void restartActivity() {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        }
        startActivity(intent);
    }

    /**
     * Turning off unsubscribes from three Firebase topics, while turning on subscribes to ENABLED
     * and DAILYNOTIFICATION only. In both branches the preference and the switch follow the
     * in-memory flag.
     */
    public void toggleMainNotification() {
        SharedPreferences.Editor editor = preferences.edit();
        if (mainNotificationEnabled) {
            mainNotificationEnabled = false;
            editor.putBoolean(mainNotificationPrefKey, mainNotificationEnabled);
            mainNotificationToggle.setChecked(mainNotificationEnabled);
            editor.apply();
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ENABLED");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("LIVEVIDEOSERVICE");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("DAILYNOTIFICATION");
        } else {
            mainNotificationEnabled = true;
            mainNotificationToggle.setChecked(mainNotificationEnabled);
            editor.putBoolean(mainNotificationPrefKey, mainNotificationEnabled);
            FirebaseMessaging.getInstance().subscribeToTopic("ENABLED");
            FirebaseMessaging.getInstance().subscribeToTopic("DAILYNOTIFICATION");
            editor.apply();
        }
    }

    /**
     * Flips the in-memory flag loaded in initViews, mirrors it on the switch and saves it; no
     * topic subscriptions change here.
     */
    public void toggleNotificationSound() {
        SharedPreferences.Editor editor = preferences.edit();
        notificationSoundEnabled = !notificationSoundEnabled;
        notificationSoundToggle.setChecked(notificationSoundEnabled);
        editor.putBoolean(notificationSoundPrefKey, notificationSoundEnabled);
        editor.apply();
    }

    /**
     * Works the same way as the sound toggle, on the vibration flag and key.
     */
    public void toggleNotificationVibrate() {
        SharedPreferences.Editor editor = preferences.edit();
        notificationVibrateEnabled = !notificationVibrateEnabled;
        notificationVibrateToggle.setChecked(notificationVibrateEnabled);
        editor.putBoolean(notificationVibratePrefKey, notificationVibrateEnabled);
        editor.apply();
    }
}
