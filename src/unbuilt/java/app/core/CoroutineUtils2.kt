/*
 * Helpers for starting coroutines from a CoroutineHost, switching a coroutine's context, finding
 * cursor columns, caching reflective Class methods, and turning settings messages and plain values
 * into ValueNode trees. The builders merge the host's context with an extra one, create a task and
 * start it with the block, passing the task as both coroutine and receiver. withContext picks
 * between running the block in place and dispatching it, depending on whether the context or its
 * interceptor changed.
 */
package app.core

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Always uses an empty extra context and DEFAULT mode, and returns the task once started.
 */
fun CoroutineHost.startCoroutine(
    block: Function2<*, *, *>,
): DeferredTask {
    val newContext = CoroutineContexts.newContext(this, EmptyCoroutineContext)
    val coroutine = DeferredTask(newContext, true, true)
    coroutine.start(StartMode.DEFAULT, coroutine, block)
    return coroutine // returns new coroutine
}


/**
 * Makes an exact-name pass over the columns, then a second pass with the backtick-wrapped name;
 * returns -1 when neither matches, including when the cursor has no columns.
 */
fun Cursor2.findColumnIndex(columnName: String): Int {
    val columnCount = getColumnCount()
    for (i in 0 until columnCount) {
        if (columnName == getColumnName(i)) {
            return i
        }
    }
    // retry with the name wrapped in backticks
    val altColumnName = SharedOutlines.concat('`', "`", columnName)
    val altColumnCount = getColumnCount()
    for (i in 0 until altColumnCount) {
        if (altColumnName == getColumnName(i)) {
            return i
        }
    }
    return -1
}


/**
 * Stays null until reflectionCache is first read, then holds the built instance.
 */
var versionSpecificReflectionCache: SealedRecordMethods? = null

/**
 * The four Class methods are looked up once; if any is missing all four are stored as null, so
 * callers must null-check. The fallback is cached too, so the lookup is not retried.
 */
val reflectionCache: SealedRecordMethods
    get() {
        val cached = versionSpecificReflectionCache
        if (cached == null) {
            // falls back to no methods when the runtime lacks them
            val methods = try {
                SealedRecordMethods(
                    Class::class.java.getMethod("isSealed"),
                    Class::class.java.getMethod("getPermittedSubclasses"),
                    Class::class.java.getMethod("isRecord"),
                    Class::class.java.getMethod("getRecordComponents"),
                    11
                )
            } catch (e: NoSuchMethodException) {
                SealedRecordMethods(null, null, null, null, 11)
            }
            versionSpecificReflectionCache = methods
            return methods
        }
        return cached
    }


/**
 * bw chooses the task: LAZY builds a LazyStandaloneTask holding the block, any other mode a
 * StandaloneTask, and the same mode is then handed to start.
 */
fun CoroutineHost.createCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    bw: StartMode = StartMode.DEFAULT,
    block: Function2<*, *, *>,
): StandaloneTask {
    val newContext = CoroutineContexts.newContext(this, context)
    val coroutine = if (bw == StartMode.LAZY) {
        LazyStandaloneTask(newContext, block)
    } else {
        StandaloneTask(newContext, true, true)
    }
    coroutine.start(bw, coroutine, block)
    return coroutine
}

fun withContext(context: CoroutineContext, block: Function2<*, *, *>, uCont: ContextContinuation): Any? {
    // compute new context
    val oldContext = uCont.context
    // A plain plus is enough when no element passes CopyableElementCheck; otherwise foldCopies
    // merges the copyable elements.
    val newContext: CoroutineContext = if (!context.fold(false, CopyableElementCheck.INSTANCE)) {
        oldContext + context
    } else {
        CoroutineContexts.foldCopies(oldContext, context, false)
    }
    // always check for cancellation
    JobChecks.ensureActive(newContext)
    val result: Any?
    if (newContext === oldContext) {
        // FAST PATH #1 -- new context is the same as the old one
        val coroutine = ScopedTask(newContext, uCont)
        result = UndispatchedStarts.start(coroutine, coroutine, block)
    } else if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
        // SLOW PATH -- use new dispatcher
        val coroutine = DispatchingTask(newContext, uCont)
        // The block is dispatched, so it may finish before or after this thread reaches the state
        // loop below.
        CancellableStarts.start(block, coroutine, coroutine)
        // claim the suspension unless the block has already finished
        val unsafe = UnsafeAccess.UNSAFE
        val offset = DispatchingTask.STATE_OFFSET
        // State 0 means undecided, and winning the CAS to 1 marks this call as suspended; 2 means
        // the block already finished, so its unboxed result is returned or its failure thrown; any
        // other value means a second suspension. The loop repeats only when the CAS loses a race.
        do {
            val state = unsafe.getIntVolatile(coroutine, offset)
            if (state != 0) {
                if (state == 2) {
                    val value = StateBoxes.unbox(coroutine.currentState())
                    if (value is CompletedFailure) {
                        throw value.cause
                    }
                    return value
                }
                Failures.illegalState("Already suspended")
                return null
            }
        } while (!unsafe.compareAndSwapInt(coroutine, offset, 0, 1))
        // Reached only after the CAS succeeded, so the block had not finished when this call
        // decided to suspend.
        result = SuspendMarkers.COROUTINE_SUSPENDED
    } else {
        // FAST PATH #2 -- the new dispatcher is the same as the old one
        val coroutine = UndispatchedTask(newContext, uCont)
        // There are changes in the context, so this thread needs to be updated
        val threadContext = coroutine.threadContext
        // Same interceptor but other elements changed: the thread context is switched for the
        // start and restored in finally, even if the block throws.
        val oldValue = ThreadContexts.update(threadContext, null)
        try {
            result = UndispatchedStarts.start(coroutine, coroutine, block)
        } finally {
            ThreadContexts.restore(threadContext, oldValue)
        }
    }
    return result
}

/**
 * A null message maps to ABSENT, not null. EntityKindSwitch.MAP turns the kind's ordinal into a
 * case; each scalar case falls back to an empty value when its has-check fails, case 4 converts
 * child items recursively into a NamedListValue, and the remaining cases report through Failures
 * and yield null if that returns.
 */
fun SettingsMessage?.convertEntity(): ValueNode? {
    if (this == null) {
        return ValueNode.ABSENT
    }
    return when (EntityKindSwitch.MAP[MiscOutlines.ordinalOf(kind)]) {
        1 -> {
            if (hasKind()) StringValue(label) else ValueNode.NO_STRING
        }

        2 -> {
            if (hasName()) NumberValue(ratio) else NumberValue(null)
        }

        3 -> {
            if (hasLabel()) BooleanValue(isEnabled) else BooleanValue(null)
        }

        4 -> {
            val items = ArrayList<ValueNode?>()
            for (item in this.items) {
                items.add(item.convertEntity())
            }
            NamedListValue(this.name, items)
        }

        5 -> {
            Failures.illegalArgument("Unknown type found. Cannot convert entity")
            null
        }

        else -> {
            Failures.illegalState("Invalid entity: $this")
            null
        }
    }
}
/**
 * Long and Int are widened to Double, so numbers above 2^53 lose precision: 9007199254740993L
 * becomes 9007199254740992.0.
 */
fun toJsonValue(value: Any?): ValueNode? {
    return if (value == null) {
        ValueNode.NULL
    } else if (value is String) {
        StringValue(value)
    } else if (value is Double) {
        NumberValue(value)
    } else if (value is Long) {
        NumberValue(value.toDouble())
    } else if (value is Int) {
        NumberValue(value.toDouble())
    } else if (value is Boolean) {
        BooleanValue(value)
    } else if (value is Map<*, *>) {
        val valueMap: Map<*, *> = value
        val objectTree = MapValue()
        // Each value is converted before the key is checked; entries with a null key are dropped,
        // and other keys use toString, so 1 and "1" give the same key.
        valueMap.keys.forEach { key ->
            val valueToAdd = toJsonValue(valueMap[key])
            if (key != null) {
                val stringKey = when (key) {
                    is String -> key
                    else -> key.toString()
                }
                objectTree.put(stringKey, valueToAdd)
            }

        }
        objectTree
    } else if (value is List<*>) {
        val valueList: List<*> = value
        val arrayTree = ListValue()
        // Order is kept, and null elements become NULL nodes rather than being skipped.
        valueList.forEach { listValue ->
            val valueToAdd = toJsonValue(listValue)
            arrayTree.add(valueToAdd)
        }
        arrayTree
    } else {
        Failures.illegalArgument("Invalid value type")
        null
    }
}
