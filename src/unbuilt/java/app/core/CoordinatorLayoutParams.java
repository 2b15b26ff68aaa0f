/*
 * Layout parameters for a CoordinatorLayout child: gravity, anchor ID and gravity, keyline, inset
 * and dodge edges, two touch flags, and an optional behavior. The XML constructor reads these
 * values from styled attributes. If a behavior class name is given, it resolves the name, creates
 * an instance through a per-thread cache of constructors and attaches it to these params. The
 * other constructors set only size and margins, so every coordinator field keeps its default.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public int offsetX;
    public int offsetY;
    public int anchorGravity = 0;
    public int gravity = 0;
    /**
     * -1 means no keyline, the same value used as the attribute default below.
     */
    public int keyline = -1;
    /**
     * -1 means no anchor view ID.
     */
    public int anchorId = -1;

    public int insetEdges = 0;

    public LayoutBehavior behavior;

    public boolean touchFlagVertical;

    public boolean touchFlagHorizontal;

    public View anchorView;

    public boolean hasBehavior = false;

    public View dependencyView;

    public int dodgeEdges = 0;

    /**
     * One final Rect is kept for the whole life of these params.
     */
    public final Rect insetsRect = new Rect();

    /**
     * Type 0 selects the horizontal flag and 1 the vertical flag; any other value gives false.
     */
    public final boolean isTouchFlagSet(int type) {
        if (type != 0) {
            return type != 1 ? false : this.touchFlagVertical;
        } else {
            return this.touchFlagHorizontal;
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 0 to 6 below are positions in Styleables.COORDINATOR_LAYOUT_LAYOUT; the array is
        // recycled only after every read.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.COORDINATOR_LAYOUT_LAYOUT);
        this.gravity = array.getInteger(0, 0);
        this.anchorId = array.getResourceId(1, -1);
        this.anchorGravity = array.getInteger(2, 0);
        this.keyline = array.getInteger(6, -1);
        this.dodgeEdges = array.getInt(5, 0);
        this.insetEdges = array.getInt(4, 0);
        boolean hasBehavior = array.hasValue(3);
        this.hasBehavior = hasBehavior;
        if (hasBehavior) {
            String className = array.getString(3);
            String widgetPackageName = CoordinatorLayout.J;
            boolean empty = TextUtils.isEmpty(className);
            // An empty class name leaves behavior null even though hasBehavior is true.
            LayoutBehavior parsed = null;
            if (!empty) {
                // Short names are resolved against the app package or the widget package
                if (className.startsWith(".")) {
                    // A name that starts with a dot is joined to the app package: ".Drag" becomes
                    // the package name followed by ".Drag".
                    className = context.getPackageName() + className;
                } else if (className.indexOf(46) < 0) {
                    String packageName = CoordinatorLayout.J;
                    if (!TextUtils.isEmpty(packageName)) {
                        className = packageName + "." + className;
                    }
                }
                try {
                    // Constructors are cached per thread, in the map held by the ThreadLocal
                    // CoordinatorLayout.L and keyed by the resolved name, so reflection runs once
                    // per name per thread.
                    ThreadLocal cache = CoordinatorLayout.L;
                    Map constructors = (Map) cache.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        cache.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(className);
                    if (constructor == null) {
                        // The class is loaded without being initialised, and the constructor is
                        // looked up by the parameter types in CoordinatorLayout.K; it must accept
                        // the context and attrs passed below.
                        constructor = Class.forName(className, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.K);
                        constructor.setAccessible(true);
                        constructors.put(className, constructor);
                    }
                    // Any failure, such as an unknown class, no matching constructor or a throwing
                    // constructor, goes to the catch and is reported with the class name.
                    parsed = (LayoutBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    Errors.rethrow("Could not inflate Behavior subclass ".concat(className), e);
                    throw null;
                }
            }
            this.behavior = parsed;
        }

        // Recycling comes after all reads and before the behavior is attached.
        array.recycle();
        LayoutBehavior behavior = this.behavior;
        if (behavior != null) {
            // The behavior is attached only after this object's fields are fully set.
            behavior.attachTo(this);
        }

    }

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
        // The cast selects the MarginLayoutParams copy constructor, so only size and margins are
        // copied, not the anchor, behavior or other coordinator fields.
        super((ViewGroup.MarginLayoutParams) source);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
