/*
 * Test helpers that look at a laid-out screen the way a user would. dump prints every shown view
 * with its class, id, place, size and text, and saves a picture. find does a depth-first search.
 * faults walks the tree with collect, hit-testing each control's centre with target and checking
 * text contrast against one picture of the window. tap sends a down and an up to the window's root
 * and runs the main looper. Every method starts from getRootView, so any view of the window can be
 * passed, and sizes and places are those of the last layout pass.
 */
package com.daldano;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowLooper;

/**
 * A screen as a user meets it: prints each shown view's size and place, saves a picture, lists the
 * controls and texts that are 0 px, off the screen or covered where a touch lands, and taps a view
 * with a real touch at its centre.
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** Prints the shown views of [root]'s window and saves its picture to target/screens/[name].png. */
    public static void dump(String name, View root) throws Exception {
        // The root view, so the whole window is printed and drawn whichever of its views was
        // passed.
        View window = root.getRootView();
        System.out.println("== " + name + " " + window.getWidth() + "x" + window.getHeight());
        print(window, "");
        new java.io.File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            picture(window).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** [window] as it draws itself. */
    private static Bitmap picture(View window) {
        // At least 1 px each way, since createBitmap rejects a zero width or height, as a window
        // not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The first view of [type] in [view]'s tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        // An INVISIBLE or GONE view is left out together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + idName(view) + " " + at[0] + "," + at[1]
                + " " + view.getWidth() + "x" + view.getHeight() + (view.isClickable() ? " clickable" : "") + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    static String idName(View view) {
        try {
            // A view without an id prints "-". An id with no resource entry, such as one made by
            // View.generateViewId, throws NotFoundException and prints as "#" and its number.
            return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            return "#" + view.getId();
        }
    }

    /**
     * The shown controls (clickable views) and texts of [root]'s window that are 0 px, lie outside
     * the window (those a scrolling view holds: outside it across, when partly in sight), or whose
     * centre a touch does not reach (another control lies over it), and the texts drawn in the
     * colour of what lies behind them.
     */
    public static List<String> faults(View root) {
        View window = root.getRootView();
        List<String> faults = new ArrayList<>();
        // The walk starts outside any scrolling view, and the window is drawn once for all the
        // contrast checks.
        collect(window, window, false, false, picture(window), faults);
        return faults;
    }

    /**
     * Whether [text] is drawn in nearly the colour that fills most of its place on [screen] (its
     * background): a contrast ratio under 1.5, its colour's alpha laid over that background.
     */
    private static boolean unreadable(TextView text, Rect place, Bitmap screen) {
        Map<Integer, Integer> counts = new HashMap<>();
        // Samples every second pixel in both directions, clipped to the bitmap, so a 40x20 place
        // gives 20x10 = 200 samples. A place wholly off the bitmap gives none and counts as
        // readable.
        for (int y = Math.max(0, place.top); y < Math.min(screen.getHeight(), place.bottom); y += 2) {
            for (int x = Math.max(0, place.left); x < Math.min(screen.getWidth(), place.right); x += 2) {
                counts.merge(screen.getPixel(x, y), 1, Integer::sum);
            }
        }
        if (counts.isEmpty()) {
            return false;
        }
        int behind = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        int color = text.getCurrentTextColor();
        if (Color.alpha(color) == 0) {
            // A text drawn clear only gives its view its size.
            return false;
        }
        // Blends the text colour over the background by its alpha: black at alpha 128 (0.502) over
        // white gives about 127 in each channel.
        float alpha = Color.alpha(color) / 255f;
        int drawn = Color.rgb(Math.round(Color.red(color) * alpha + Color.red(behind) * (1 - alpha)),
                Math.round(Color.green(color) * alpha + Color.green(behind) * (1 - alpha)),
                Math.round(Color.blue(color) * alpha + Color.blue(behind) * (1 - alpha)));
        float lighter = Math.max(Color.luminance(drawn), Color.luminance(behind));
        float darker = Math.min(Color.luminance(drawn), Color.luminance(behind));
        // The ratio of the lighter to the darker luminance, each plus 0.05. Black on white is 1.05
        // / 0.05 = 21, and that grey on white is about 1.05 / 0.26 = 4. Anything under 1.5 is
        // reported.
        return (lighter + 0.05f) / (darker + 0.05f) < 1.5f;
    }

    /**
     * scrolled turns true once any ancestor scrolls, and sideways once any ancestor scrolls
     * across; going down the tree, neither ever switches back off.
     */
    private static void collect(View window, View view, boolean scrolled, boolean sideways, Bitmap screen, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with text count as texts; an empty one is checked only if it is
        // clickable.
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text) {
            String name = view.getClass().getSimpleName() + " " + idName(view) + (text ? " \"" + ((TextView) view).getText() + "\"" : "");
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect whole = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            Rect shown = new Rect();
            // whole is the full bounds in window coordinates, and shown is the part left after
            // ancestors clip it. inSight is false when no part is visible.
            boolean inSight = view.getGlobalVisibleRect(shown);
            // A 0 px view is reported on its own; the place and touch checks are skipped for it.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (scrolled ? inSight && !sideways && (whole.left < 0 || whole.right > window.getWidth())
                    : !new Rect(0, 0, window.getWidth(), window.getHeight()).contains(whole)) {
                // Inside a scrolling view, the only view reported is one partly in sight that
                // spills past the window's left or right edge, and never one under a sideways
                // scroller. Elsewhere, any part outside the window is reported. In a 1080 px wide
                // window, a 120 px button at x 1000 ends at 1120 and is reported.
                faults.add(name + " lies at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + " off the screen");
            } else if ((!scrolled || shown.equals(whole)) && !whole.equals(new Rect(0, 0, window.getWidth(), window.getHeight()))) {
                // (A view over the whole window, a dialog's outside, takes the touches no other view takes.)
                View target = target(window, whole.exactCenterX(), whole.exactCenterY());
                // A target inside the view (a child taking its touches) or around it (a clickable
                // parent) is fine, and so is no target at all. Any other view over the centre is
                // reported.
                if (target != null && !within(target, view) && !within(view, target)) {
                    faults.add(name + " is covered by " + target.getClass().getSimpleName() + " " + idName(target));
                } else if (text && view.isEnabled() && unreadable((TextView) view, whole, screen)) {
                    faults.add(name + " is drawn in the colour of its background");
                }
            }
        }
        if (view instanceof ViewPager2) {
            // Only the pager's current page is on the screen; the others lie beside it.
            RecyclerView pages = (RecyclerView) ((ViewGroup) view).getChildAt(0);
            // findViewByPosition gives null when the current page is not laid out, and then
            // nothing below the pager is checked.
            View page = pages.getLayoutManager().findViewByPosition(((ViewPager2) view).getCurrentItem());
            if (page != null) {
                collect(window, page, scrolled, sideways, screen, faults);
            }
        } else if (view instanceof ViewGroup) {
            // A scrolling view's children may lie beyond its edge in the way it scrolls.
            boolean scrolls = view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
            // && binds tighter than ||, so this is true for a HorizontalScrollView, or for a
            // RecyclerView whose layout manager exists and scrolls horizontally.
            boolean across = view instanceof HorizontalScrollView || view instanceof RecyclerView
                    && ((RecyclerView) view).getLayoutManager() != null && ((RecyclerView) view).getLayoutManager().canScrollHorizontally();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(window, ((ViewGroup) view).getChildAt(i), scrolled || scrolls, sideways || across, screen, faults);
            }
        }
    }

    private static boolean within(View view, View ancestor) {
        // Walks up the parents, starting with the view itself, so within(v, v) is true. The walk
        // ends where a parent is not a View, at the top of the tree.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at window point x, y goes to, as ViewGroup dispatches it: the topmost clickable one. */
    static View target(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: a view at x 0 that is 100 px wide takes x from 0 up to, but not
        // including, 100.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried last to first, since later children are drawn over earlier ones
            // and ViewGroup offers the touch to them first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = target(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // When none of its children takes the touch, a group takes it itself only if it keeps
        // touches. Returning null lets the search go on to the siblings beneath.
        return takesTouches(view) ? view : null;
    }

    /** Whether [view] keeps the touches that reach it: clickable, or given a touch listener (as a bottom sheet is). */
    private static boolean takesTouches(View view) {
        if (view.isClickable() || view.isLongClickable()) {
            return true;
        }
        try {
            // Reads View's private mListenerInfo by reflection; it stays null until some listener
            // is set on the view.
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return false;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            // A failed reflective read fails the test instead of answering no.
            throw new AssertionError(e);
        }
    }

    /** Taps [view] with a touch at its centre, sent to its window as the screen sends it. */
    public static void tap(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a 200x48 view at 40,120 is tapped at 140,144.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events share the down time, so they form one gesture; the up comes 50 ms later.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Sent to the root, so ordinary dispatch decides which view gets it: a view lying over the
        // target takes the tap.
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Runs what the tap posted to the main thread, such as the click a View posts on
        // ACTION_UP.
        ShadowLooper.idleMainLooper();
    }
}
