/*
 * Keeps the viewer in step with the ViewPager. A starting drag closes an open social menu, and
 * each page selection resets the download flag, stores the index, then updates the label and the
 * view count.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.viewpager.widget.ViewPager;

class ImageDisplayPageListener implements ViewPager.OnPageChangeListener {
	final ImageDisplayActivity activity;

	ImageDisplayPageListener(ImageDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Reacts as soon as the user starts a swipe.
		if (state == ViewPager.SCROLL_STATE_DRAGGING && activity.socialMenu.isOpened()) {
			activity.socialMenu.close(true);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.isDownloading = false;
		// Stored before the two calls below, which receive the same position.
		activity.currentIndex = position;
		activity.updateCategoryLabel(position);
		activity.incrementViewCount(position);
	}
}
