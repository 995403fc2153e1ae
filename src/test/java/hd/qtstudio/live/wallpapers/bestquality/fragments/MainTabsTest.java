/*
 * Hosts each of the main screen's tab fragments alone in a bare AppCompatActivity and checks what
 * it loads from StubServer, how it filters, sorts and opens items, and how it handles bad
 * responses and failed hosts. Loading runs on network threads, so tests wait with await until the
 * fragment's loading flag and adapter count settle. Some tests call the response listeners
 * directly with crafted bodies to reach parsing paths the server does not serve.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.activities.CatGridViewActivity;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import com.android.volley.RequestQueue;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** The main screen's three tabs, each hosted alone, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainTabsTest {
    /**
     * Set by host to the activity most recently built, so after a second host call it no longer
     * refers to the first fragment's activity.
     */
    private AppCompatActivity activity;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class so the tabs' first requests find the server
        // answering.
        stubserver.StubServer.startOnce();
    }

    /**
     * Builds a new activity on every call; the theme is set before setup because views are
     * inflated in onCreate, and commitNow adds the fragment synchronously so its view exists on
     * return.
     */
    private <F extends Fragment> F host(F fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.DarkGreyTheme);
        activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 400 rounds of 25 ms, about 10 seconds; idle() runs only what is already due on the
        // main looper and does not move its clock forward.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Walks the view tree depth first and matches only a TextView whose whole text equals the
     * given string, not one that merely contains it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View tile(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080 by 1920 first; a position outside that area has no holder and would
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoriesListSearchAndTileOpenTheGrid() throws Exception {
        CategoriesFragment fragment = host(new CategoriesFragment());
        // Seven categories is the full list the server returns.
        await(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 7);
        assertTrue(shows(tile(fragment.recyclerView, 0), "Nature"));

        MenuBuilder menu = new MenuBuilder(activity);
        fragment.onCreateOptionsMenu(menu, activity.getMenuInflater());
        ((SearchView) menu.findItem(R.id.options_search).getActionView()).setQuery("Live ", false);
        assertEquals(2, fragment.adapter.getItemCount());

        // Position 0 is read from the filtered list, so the tile clicked is the first match and
        // not the first category overall.
        tile(fragment.recyclerView, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatGridViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("live_nature", started.getStringExtra("CAT"));
        assertEquals("Live Nature", started.getStringExtra("TITLE"));
        assertTrue(started.getBooleanExtra("LIVEWALLPAPER", false));

        // a category whose title has a space, typed as it reads
        fragment.categories.add(new Wallpaper("New York", "New York", "", ""));
        ((SearchView) menu.findItem(R.id.options_search).getActionView()).setQuery("new york", false);
        assertEquals(1, fragment.adapter.getItemCount());
    }

    @Test
    public void categoriesTabKeepsOneRequestQueueAcrossViewsAndStopsItWhenDestroyed() throws Exception {
        CategoriesFragment fragment = host(new CategoriesFragment());
        // Waits for the first load so the queue has been created and has work behind it before the
        // view is torn down.
        await(() -> !fragment.loading);
        RequestQueue queue = ReflectionHelpers.getField(fragment, "requestQueue");
        // Detaching and attaching destroys and recreates the fragment's view while the fragment
        // itself survives, so the same queue must still be in the field.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertSame(queue, ReflectionHelpers.getField(fragment, "requestQueue"));

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Volley's dispatcher threads are read through reflection, since the queue does not expose
        // them; once the fragment is removed they must all stop.
        Thread[] dispatchers = ReflectionHelpers.getField(queue, "mDispatchers");
        await(() -> Arrays.stream(dispatchers).noneMatch(Thread::isAlive));
    }

    /** A count that is not a number skips only its entry; a body that is not an array still ends the load. */
    @Test
    public void galleryTabsSkipABadCountAndEndTheLoadOnABadBody() throws Exception {
        // The first entry's view count is an empty string, which cannot be parsed as a number, and
        // the second carries only an id.
        String badCountThenGood = "[{\"id\":\"bad.jpg\",\"viewcount\":\"\",\"favcount\":\"1\",\"downloadcount\":\"1\"},{\"id\":\"good.jpg\"}]";
        GalleryFragment gallery = host(new GalleryFragment());
        // Waits for the first page of twenty so the injected response is appended after the
        // initial load and not raced by it.
        await(() -> !gallery.loading && gallery.adapter.getItemCount() == 20);
        // Loading is set by hand so the assertion that follows shows the listener itself cleared
        // it.
        gallery.loading = true;
        new SortedGalleryResponseListener(gallery, false).onResponse(badCountThenGood);
        assertFalse(gallery.loading);
        // The last item is good.jpg, so the bad entry was skipped while the valid one after it was
        // still added.
        assertEquals("good.jpg", gallery.items.get(gallery.items.size() - 1).getId());
        gallery.loading = true;
        // An HTML body is not a JSON array, yet the loading flag still has to be cleared so the
        // tab is not left stuck.
        new SortedGalleryResponseListener(gallery, false).onResponse("<html>Server error</html>");
        assertFalse(gallery.loading);
        // Passes only if handling an entry with a bad count does not throw; nothing else is
        // checked.
        new LiveGalleryListener(gallery).onResponse(new JSONArray("[{\"id\":\"bad.mp4\",\"viewcount\":\"\",\"favcount\":\"1\",\"downloadcount\":\"1\"}]"));

        LiveGalleryFragment live = host(new LiveGalleryFragment());
        await(() -> !live.loading && live.adapter.getItemCount() == 10);
        live.loading = true;
        new GalleryResponseListener(live).onResponse(badCountThenGood);
        assertFalse(live.loading);
        // Live items expose the file through getName rather than getId.
        assertEquals("good.jpg", live.items.get(live.items.size() - 1).getName());
        live.loading = true;
        new GalleryResponseListener(live).onResponse("<html>Server error</html>");
        assertFalse(live.loading);
    }

    @Test
    public void staticTabShowsTheWallpapersAndSortsByViews() throws Exception {
        GalleryFragment fragment = host(new GalleryFragment());
        await(() -> !fragment.loading && fragment.adapter.getItemCount() == 20);

        // Choosing the sort reloads the list from the start, hence the second wait for twenty
        // items.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.most_viewed));
        await(() -> !fragment.loading && fragment.adapter.getItemCount() == 20);
        // space_01.jpg is the entry the server ranks first by views.
        assertEquals("space_01.jpg", fragment.items.get(0).getId());
        assertTrue(shows(fragment.getView(), "Most Viewed"));
    }

    @Test
    public void liveTabShowsTheLiveWallpapers() throws Exception {
        LiveGalleryFragment fragment = host(new LiveGalleryFragment());
        await(() -> !fragment.loading && fragment.adapter.getItemCount() == 10);
    }

    @Test
    public void galleryTabsAskTheMirrorsThenOfferRetry() throws Exception {
        List<String> hosts = new CopyOnWriteArrayList<>();
        SSLSocketFactory normal = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Replaces the default socket factory for every HTTPS connection: each attempt records its
        // host and fails at once, so no real handshake happens and the empty cipher suites are
        // never used.
        HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
            public String[] getDefaultCipherSuites() { return new String[0]; }
            public String[] getSupportedCipherSuites() { return new String[0]; }
            public Socket createSocket(Socket s, String host, int port, boolean close) throws IOException {
                hosts.add(host);
                throw new IOException("host down");
            }
            // Every overload goes through the recording method, so a host is logged whichever
            // method the HTTP stack calls.
            public Socket createSocket(String host, int port) throws IOException { return createSocket(null, host, port, true); }
            public Socket createSocket(String host, int port, InetAddress a, int p) throws IOException { return createSocket(null, host, port, true); }
            public Socket createSocket(InetAddress host, int port) throws IOException { return createSocket(null, host.getHostName(), port, true); }
            public Socket createSocket(InetAddress host, int port, InetAddress a, int p) throws IOException { return createSocket(null, host.getHostName(), port, true); }
        });
        try {
            host(new GalleryFragment());
            // The Retry! label appears only after every host has failed, and the recorded hosts
            // show both the primary and the www backup were tried.
            await(() -> shows(activity.getWindow().getDecorView(), "Retry!"));
            assertTrue(hosts.contains("primary-host.example"));
            assertTrue(hosts.contains("www.backup-host.example"));

            hosts.clear();
            host(new LiveGalleryFragment());
            await(() -> shows(activity.getWindow().getDecorView(), "Retry!"));
            assertTrue(hosts.contains("gallery-backup.example"));
            assertTrue(hosts.contains("www.gallery-backup.example"));
        } finally {
            // Restores the original factory even when an assertion fails, so later tests still
            // reach the server.
            HttpsURLConnection.setDefaultSSLSocketFactory(normal);
        }
    }
}
