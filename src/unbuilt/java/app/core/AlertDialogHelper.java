/*
 * Keeps the state of one alert dialog: its window, texts, icon, list adapter and fields for its
 * views and buttons. The constructor reads the dialog style's resource ids and flags once. It
 * links a DialogHandler to the host through a weak reference and asks the host's delegate for a
 * window without a title. wrapInflated is a static helper that swaps a placeholder view for real
 * content.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.appsflyer.R;

import java.lang.ref.WeakReference;

public final class AlertDialogHelper {

    public final DialogHandler holder;
    public final DialogCallback hHandler = new DialogCallback(1,this);
    public final AlertDialog2 host;
    public final Context context;

    public final Window window;
    public CharSequence title;
    public CharSequence messageText;
    public String message;
    public View customView;

    public final boolean centered;
    public final int listThemeResId;
    public ListAdapter adapter;
    /**
     * Starts at -1, which lies below every valid list position.
     */
    public int checkedItem = -1;

    public Drawable icon;

    public TextView titleView, messageView;
    public NestedScrollView scrollView;
    public ImageView iconView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message messageMessage;
    public AlertController$RecycleListView listView;
    public final int themeResId, buttonThemeResId;
    public final int dialogThemeResId;

    public AlertDialogHelper(Context context, AlertDialog2 host, Window window) {
        this.context = context;
        this.host = host;
        this.window = window;

        holder = new DialogHandler();
        // The weak reference lets the dialog be garbage-collected while the handler still exists.
        holder.dialogRef = new WeakReference<>(host);

        TypedArray a2 = context.obtainStyledAttributes(null, StyleableAttrs.alertDialog,
                R.attr.alertDialogStyle, 0);

        themeResId = a2.getResourceId(0, 0);
        // read, but the value is not kept
        a2.getResourceId(2, 0);
        buttonThemeResId = a2.getResourceId(4, 0);
        // read, but the value is not kept
        a2.getResourceId(5, 0);
        listThemeResId = a2.getResourceId(7, 0);
        dialogThemeResId = a2.getResourceId(3, 0);
        centered = a2.getBoolean(6, true);
        // read, but the value is not kept
        a2.getDimensionPixelSize(1, 0);
        // Recycling returns the TypedArray to the system pool, so no attribute can be read after
        // this line.
        a2.recycle();

        // Feature id 1 is Window.FEATURE_NO_TITLE; window features must be requested before
        // content is added.
        host.getDelegate().requestWindowFeature(1);
    }

    /**
     * With no content view, returns the placeholder itself, inflating it first if it is a
     * ViewStub. Otherwise it detaches the placeholder from its parent and returns the content,
     * inflated if that is a stub. Both results are cast to ViewGroup, so a view that is not a
     * group throws ClassCastException.
     */
    public static ViewGroup wrapInflated(View smth, View replaceable) {
        if (smth == null)
            return (ViewGroup) ((replaceable instanceof ViewStub)?((ViewStub) replaceable).inflate():replaceable);

        if (replaceable != null) {
            ViewParent parent = replaceable.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup)parent).removeView(replaceable);
        }

        if (smth instanceof ViewStub)
            smth = ((ViewStub) smth).inflate();

        return (ViewGroup) smth;
    }

}
