/*
 * One class stands in for many small callbacks: each instance carries an integer kind, and the
 * methods that branch on it (accept, both apply overloads and get) pick their behaviour from that
 * value, while the other interface methods ignore it. The companion object holds ready-made
 * instances for several kinds. It also works out an activity's window rectangle. It first reads
 * the configuration's hidden window configuration through reflection, then widens the result over
 * the navigation bar or display cutout insets when it falls short of the real display size. A
 * colour parser and a two-point path builder complete the class.
 */
package app.core

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * Shared callback whose behaviour is picked by [kind]. Also computes the current window
 * bounds of an activity and builds simple line paths.
 */
class DisplayHelper(val kind: Int) : ThrowableConsumer, SingleArgFunction, MenuCallback, ItemMatcher,
    ValueParser, LockHandle, ItemPredicate, ValueSupplier, PairFunction, FactoryProvider {

    /**
     * Fixes the kind at 21, which matches no explicit branch, so accept, both apply overloads and
     * get all take their else case for this instance.
     */
    constructor(owner: ModuleOwner, storage: StorageHandle) : this(21) {
        ModuleOwner.label
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Fixes the kind at 19, which, like 21, takes the else case of every when in this class.
     */
    constructor(registrar: Registrar) : this(19)

    /**
     * Every branch casts the argument to Throwable and prints its stack trace, so kinds 7, 9 and
     * all others behave alike; a non-Throwable argument raises ClassCastException.
     */
    override fun accept(o: Any?) {
        when (kind) {
            7 -> {
                val e = o as Throwable
                e.printStackTrace()
            }
            9 -> {
                val e = o as Throwable
                e.printStackTrace()
            }
            else -> {
                val e = o as Throwable
                e.printStackTrace()
            }
        }
    }

    /**
     * Kind 1 hands the list to f0 with argument 4, and kind 10 unwraps a ValueHolder. Any other
     * kind checks that the input is a Boolean, then combines two fresh Step(9) wrappers, passing
     * along KIND_6, the instance whose two-argument apply joins two lists.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            1 -> {
                val list = o as List<*>
                list.f0(4)
            }
            10 -> {
                val holder = o as ValueHolder
                holder.value
            }
            else -> {
                // The cast result is discarded; the cast only makes a non-Boolean input fail at
                // this point.
                o as Boolean
                val step = Step(9)
                val first = StepWrapper(0, step)
                val secondStep = Step(9)
                Steps.combine(first, StepWrapper(0, secondStep), KIND_6)
            }
        }
    }

    override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) {}

    /**
     * Relies on equals, so two distinct DiffItem objects count as the same item whenever their
     * equals says so.
     */
    override fun isSameItem(first: DiffItem, second: DiffItem): Boolean {
        return first == second
    }

    /**
     * Example: [0.5, 0, 1] has every component at most 1, so the components become 127.5, 0 and
     * 255 and truncate to 127, 0 and 255. With no fourth number, alpha is 1.0 and scales to 255.
     */
    override fun parse(reader: JsonValueReader, scale: Float): Any {
        // Token 1 opens an array, token 7 is a number.
        val isArray = reader.peek() == 1
        if (isArray) {
            reader.beginArray()
        }
        // Three numbers are read in a row, so a bare sequence without brackets is also accepted
        // when the first token does not open an array.
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        var alpha = if (reader.peek() == 7) {
            reader.nextDouble()
        } else {
            1.0
        }
        if (isArray) {
            reader.endArray()
        }
        // Components given in 0..1 are scaled up to 0..255.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            // Alpha is scaled only when the colour components were scaled and alpha is itself at
            // most 1, so [1, 1, 1, 200] gives 255, 255, 255 with alpha kept at 200, while [0.5, 2,
            // 0] scales nothing because green exceeds 1.
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    /**
     * Returns a one-element immutable list holding a factory built around the given executor.
     */
    fun defaultFactories(executor: Executor): List<*> {
        return Collections.singletonList(ExecutorFactory(executor))
    }

    /**
     * Returns the shared immutable empty list.
     */
    fun emptyFactories(): List<*> {
        return Collections.EMPTY_LIST
    }

    /**
     * Returns false when this instance is in CrashGuard's crashing set or when checking that set
     * throws; otherwise it runs the model once on the text and compares the resulting label with
     * "none".
     */
    fun hasPredictedLabel(text: String): Boolean {
        val crashing = CrashGuard.crashingObjects
        if (crashing.contains(this)) {
            return false
        }
        val contains: Boolean
        try {
            // The membership test is repeated inside try so that an exception from the set goes to
            // CrashGuard instead of escaping.
            contains = crashing.contains(this)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return false
        }
        var label: String? = null
        if (!contains) {
            try {
                // The model gets one row of 30 zero features alongside the text, so between calls
                // only the text varies.
                val features = FloatArray(30)
                for (i in 0 until 30) {
                    features[i] = 0.0f
                }
                // A null result array and a null first entry both become "none", which the final
                // comparison treats as no label.
                val labels = ModelRunner.predict(1, arrayOf(features), arrayOf(text))
                label = if (labels != null) {
                    labels[0] ?: "none"
                } else {
                    "none"
                }
            } catch (e: Throwable) {
                try {
                    CrashGuard.handleThrowable(this, e)
                } catch (e2: Throwable) {
                    CrashGuard.handleThrowable(this, e2)
                    return false
                }
            }
        }
        return "none" != label
    }

    override fun lock() {}

    /**
     * Accepts a record only when its purchase state is exactly PURCHASED; records in every other
     * state are rejected.
     */
    override fun test(o: Any?): Boolean {
        val record = o as PurchaseRecord
        return record.purchase.state == PurchaseState.PURCHASED
    }

    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        return false
    }

    override fun unlock() {}

    /**
     * Each branch first calls get on its flag source, discarding the result, and only then reads
     * one stored value. Kinds 24 and 25 return Booleans, 26 returns a Long and 27 an Int. Any
     * other kind returns the Boolean enabledFlag from the limit values.
     */
    override fun get(): Any? {
        return when (kind) {
            24 -> {
                FlagSource.INSTANCE.get()
                val value = FlagValues.enabled.read() as Boolean
                value
            }
            25 -> {
                SecondaryFlagSource.INSTANCE.get()
                val value = SecondaryFlagValues.enabled.read() as Boolean
                value
            }
            26 -> {
                LimitFlagSource.INSTANCE.get()
                val value = LimitFlagValues.longLimit.read() as Long
                value
            }
            27 -> {
                // The Long is narrowed with toInt, so a value outside the Int range wraps instead
                // of failing.
                LimitFlagSource.INSTANCE.get()
                (LimitFlagValues.countLimit.read() as Long).toInt()
            }
            else -> {
                LimitFlagSource.INSTANCE.get()
                val value = LimitFlagValues.enabledFlag.read() as Boolean
                value
            }
        }
    }

    /**
     * Kind 6 returns a new list with the second list's elements after the first's, e.g. [1, 2] and
     * [3] give [1, 2, 3]. Other kinds check that the second argument is a Long and return the
     * first list unchanged.
     */
    override fun apply(o: Any?, o1: Any?): Any? {
        return when (kind) {
            6 -> {
                val list = o as List<*>
                val other = o1 as List<*>
                list + other
            }
            else -> {
                val list = o as List<*>
                o1 as Long
                list
            }
        }
    }

    companion object {
        const val BASE_KIND = 0

        @JvmField
        var primaryFlag = false

        @JvmField
        var secondaryFlag = false

        /**
         * These prebuilt instances let callers share one object per kind; KIND_6 is also the one
         * the single-argument apply passes to Steps.combine.
         */
        @JvmField
        val KIND_0 = DisplayHelper(0)

        @JvmField
        val KIND_1 = DisplayHelper(1)

        @JvmField
        val KIND_2 = DisplayHelper(2)

        @JvmField
        val KIND_3 = DisplayHelper(3)

        @JvmField
        val KIND_4 = DisplayHelper(4)

        @JvmField
        val KIND_5 = DisplayHelper(5)

        @JvmField
        val KIND_6 = DisplayHelper(6)

        @JvmField
        val KIND_7 = DisplayHelper(7)

        @JvmField
        val KIND_8 = DisplayHelper(8)

        @JvmField
        val PACKAGE_VIEW_FACTORY_KEY = CapabilityKey("PackageViewDescriptorFactory")

        @JvmField
        val KIND_9 = DisplayHelper(9)

        @JvmField
        val KIND_10 = DisplayHelper(10)

        @JvmField
        val KIND_11 = DisplayHelper(11)

        @JvmField
        val KIND_12 = DisplayHelper(12)

        @JvmField
        val KIND_14 = DisplayHelper(14)

        /**
         * Starts from the hidden window configuration: full bounds in multi-window mode, app
         * bounds otherwise. Outside multi-window mode it then widens the result toward the real
         * display size wherever a gap matches the navigation bar or a cutout safe inset.
         */
        @JvmStatic
        fun getWindowBounds(activity: Activity): Rect {
            val rect = Rect()
            val configuration = activity.resources.configuration
            var cutout: DisplayCutout? = null
            try {
                val windowConfigField = Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigField.isAccessible = true
                val windowConfig = windowConfigField.get(configuration)
                if (activity.isInMultiWindowMode) {
                    val bounds = windowConfig!!.javaClass.getDeclaredMethod("getBounds").invoke(windowConfig)
                    rect.set(bounds as Rect)
                } else {
                    val bounds = windowConfig!!.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfig)
                    rect.set(bounds as Rect)
                }
            } catch (e: NoSuchFieldException) {
                // Each listed reflective failure is logged, and rect then takes the default
                // display's rectangle size instead.
                Log.w("qc2", e)
                activity.windowManager.defaultDisplay.getRectSize(rect)
            } catch (e: NoSuchMethodException) {
                Log.w("qc2", e)
                activity.windowManager.defaultDisplay.getRectSize(rect)
            } catch (e: IllegalAccessException) {
                Log.w("qc2", e)
                activity.windowManager.defaultDisplay.getRectSize(rect)
            } catch (e: InvocationTargetException) {
                Log.w("qc2", e)
                activity.windowManager.defaultDisplay.getRectSize(rect)
            }
            val defaultDisplay = activity.windowManager.defaultDisplay
            val point = Point()
            // The real size is the full display, which the navigation bar and cutout checks below
            // compare the rect against.
            defaultDisplay.getRealSize(point)
            if (!activity.isInMultiWindowMode) {
                // Add the navigation bar back on whichever edge it was cut from.
                val resources = activity.resources
                // A missing resource gives identifier 0, so the bar height is 0 and the edge
                // checks below leave the rect as it is.
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navBarHeight = if (identifier > 0) {
                    resources.getDimensionPixelSize(identifier)
                } else {
                    0
                }
                // Example: with a 1080x2340 real size, app bounds 0,0,1080,2214 and a 126 px bar,
                // 2214 + 126 = 2340 matches the height, so the bottom grows to 2340. At most one
                // edge is adjusted, checking the bottom, then the right, then the left.
                val extendedBottom = rect.bottom + navBarHeight
                if (extendedBottom == point.y) {
                    rect.bottom = extendedBottom
                } else {
                    val extendedRight = rect.right + navBarHeight
                    if (extendedRight == point.x) {
                        rect.right = extendedRight
                    } else if (rect.left == navBarHeight) {
                        rect.left = 0
                    }
                }
            }
            // The cutout is looked up only when the rect is still smaller than the real display in
            // either dimension, through a hidden DisplayInfo object filled in by getDisplayInfo.
            if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
                try {
                    val constructor = Class.forName("android.view.DisplayInfo").getConstructor()
                    constructor.isAccessible = true
                    val displayInfo = constructor.newInstance()
                    val getDisplayInfo =
                        defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                    getDisplayInfo.isAccessible = true
                    getDisplayInfo.invoke(defaultDisplay, displayInfo)
                    val cutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                    cutoutField.isAccessible = true
                    val value = cutoutField.get(displayInfo)
                    // Any other value, including null, leaves cutout null, so the inset step below
                    // is skipped.
                    if (value is DisplayCutout) {
                        cutout = value
                    }
                } catch (e: ClassNotFoundException) {
                    Log.w("qc2", e)
                } catch (e: NoSuchMethodException) {
                    Log.w("qc2", e)
                } catch (e: NoSuchFieldException) {
                    Log.w("qc2", e)
                } catch (e: IllegalAccessException) {
                    Log.w("qc2", e)
                } catch (e: InvocationTargetException) {
                    Log.w("qc2", e)
                } catch (e: InstantiationException) {
                    Log.w("qc2", e)
                }
                if (cutout != null) {
                    // Extend the bounds over the cutout's safe insets.
                    if (rect.left == cutout.safeInsetLeft) {
                        rect.left = 0
                    }
                    // An edge is extended only when its gap to the display edge equals that side's
                    // safe inset exactly; e.g. a right edge at 1000 on a 1080-wide display with a
                    // right inset of 80 moves to 1080.
                    if (point.x - rect.right == cutout.safeInsetRight) {
                        val right = rect.right
                        rect.right = cutout.safeInsetRight + right
                    }
                    if (rect.top == cutout.safeInsetTop) {
                        rect.top = 0
                    }
                    if (point.y - rect.bottom == cutout.safeInsetBottom) {
                        val bottom = rect.bottom
                        rect.bottom = cutout.safeInsetBottom + bottom
                    }
                }
            }
            return rect
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
