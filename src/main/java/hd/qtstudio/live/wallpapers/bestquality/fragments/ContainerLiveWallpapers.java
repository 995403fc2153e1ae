/*
 * Fragment that shows the videos found by VideoFileLoader in a grid and lets the user set the
 * app's video live wallpaper. onCreateView inflates the layout, setupViews wires the views,
 * preferences, theme colours and listeners, and then loadWallpapers fills the grid from a fresh
 * disk scan. The reload menu item and swipe-to-refresh both call loadWallpapers again. The
 * floating button and the dialogs act through small listener classes that are given this fragment.
 * Dialogs are posted to the main thread only while AutoWallpaperChangerActivity.isActive is true.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.VideoLiveWallpaperService;
import hd.qtstudio.live.wallpapers.bestquality.activities.AutoWallpaperChangerActivity;
import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.qtstudio.live.wallpapers.bestquality.adapter.LiveImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.cache.VideoFileLoader;
import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.utils.GridLayoutManagerWrapper;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;

import java.util.ArrayList;

public class ContainerLiveWallpapers extends androidx.fragment.app.Fragment {

	private View rootView;
    private SwipeRefreshLayout swipeRefresh;

	Context context;
	ArrayList<Photo> wallpapers = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
	private ImageView floatingButton;
    LiveImageAdapter adapter;

    SharedPreferences preferences;

	public ContainerLiveWallpapers() {
		// Without this call onCreateOptionsMenu would not be invoked for this fragment.
		setHasOptionsMenu(true);
	}


	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.container_live_wallpapers, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.options_auto_changer_settings:
				startActivity(new Intent(context, LiveWallpaperChangerSettingsActivity.class));
				break;
			case R.id.options_reload:
				loadWallpapers();
				break;

		}
		// Both handled items still return the superclass result instead of true.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_container_live_wallpapers, container, false);

        setupViews();
        // setupViews must run first, because loadWallpapers uses the views and the context it
        // assigns.
        loadWallpapers();

        return rootView;
    }

    @Override
	public void onDestroy() {
        if(recyclerView != null){
            // Detaching the adapter drops the recycler view's link to it before the fragment is
            // destroyed.
            recyclerView.setAdapter(null);
        }
		super.onDestroy();
	}


    private void setupViews() {

		// The other methods use this field, so it is set before anything that needs a context.
		context = getContext();

		recyclerView = rootView.findViewById(R.id.recycler_view);
		emptyView = rootView.findViewById(R.id.no_files_section);
		// Both branches of the version check yield the context from getContext(); the preferences
		// file is named by the pref_label string resource.
		preferences = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getContext() : context).getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);

		floatingButton = rootView.findViewById(R.id.floating_setas);
		floatingButton.setOnClickListener(new WallpaperButtonClickListener(this));


		swipeRefresh = rootView.findViewById(R.id.view_refresh);

		try{
			
			// A failure while reading the theme is logged, and the refresh spinner keeps its
			// default colours.
			ThemePreferences themePreferences = new ThemePreferences(context);
			
			// The white, orange and yellow themes get a white spinner on black, and every other
			// theme gets black on white.
			if (themePreferences.getTheme().equals(getString(R.string.white_theme)) || themePreferences.getTheme().equals(getString(R.string.orange_theme)) || themePreferences.getTheme().equals(getString(R.string.yellow_theme))) {
				swipeRefresh.setColorSchemeColors(Color.parseColor("#ffffff"));
				swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
			} else {
				swipeRefresh.setColorSchemeColors(Color.parseColor("#000000"));
				swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
			}

        }catch (Exception e){
			Log.e("LIVEWALLPAPERLOG", "" +  e.getMessage());
		}
        
		swipeRefresh.setOnRefreshListener(new RescanRefreshListener(this));

		// The span count is stored as a string resource and parsed here; a non-numeric value would
		// throw NumberFormatException.
		int mSpanCount = Integer.valueOf(getResources().getString(R.string.span_count));

		GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(context, mSpanCount);
		recyclerView.setLayoutManager(gridLayoutManager);

		recyclerView.setHasFixedSize(true);


		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
		// The hint shows only when the flag is stored as false (an absent flag counts as true) and
		// the active live wallpaper comes from this app's package.
		if(preferences.getBoolean("AUTOLIVECHANGERENABLED", true) == false){
			if(wallpaperInfo != null){
				if (wallpaperInfo.getPackageName().equals(context.getPackageName())) {

					Snackbar snackbar = Snackbar
							.make(recyclerView, "Auto Live Wallpaper Changer is NOT ACTIVE! To ENABLE click 'SETTINGS' button.", Snackbar.LENGTH_LONG);
					snackbar.setAction("Settings", new OpenLiveWallpaperSettingsListener(this));
					snackbar.show();
				}
			}
		}

    }
	
	/**
	 * Clearing the flag first means a wallpaper set from this picker does not start the changer
	 * with a specific file name.
	 */
	final void openLiveWallpaperPicker() {
		// Clear the flag for starting the changer with a specific file
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false);
		editor.apply();

		Intent intent = new Intent();

		// API 15 and lower have only the generic chooser, and if it cannot be opened the
		// no-support dialog is shown.
		if(Build.VERSION.SDK_INT <= 15){
			try{
				intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				context.startActivity(intent);
			}catch (Exception e){
				showNoSupportDialog();
			}
		}else{

			try {
				String packageName = context.getPackageName();
				String serviceName = VideoLiveWallpaperService.class.getCanonicalName();
				// With no usable service class name, the generic chooser is used; otherwise the
				// change intent names VideoLiveWallpaperService so the system preselects it.
				if (serviceName == null || serviceName.equals(context.getPackageName())) {
					intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				} else {
					intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
					if (packageName == null) {
						intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context.getPackageName(), serviceName));
					} else {
						intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(packageName, serviceName));
					}
				}
				context.startActivity(intent);

			}catch (Exception e){

				// Any failure with the direct intent falls back to the generic chooser, and only
				// if that fails too is the no-support dialog shown.
				try{
					intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					context.startActivity(intent);
				}catch (Exception ex){
					showNoSupportDialog();
				}

			}

		}




	}
	
	/**
	 * The dialog offers "Set Again" to reopen the picker and "Settings", and its neutral button
	 * depends on the purchase state checked below.
	 */
	final void showChangedDialog() {

		androidx.appcompat.app.AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new androidx.appcompat.app.AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
		} else {
			builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		}

		builder.setCancelable(true);
		builder.setTitle("All Done");
		builder.setMessage("Live Wallpaper Has Been Changed Successfully. No need to Set Again if everything is running correctly.");
		builder.setNegativeButton("Set Again", new ResetWallpaperListener(this));
		builder.setPositiveButton("Settings", new OpenSettingsDialogListener(this));

		String cancelString = "Close";
		DialogInterface.OnClickListener dialogListener = null; 
		// If the billing processor exists and the pro item is not purchased, the neutral button
		// gets an empty label and the pro-version listener; otherwise it reads "Close" with no
		// listener.
		if(AutoWallpaperChangerActivity.billingProcessor != null){
			if(!AutoWallpaperChangerActivity.billingProcessor.isPurchased("hd.qtstudio.live.wallpapers.bestquality.proversion")){
				cancelString = "";
				dialogListener = new ProVersionDialogListener(this);
			}
		}
		
		builder.setNeutralButton(cancelString, dialogListener);

		// The dialog is shown only while that activity is active, and it is posted to the main
		// looper, so this method can be called from another thread.
		if(AutoWallpaperChangerActivity.isActive){
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new ShowAlertRunnable(this, builder));
		}

	}

    private void showNoSupportDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        }

        builder.setCancelable(true);
        builder.setTitle("No Support!");

            builder.setNeutralButton("Close", new DismissDialogListener(this));

        builder.setMessage("Your Mobile Device does not support any Live Wallpaper Picker. To Set Live Wallpaper go to Home Screen, Tap and Hold on Home Screen -> Choose Wallpapers -> Choose Live Wallpaper section -> click on Live Wallpaper Changer and click on set button");

        // The same active check and main-thread posting as in showChangedDialog apply here.
        if(AutoWallpaperChangerActivity.isActive){
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ShowDialogRunnable(this, builder));
        }
    }

	final void loadWallpapers(){

        // Passing true forces a disk rescan, and the adapter receives the loader's own shared
        // list.
        wallpapers = VideoFileLoader.getVideoFiles(context, true);

        if(wallpapers.size() > 0){
            adapter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new LiveImageAdapter(this, getContext(), wallpapers, true) : new LiveImageAdapter(this, context, wallpapers, true);

            recyclerView.setAdapter(adapter);

            // The remove listener is attached after each new adapter is created, because every
            // reload replaces the adapter.
            adapter.setOnItemRemoveListener(new WallpaperDeleteCallback(this));

            emptyView.setVisibility(View.GONE);
            floatingButton.setVisibility(View.VISIBLE);

        }else{
            emptyView.setVisibility(View.VISIBLE);
            floatingButton.setVisibility(View.GONE);
        }

        // The spinner is stopped in both branches, so a pull-to-refresh always ends even when no
        // files are found.
        swipeRefresh.setRefreshing(false);

    }


}
