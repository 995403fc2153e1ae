/*
 * Runnable that switches MainActivity's view pager to index 1, its second page, when run.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class MainActivityShowTabTask implements Runnable {
    final MainActivity activity;

    MainActivityShowTabTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.viewPager.setCurrentItem(1);
    }
}
