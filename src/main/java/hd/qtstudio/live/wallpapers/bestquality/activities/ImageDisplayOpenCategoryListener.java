/*
 * Click handler that opens the category grid for the wallpaper on screen, passing its category
 * name as both CAT and TITLE.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ImageDisplayOpenCategoryListener implements View.OnClickListener {
	final ImageDisplayActivity activity;

	ImageDisplayOpenCategoryListener(ImageDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, CatGridViewActivity.class);
		Bundle bundle = new Bundle();
		// currentIndex must be a valid index into wallpapers; the page listener updates it on each
		// page change.
		bundle.putString("CAT", activity.wallpapers.get(activity.currentIndex).getCatName());
		bundle.putString("TITLE", activity.wallpapers.get(activity.currentIndex).getCatName());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
