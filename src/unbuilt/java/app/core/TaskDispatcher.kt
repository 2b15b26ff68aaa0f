/*
 * One class serves many unrelated callbacks, picking its behaviour from an integer type code.
 * Shared instances are prebuilt for common codes. accept prints throwables, apply either converts
 * arrays or counts consecutive-day streaks, transform builds objects from a FlowContext, and
 * getFlagValue reads a typed flag. The companion also holds static helpers for collection
 * descriptors, error-code maps and view-based parameter bundles.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import java.time.ZoneId
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import org.json.JSONObject

class TaskDispatcher(
    private val type: Int
) : Callback2, Mapper, ValueTransformer, Supplier, NameResolver, ValueSupplier {

    /**
     * This constructor always gives type 20, whatever source is passed.
     */
    constructor(source: SourceInfo) : this(20)

    /**
     * Shared instances exist for type codes 1 to 5 and 7 to 14; code 6 has none here.
     */
    companion object {
        val typeOne = TaskDispatcher(1)
        val typeTwo = TaskDispatcher(2)
        val typeThree = TaskDispatcher(3)
        val typeFour = TaskDispatcher(4)
        val typeFive = TaskDispatcher(5)
        val typeSeven = TaskDispatcher(7)
        val typeEight = TaskDispatcher(8)
        val typeNine = TaskDispatcher(9)
        val typeTen = TaskDispatcher(10)
        val typeEleven = TaskDispatcher(11)
        val typeTwelve = TaskDispatcher(12)
        val typeThirteen = TaskDispatcher(13)
        val typeFourteen = TaskDispatcher(14)

        // Looks up the descriptor's fully qualified name in readOnlyToMutable. On a hit, it
        // returns the class of that mapped name from the descriptor's module built-ins. On a miss,
        // it calls LogHelper.fail and returns null.
        fun toReadOnlyType(descriptor: ClassDescriptor): ClassDescriptor? {
            val fqName = DescriptorNames.fqNameOf(descriptor)
            val label = ReadOnlyTypes.label
            val mutableName = ReadOnlyTypes.readOnlyToMutable[fqName] as ClassFqName?
            if (mutableName != null) return ModuleLookup.moduleOf(descriptor).builtIns().classByName(mutableName)
            LogHelper.fail("Given class ", descriptor, " is not a read-only collection")
            return null
        }

        // Primary codes 2, 4, 9, 17 and 341 and secondary codes 102, 190 and 412 all map to null.
        // That is the same shape parseErrorSubcodes produces for a code listed without subcodes.
        fun createErrorCodeMaps(): ErrorConfig {
            val primaryCodes = hashMapOf(
                Pair(2, null),
                Pair(4, null),
                Pair(9, null),
                Pair(17, null),
                Pair(341, null)
            )
            val secondaryCodes = hashMapOf(Pair(102, null), Pair(190, null), Pair(412, null))
            return ErrorConfig(null, primaryCodes, secondaryCodes, null, null, null)
        }

        // Returns an empty bundle when rules is null. Otherwise each rule adds at most one string
        // under its name. A literal value wins; failing that, the text of the first matched view
        // with non-empty text is used.
        fun buildBundleFromViews(rules: PathSpec?, textView: View, View2: View): Bundle {
            val bundle = Bundle()
            if (rules == null) {
                return bundle
            }
            for (rule in Collections.unmodifiableList(rules.parameters)) {
                val path = rule.value
                val pathElements = rule.path
                val name = rule.name
                // The path is searched only when the rule has no literal value. A rule with
                // neither a value nor path elements adds nothing.
                if (path == null || path.length <= 0) {
                    if (pathElements.size <= 0) continue
                    var matchCollection: Collection<MatchedView?>
                    // The search starts from View2 only when pathType is exactly "relative"; any
                    // other value, including null, searches from textView.
                    matchCollection = if (rule.pathType != "relative") {
                        ViewPathMatcher.findMatches(textView, pathElements, 0, -1, textView.javaClass.simpleName)
                    } else {
                        ViewPathMatcher.findMatches(View2, pathElements, 0, -1, View2.javaClass.simpleName)
                    }
                    val matchItr: Iterator<MatchedView?> = matchCollection.iterator()
                    while (true) {
                        if (!matchItr.hasNext()) {
                            break
                        }
                        val view = matchItr.next()!!.getView()
                        if (view == null) {
                            continue
                        }
                        val text = ViewTextReader.getText(view)
                        // Matches with empty text are skipped. If no match has text, the rule puts
                        // nothing in the bundle.
                        if (text.length > 0) {
                            bundle.putString(name, text)
                            break
                        }
                    }
                } else {
                    bundle.putString(name, rule.value)
                }
            }
            return bundle
        }

        // Returns null, not an empty map, when "items" is missing or empty. Otherwise each item
        // becomes an entry keyed by its code. For example, items [{code 190, subcodes [460, 0]},
        // {code 0}, {code 102}] give {190: {460}, 102: null}.
        fun parseErrorSubcodes(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val items = json.optJSONArray("items")
            if (items == null || items.length() == 0) {
                return null
            }
            val subErrors = HashMap<Int, HashSet<Int>?>()
            val length = items.length()

            for (i in 0 until length) {
                val itemJSON = items.optJSONObject(i)
                if (itemJSON != null) {
                    val errorCode = itemJSON.optInt("code")
                    // optInt yields 0 for a missing or non-numeric code, so such items are
                    // skipped. A zero subcode is dropped the same way.
                    if (errorCode != 0) {
                        val subcodesJSON = itemJSON.optJSONArray("subcodes")
                        var codes: HashSet<Int>? = null
                        if (subcodesJSON != null && subcodesJSON.length() > 0) {
                            codes = HashSet()

                            for (z in 0 until subcodesJSON.length()) {
                                val code = subcodesJSON.optInt(z)
                                if (code != 0) {
                                    codes.add(code)
                                }
                            }
                        }

                        // The value stays null when subcodes are missing or empty. It can also be
                        // an empty set when every subcode was 0. A repeated code overwrites the
                        // earlier entry.
                        subErrors[errorCode] = codes
                    }
                }
            }

            return subErrors
        }

    }

    /**
     * Locks on this TaskDispatcher instance. Each read or write of SharedInstance.instance is
     * skipped while CrashReporter retains the class, and any throwable is reported to
     * CrashReporter. If the first read finds nothing, a SharedInstance(0) is stored, and then the
     * field is read again to get the result.
     */
    @Synchronized
    fun getSharedInstance(): SharedInstance {
        var sharedObject: SharedInstance? = null
        if (!CrashReporter.retainedObjects.contains(SharedInstance::class.java)) {
            try {
                sharedObject = SharedInstance.instance
            } catch (th: Throwable) {
                CrashReporter.reportCrash(SharedInstance::class.java, th)
            }
        }
        if (sharedObject == null) {
            SharedInstance(0).also {
                if (!CrashReporter.retainedObjects.contains(SharedInstance::class.java)) {
                    try {
                        SharedInstance.instance = it
                    } catch (th: Throwable) {
                        CrashReporter.reportCrash(SharedInstance::class.java, th)
                    }
                }
            }
        }
        var current: SharedInstance? = null
        if (!CrashReporter.retainedObjects.contains(SharedInstance::class.java)) {
            try {
                current = SharedInstance.instance
            } catch (th2: Throwable) {
                CrashReporter.reportCrash(SharedInstance::class.java, th2)
            }
        }
        return current!!
    }

    /**
     * Every branch, whatever the type, casts t to Throwable and prints its stack trace. A
     * non-Throwable argument throws ClassCastException.
     */
    override fun accept(t: Any) {
        when (type) {
            12 -> {
                (t as Throwable).printStackTrace()
                return
            }

            11 -> {
                (t as Throwable).printStackTrace()
                return
            }

            10 -> {
                (t as Throwable).printStackTrace()
                return
            }

            9 -> {
                (t as Throwable).printStackTrace()
                return
            }

            8 -> {
                (t as Throwable).printStackTrace()
                return
            }

            7 -> {
                (t as Throwable).printStackTrace()
                return
            }

            4 -> {
                (t as Throwable).printStackTrace()
                return
            }

            3 -> {
                (t as Throwable).printStackTrace()
                return
            }

            1 -> {
                (t as Throwable).printStackTrace()
                return
            }

            else -> {
                (t as Throwable).printStackTrace()
                return
            }
        }
    }

    /**
     * Type 2 copies an array into a list of ExerciseState. Every other type returns the longest
     * streak as an Int.
     */
    override fun apply(t: Any): Any {
        if (type == 2) {
            val array = t as Array<*>
            val exerciseStates = ArrayList<ExerciseState>()
            for (state in array) {
                exerciseStates.add(state as ExerciseState)
            }
            return exerciseStates
        }
        // Longest run of entries dated on consecutive days
        val exerciseStates2 = t as List<ListCallback>
        // An empty list gives 0 and a single entry gives 1. For example, dates Mon, Tue, Wed, Fri
        // and Sat give streaks 1, 2, 3, 1 and 2, so the result is 3.
        var maxStrike = if (exerciseStates2.isNotEmpty()) 1 else 0
        var strike = maxStrike
        val n = exerciseStates2.size - 1
        var num = 0
        while (num < n) {
            val firstDate = exerciseStates2[num].date
            // The pre-increment both advances the loop and selects the neighbour. Stopping at size
            // − 1 compares each adjacent pair exactly once.
            val secondDate = exerciseStates2[++num].date
            if (firstDate != null && secondDate != null) {
                val firstLocalDate =
                    firstDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val secondLocalDate =
                    secondDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val nextDate = firstLocalDate.plusDays(1L)
                // Days are compared in the system default time zone. A null date, a repeat of the
                // same day, or a gap resets the streak to 1.
                if (nextDate == secondLocalDate) {
                    ++strike
                    if (strike > maxStrike) maxStrike = strike
                    continue
                }
            }
            strike = 1
        }
        return maxStrike
    }

    /**
     * Type 5 wraps the Executor qualified by Experimental in a Scheduler. Type 14 builds a
     * DelegateWrapper from the Context and one registered EmptyHolder6. Any other type returns a
     * new TaskDispatcher(0).
     */
    override fun transform(values: FlowContext): Any {
        when (type) {

            5 -> {
                val executor: Executor =
                    values.getQualified(KeySource(Experimental::class.java, Executor::class.java)) as Executor
                return Scheduler.from(executor)
            }

            14 -> {
                val candidateWrappers: MutableList<EmptyHolder6> =
                    ArrayList<EmptyHolder6>(values.getAll(KeySource.of(EmptyHolder6::class.java)))
                ObjectsUtil.check("No delegate creator registered.", !candidateWrappers.isEmpty())
                // After sorting with DelegateComparator.instance, the first element is the one
                // wrapped.
                java.util.Collections.sort(candidateWrappers, DelegateComparator.instance)
                return DelegateWrapper(values.get(Context::class.java) as Context, candidateWrappers.get(0) as EmptyHolder6)
            }

            else -> {
                val registry = values.get(WeakRefRegistry::class.java) as WeakRefRegistry
                return TaskDispatcher(0)
            }
        }
    }

    /**
     * Only type 21 has a custom name; other types use the default Object string.
     */
    override fun toString(): String {
        return when (type) {
            21 -> "NO_SOURCE"
            else -> super.toString()
        }
    }

    /**
     * Returns null for every package and name.
     */
    override fun resolveName(packageName: String, name: String?): String? {
        return null
    }

    /**
     * Each branch calls supplier.get(), discards its result, and then reads its flag. Type 24
     * returns a Boolean and 25 a Long. Type 26 returns the Long narrowed to Int, so 4294967297
     * becomes 1. Any other type returns a nullable String.
     */
    override fun getFlagValue(): Any? {
        return when (type) {
            24 -> {
                BooleanFlags.supplier.get()
                BooleanFlagKeys.booleanFlag.getValue() as Boolean
            }
            25 -> {
                FlagStore.supplier.get()
                FlagKeys.longFlag.getValue() as Long
            }
            26 -> {
                FlagStore.supplier.get()
                (FlagKeys.countFlag.getValue() as Long).toInt()
            }
            else -> {
                FlagStore.supplier.get()
                FlagKeys.stringFlag.getValue() as String?
            }
        }
    }
}
