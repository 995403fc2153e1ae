/*
 * Drawer layout that keeps touch interception from crashing: when the inherited interception check
 * throws IllegalArgumentException or ArrayIndexOutOfBoundsException, the message is logged and the
 * event is reported as not intercepted.
 */
package hd.qtstudio.live.wallpapers.bestquality.hacky;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class HackyDrawerLayout extends DrawerLayout {
    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        try {
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
            // Concatenating with an empty string turns a null message into the text "null", so the
            // log call always gets a non-null string.
            Log.e("LIVEWALLPAPERLOG", e.getMessage() + "");

        } catch (ArrayIndexOutOfBoundsException e)
        {
            Log.e("LIVEWALLPAPERLOG", e.getMessage() + "");
        }
        // Reached only after a caught exception; false leaves the event to the child views instead
        // of the drawer.
        return false;
    }
}
