/*
 * Checks MyFavorites under Robolectric. With no favourites it shows the empty view. With one live
 * and one static favourite stored in the app's preference file, it lists the live one first,
 * switches to the static list from the options menu, and a tap on a row starts the matching
 * display activity with that id as IMAGEID.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.qtstudio.live.wallpapers.bestquality.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFavoritesTest {

    @Test
    public void noFavouritesShowTheEmptyView() {
        // Robolectric gives each test fresh preferences, so no favourites are stored here and the
        // empty section shows.
        MyFavorites screen = Robolectric.buildActivity(MyFavorites.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_favorite_section).getVisibility());
    }

    @Test
    public void liveFavouritesFirstStaticFromTheMenuAndATapOpensTheirScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The live favourites go in VIDEOFAVORITES and the static ones in FAVORITES, both
        // committed before the screen is created so it reads them on start.
        app.getSharedPreferences(app.getString(R.string.pref_label), 0).edit()
                .putStringSet("VIDEOFAVORITES", Collections.singleton("waterfall_01"))
                .putStringSet("FAVORITES", Collections.singleton("nature_01.jpg")).commit();
        MyFavorites screen = Robolectric.buildActivity(MyFavorites.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TextView label = screen.findViewById(R.id.trend_sortname_cat_name);

        assertEquals("Live Wallpapers", label.getText().toString());
        // Idling lets the list lay out its rows, so getChildAt(0) is a real row and not null.
        shadowOf(getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDisplayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("waterfall_01", video.getStringExtra("IMAGEID"));

        // The menu item swaps the list to static favourites and renames the label. Idling lays out
        // the new rows before the count and the tap.
        shadowOf(screen).clickMenuItem(R.id.options_static_wallpaper);
        shadowOf(getMainLooper()).idle();
        assertEquals("Static 4K Wallpapers", label.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("nature_01.jpg", viewer.getStringExtra("IMAGEID"));
    }
}
