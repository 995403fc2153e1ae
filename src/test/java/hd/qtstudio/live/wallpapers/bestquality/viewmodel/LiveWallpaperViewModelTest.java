package hd.qtstudio.live.wallpapers.bestquality.viewmodel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.lifecycle.LiveData;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveWallpaperViewModelTest {
    private LiveWallpaperViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new LiveWallpaperViewModel(RuntimeEnvironment.getApplication());
        viewModel.deleteAllCategories();
        viewModel.deleteAllWallpapers();
        viewModel.deleteAllLiveWallpapers();
    }

    /** Observes like the fragments do and waits for Room's first answer. */
    private static <T> List<T> read(LiveData<List<T>> data) throws InterruptedException {
        List<List<T>> answers = new ArrayList<>();
        data.observeForever(answers::add);
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        return answers.get(answers.size() - 1);
    }

    private static String ids(List<WallpaperItem> items) {
        StringBuilder ids = new StringBuilder();
        for (WallpaperItem item : items) {
            ids.append(item.getId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void storesReadsCountsAndDeletesTheThreeTables() throws Exception {
        viewModel.insertCategory(new Wallpaper("nature", "Nature", "", ""));
        viewModel.insertCategory(new Wallpaper("live_nature", "Live Nature", "yes", ""));
        viewModel.insertWallpaper(new WallpaperItem("nature_01.jpg", "nature", "yes", 3, 2, 1, "yes"));
        viewModel.insertLiveWallpaper(new Photo("waterfall_01", "live_nature", 4, 5, 6, "no"));

        List<Wallpaper> categories = read(viewModel.observeCategories());
        assertEquals(2, categories.size());
        assertEquals("live_nature", categories.get(1).getId());
        assertEquals("yes", categories.get(1).getLiveWallpapers());
        WallpaperItem item = read(viewModel.observeAllWallpapers()).get(0);
        assertEquals("nature_01.jpg nature yes 3 2 1 yes", item.getId() + " " + item.getCatName() + " " + item.getUhd()
                + " " + item.getViewCount() + " " + item.getFavCount() + " " + item.getDownloadCount() + " " + item.getEditorsChoice());
        Photo photo = read(viewModel.observeAllLiveWallpapers()).get(0);
        assertEquals("waterfall_01 live_nature 4 5 6 no", photo.getName() + " " + photo.getCatName() + " " + photo.getViewCount()
                + " " + photo.getFavCount() + " " + photo.getDownloadCount() + " " + photo.getEditorsChoice());
        // The counts the tabs read: categories, static, live.
        assertEquals(2, viewModel.getCategoryCount());
        assertEquals(1, viewModel.getWallpaperCount());
        assertEquals(1, viewModel.getLiveWallpaperCount());

        viewModel.deleteAllLiveWallpapers();
        viewModel.deleteAllWallpapers();
        viewModel.deleteAllCategories();
        assertEquals(0, viewModel.getCategoryCount() + viewModel.getWallpaperCount() + viewModel.getLiveWallpaperCount());
    }

    @Test
    public void filtersByCategoryAndOrdersByViews() throws Exception {
        viewModel.insertWallpaper(new WallpaperItem("nature_01.jpg", "nature", "", 5, 0, 0, "no"));
        viewModel.insertWallpaper(new WallpaperItem("space_01.jpg", "space", "", 7, 0, 0, "no"));
        viewModel.insertWallpaper(new WallpaperItem("nature_02.jpg", "nature", "", 9, 0, 0, "no"));

        assertEquals("nature_02.jpg space_01.jpg nature_01.jpg", ids(read(viewModel.observeWallpapersOrderedByViews())));
        assertEquals("nature_02.jpg nature_01.jpg", ids(read(viewModel.observeCategoryWallpapersOrderedByViews("NATURE"))));
        assertEquals(2, viewModel.countWallpapers("nature"));
    }
}
