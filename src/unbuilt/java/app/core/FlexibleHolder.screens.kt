// The rest of the R8-merged class FlexibleHolder: an AlertDialog builder, a retry counter, a char
// buffer and kotlinx-serialization's JSON tree reader (library code), and other screens' callbacks.
// The topics-learned screen's topic loader and binder are in src/main/java/app/core/FlexibleHolder.kt.
package app.core

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import androidx.appcompat.app.AlertController.RecycleListView
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment
import com.engbright.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.delay

/**
 * Bundles several unrelated roles into one class chosen by variant: a dialog builder, a backoff
 * retry counter, a growable char buffer that can go back to a shared pool, a bottom-sheet view
 * command, and a recursive JSON tree reader. Every role keeps its state in the same two fields,
 * number and payload. Each method casts payload to the type its role expects, so calling a method
 * on a holder built for another role throws ClassCastException. The JSON reader pulls tokens from
 * the JsonTokenLexer in payload, and parseElement, parseArray, readObjectDeep and parsePrimitive
 * call one another to build the element tree, with number as the object depth. The char buffer
 * uses number as its used length: append grows it through ensureCapacity, and toString reads only
 * the used part.
 */
private const val TC_OTHER: Byte = 0
private const val TC_STRING: Byte = 1
private const val TC_COMMA: Byte = 4
private const val TC_COLON: Byte = 5
/**
 * The opening and closing tokens come in pairs, and the container readers rely on this: if token
 * still holds the opening class after the loop, no entry was read.
 */
private const val TC_BEGIN_OBJ: Byte = 6
private const val TC_END_OBJ: Byte = 7
private const val TC_BEGIN_LIST: Byte = 8
private const val TC_END_LIST: Byte = 9

/**
 * Multi-purpose holder; [variant] selects which of its roles (dialog builder, retry counter,
 * char buffer, JSON tree reader, Rx callback) the instance plays.
 */
class FlexibleHolder : ViewCommand, ItemConsumer, ItemMapper {

    /**
     * Set once by each constructor; among the members here, only toString reads it, printing the
     * buffer for variant 8.
     */
    @JvmField
    val variant: Int

    /**
     * A shared int slot whose meaning depends on the role: the dialog theme id, the retry limit,
     * the value handed to the bottom sheet's H, the used length of the char buffer, or the JSON
     * object depth.
     */
    @JvmField
    var number: Int = 0

    /**
     * A shared object slot holding the role's state: DialogParams, the AtomicInteger attempt
     * counter, a BottomSheetBehavior, a CharArray or the JsonTokenLexer. Methods cast it without
     * checking.
     */
    @JvmField
    var payload: Any? = null

    /**
     * variant 11 starts with number 255 and no payload. Other variants get number 1 and a
     * one-element list holding null.
     */
    constructor(marker: Byte, variant: Int) {
        this.variant = variant
        when (variant) {
            11 -> {
                number = 255
                payload = null
            }
            else -> {
                number = 1
                // Collections.singletonList is immutable, so its single null element cannot be
                // replaced or removed through payload.
                payload = Collections.singletonList(null)
            }
        }
    }


    /**
     * Stores its arguments as given, and nothing here checks that number and payload fit the role
     * that variant selects.
     */
    constructor(number: Int, serializable: Serializable?, variant: Int) {
        this.variant = variant
        this.number = number
        payload = serializable
    }

    /**
     * The JSON reader starts at depth 0 (number's default), which parseElement counts up toward
     * 200.
     */
    constructor(config: JsonReaderConfig, lexer: JsonTokenLexer?) {
        // Every parse method casts payload to a non-null JsonTokenLexer, so a null lexer makes the
        // first parse call fail.
        variant = 9
        payload = lexer
    }

    /**
     * payload is the attempt counter used by retryWithBackoff. number is the attempt limit.
     */
    constructor(maxAttempts: Int) {
        variant = 3
        number = maxAttempts
        // Each holder gets its own counter starting at 0, so attempts are never shared between
        // holders.
        payload = AtomicInteger(0)
    }

    constructor(context: Context) {
        variant = 0
        // The theme is resolved once from 0 and then resolved again for the wrapper. number keeps
        // the first result, which createDialog passes to ThemedDialog.
        val theme = ThemedDialog.resolveTheme(context, 0)
        payload = DialogParams(ContextThemeWrapper(context, ThemedDialog.resolveTheme(context, theme)))
        number = theme
    }

    /**
     * Sets only variant; number stays 0 and payload stays null until something assigns them.
     */
    constructor(marker: Char, variant: Int) {
        this.variant = variant
    }

    /**
     * Both branches put items into payload, and number ends as 0 either way.
     */
    constructor(items: ArrayList<*>?, variant: Int) {
        this.variant = variant
        when (variant) {
            12 -> payload = items
            else -> {
                number = 0
                payload = items
            }
        }
    }

    /**
     * Only flags is kept, in payload; choices is not stored.
     */
    constructor(number: Int, choices: Array<ChoiceItem>, flags: BooleanArray?) {
        variant = 10
        this.number = number
        payload = flags
    }

    /** Waits 2^attempt seconds and reports `true`, or reports `false` once all attempts are used. */
    suspend fun retryWithBackoff(callback: RetryCallback) {
        // The counter holds the number of attempts already made. Once it reaches maxAttempts the
        // callback gets false and no delay runs.
        val attempts = payload as AtomicInteger
        if (attempts.get() >= number) {
            callback.invoke(false)
            return
        }
        // Backoff doubles on each attempt: attempt 0 waits 1000 ms, 1 waits 2000 ms, 2 waits 4000
        // ms.
        val delayTime = (2.0.pow(attempts.get()) * 1000.0).toLong()
        // delay suspends without blocking the thread. If the coroutine is cancelled during the
        // wait, delay throws CancellationException, so the callback is not called and the counter
        // stays as it was.
        delay(delayTime)
        // The counter is only incremented after the callback returns, so a callback that re-enters
        // here sees the same attempt index.
        callback.invoke(true)
        (payload as AtomicInteger).incrementAndGet()
    }


    /**
     * Used only by the holder that carries a BottomSheetBehavior; it passes number to H.
     */
    override fun perform(view: View?): Boolean {
        (payload as BottomSheetBehavior<*>).H(number)
        // Always returns true.
        return true
    }

    /**
     * Builds a ThemedDialog with theme id number from the DialogParams in payload, copying each
     * optional part onto the dialog's controller only when its param is non-null. Where the
     * controller already has the matching view, that view is updated at once as well.
     */
    fun createDialog(): ThemedDialog {
        val dialogParams = payload as DialogParams
        val context = dialogParams.context
        val dialog = ThemedDialog(context, number)
        val customTitleView = dialogParams.customTitleView
        val controller = dialog.controller
        // A custom title view replaces both the title text and the icon.
        if (customTitleView != null) {
            controller.customTitleView = customTitleView
        } else {
            val title = dialogParams.title
            if (title != null) {
                controller.title = title
                // The title is stored on the controller either way; the view is updated only when
                // it already exists.
                val titleView = controller.titleView
                if (titleView != null) {
                    titleView.setText(title)
                }
            }
            val icon = dialogParams.icon
            if (icon != null) {
                controller.icon = icon
                val iconView = controller.iconView
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE)
                    iconView.setImageDrawable(icon)
                }
            }
        }
        val message = dialogParams.message
        if (message != null) {
            controller.message = message
            val messageView = controller.messageView
            if (messageView != null) {
                messageView.setText(message)
            }
        }
        val positiveButtonText = dialogParams.positiveButtonText
        if (positiveButtonText != null) {
            val positiveListener = dialogParams.positiveButtonListener
            // Without a listener, no handler message is attached and the button only closes the
            // dialog.
            val positiveMessage = if (positiveListener != null) {
                controller.handler.obtainMessage(DialogInterface.BUTTON_POSITIVE, positiveListener)
            } else {
                null
            }
            controller.positiveButtonText = positiveButtonText
            controller.positiveButtonMessage = positiveMessage
        }
        if (dialogParams.adapter != null) {
            // The list view is inflated with no parent, so it takes no layout params from a
            // container.
            val listView = dialogParams.inflater.inflate(controller.listLayout, null) as RecycleListView
            // Single-choice lists use the single-choice row layout and CHOICE_MODE_SINGLE.
            val layoutId = if (dialogParams.isSingleChoice) {
                controller.singleChoiceItemLayout
            } else {
                controller.listItemLayout
            }
            val adapter = dialogParams.adapter
            controller.adapter = adapter ?: ChoiceListAdapter(context, layoutId, android.R.id.text1, null)
            // checkedItem is copied as given; it decides which row, if any, starts checked.
            controller.checkedItem = dialogParams.checkedItem
            if (dialogParams.onClickListener != null) {
                // Item clicks go through ListItemClickHandler, which receives both the params and
                // the controller.
                listView.setOnItemClickListener(ListItemClickHandler(dialogParams, controller))
            }
            if (dialogParams.isSingleChoice) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE)
            }
            controller.listView = listView
        }
        dialog.setCancelable(dialogParams.cancelable)
        // Only cancelable dialogs are closed by a touch outside.
        if (dialogParams.cancelable) {
            dialog.setCanceledOnTouchOutside(true)
        }
        // Both listeners are always set to null, so cancelling or dismissing runs no callback set
        // up by this builder.
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(null)
        val keyListener = dialogParams.onKeyListener
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener)
        }
        return dialog
    }

    /** Grows the char buffer to hold [additional] more chars, at least doubling it. */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        // Example: 10 chars used, 3 more, buffer of 12. newSize 13 exceeds 12, so the buffer grows
        // to 20 (double 10). With 10 more instead, newSize 20 is not below 20, so it grows to 20.
        val newSize = additional + oldSize
        val buffer = payload as CharArray
        // Also grows when newSize equals the buffer size.
        if (buffer.size <= newSize) {
            // doubled comes from oldSize, the used length, not from the current buffer size.
            val doubled = oldSize * 2
            payload = Arrays.copyOf(buffer, if (newSize < doubled) doubled else newSize)
        }
    }

    fun hasValue(): Boolean {
        // The cast fails if payload holds something other than PendingValue.
        return (payload as PendingValue?) != null
    }

    /**
     * Reads one JSON value at the lexer's position. Strings and bare words become primitives, '{'
     * is read here as a JsonObject, '[' goes to parseArray, and any other token is reported
     * through fail. Nested values call parseElement again, so each level adds a stack frame until
     * the depth reaches 200.
     */
    fun parseElement(): JsonElement {
        val source = payload as JsonTokenLexer
        val tokenClass = source.peekNextToken()
        // TC_STRING is a quoted token. TC_OTHER is an unquoted one, such as a number, true, false
        // or null.
        if (tokenClass == TC_STRING) return parsePrimitive(true)
        if (tokenClass == TC_OTHER) return parsePrimitive(false)
        if (tokenClass == TC_BEGIN_OBJ) {
            val result: JsonElement
            // number tracks object nesting depth. At the 200th nested object, parsing moves to
            // DeepRecursiveFunction so deep input cannot overflow the thread stack.
            if (++number != 200) {
                // token begins as the class returned when '{' is consumed, and the checks after
                // the loop compare it with TC_BEGIN_OBJ.
                var token = source.consumeToken(TC_BEGIN_OBJ)
                // A comma right after '{' is rejected here, before any key is read.
                if (source.peekNextToken() == TC_COMMA) {
                    source.fail("Unexpected leading comma")
                }
                val entries = LinkedHashMap<String, JsonElement>()
                while (source.canConsumeValue()) {
                    val key = source.consumeString()
                    source.consumeToken(TC_COLON)
                    // LinkedHashMap keeps keys in input order. A repeated key replaces the earlier
                    // value but keeps its first position.
                    entries[key] = parseElement()
                    // Example: for {"a":1,"b":2}, the first pass reads ',' and continues, the
                    // second reads '}' and breaks. token ends as TC_END_OBJ, so neither branch
                    // after the loop runs.
                    token = source.nextToken()
                    if (token == TC_COMMA) {
                        continue
                    }
                    if (token != TC_END_OBJ) {
                        source.fail("Expected end of the object or comma")
                    }
                    break
                }
                // If token still equals TC_BEGIN_OBJ, no entry was read and the closing brace is
                // still pending, for example in "{}".
                if (token == TC_BEGIN_OBJ) {
                    source.consumeToken(TC_END_OBJ)
                } else if (token == TC_COMMA) {
                    // Ending on a comma means the last value was followed by ',' with nothing
                    // after it.
                    failOnTrailingComma(source, "object")
                }
                result = JsonObject(entries)
            } else {
                // Deeply nested input continues on the heap instead of the call stack
                result = DeepRecursiveFunction<Unit, JsonElement> {
                    // Inside the deep function the next token picks the branch again, and only
                    // objects go through readObjectDeep and callRecursive.
                    when ((payload as JsonTokenLexer).peekNextToken()) {
                        TC_STRING -> parsePrimitive(true)
                        TC_OTHER -> parsePrimitive(false)
                        TC_BEGIN_OBJ -> readObjectDeep()
                        else -> parseElement()
                    }
                }.invoke(Unit)
            }
            // Restores the depth on the way out, so sibling objects are not counted as nesting.
            number--
            return result
        }
        // From here on only '[' is valid; a colon, a comma or a closing token fails here.
        if (tokenClass != TC_BEGIN_LIST) {
            source.fail("Cannot read Json element because of unexpected " + tokenDescription(tokenClass))
        }
        return parseArray()
    }

    /**
     * Reads an array starting at '[' into a JsonArray, parsing each element with parseElement.
     */
    fun parseArray(): JsonArray {
        val source = payload as JsonTokenLexer
        // The first token is the opening '['. If no element follows, token stays TC_BEGIN_LIST and
        // the closing bracket is consumed after the loop.
        var token = source.nextToken()
        if (source.peekNextToken() == TC_COMMA) {
            source.fail("Unexpected leading comma")
        }
        val result = ArrayList<JsonElement>()
        // Example: for [1,2], the loop reads 1 then ',', then 2 then ']'. token ends as
        // TC_END_LIST, so neither branch after the loop runs.
        while (source.canConsumeValue()) {
            result.add(parseElement())
            token = source.nextToken()
            // Only a comma or ']' may follow an element. Anything else fails at the lexer's
            // current position.
            if (token != TC_COMMA) {
                val isEnd = token == TC_END_LIST
                val position = source.currentPosition
                if (!isEnd) {
                    source.fail("Expected end of the array or comma", position)
                }
            }
        }
        // Same empty-container and trailing-comma handling as for objects.
        if (token == TC_BEGIN_LIST) {
            source.consumeToken(TC_END_LIST)
        } else if (token == TC_COMMA) {
            failOnTrailingComma(source, "array")
        }
        return JsonArray(result)
    }

    /** Reads an object whose values are parsed through the recursive scope. */
    suspend fun DeepRecursiveScope<Unit, JsonElement>.readObjectDeep(): JsonElement {
        val source = payload as JsonTokenLexer
        // Follows the object branch of parseElement, but number is not changed here, because the
        // depth limit has already been reached when this runs.
        var token = source.consumeToken(TC_BEGIN_OBJ)
        if (source.peekNextToken() == TC_COMMA) {
            source.fail("Unexpected leading comma")
        }
        val entries = LinkedHashMap<String, JsonElement>()
        while ((payload as JsonTokenLexer).canConsumeValue()) {
            val key = (payload as JsonTokenLexer).consumeString()
            (payload as JsonTokenLexer).consumeToken(TC_COLON)
            // Values go through callRecursive instead of parseElement, keeping deep nesting on the
            // heap.
            entries[key] = callRecursive(Unit)
            token = (payload as JsonTokenLexer).nextToken()
            if (token != TC_COMMA) {
                if (token != TC_END_OBJ) {
                    (payload as JsonTokenLexer).fail("Expected end of the object or comma")
                }
                break
            }
        }
        val lexer = payload as JsonTokenLexer
        if (token == TC_BEGIN_OBJ) {
            lexer.consumeToken(TC_END_OBJ)
        } else if (token == TC_COMMA) {
            failOnTrailingComma(lexer, "object")
        }
        return JsonObject(entries)
    }

    /**
     * Quoted tokens are read with consumeString and bare ones with consumeStringLenient. The
     * isString flag is stored in the JsonLiteral together with the text.
     */
    fun parsePrimitive(isString: Boolean): JsonPrimitive {
        val source = payload as JsonTokenLexer
        val content = if (!isString) {
            source.consumeStringLenient()
        } else {
            source.consumeString()
        }
        // Only the unquoted word null becomes JsonNull. A quoted "null" stays a string literal.
        if (!isString && content == "null") {
            return JsonNull
        }
        return JsonLiteral(content, isString)
    }

    /** Returns the char buffer to the shared pool while the pool stays under its limit. */
    fun release() {
        // The shared pool object also serves as the lock below.
        val pool = CharBufferPool.shared
        val buffer = payload as CharArray
        // The pool is shared, so the total and the deque are updated under one lock.
        synchronized(pool) {
            val total = pool.totalChars
            // Buffers that would bring the pooled total to MAX_POOLED_CHARS or beyond are not
            // kept.
            if (buffer.size + total < BufferLimits.MAX_POOLED_CHARS) {
                pool.totalChars = total + buffer.size
                pool.arrays.addLast(buffer)
            }
        }
    }

    /**
     * Writes text after the used part of the char buffer, growing the buffer first if needed.
     */
    fun append(text: String) {
        val length = text.length
        // An empty string leaves the buffer and length untouched.
        if (length == 0) {
            return
        }
        // Example: a buffer of 16 with number 10 and a 6-char text gives newSize 16, which is not
        // below the size. The buffer therefore grows to 20, double the used length.
        ensureCapacity(number, length)
        val buffer = payload as CharArray
        // number is the used length, so text is written after existing chars and number then
        // advances by its length.
        text.toCharArray(buffer, number, 0, text.length)
        number += length
    }

    override fun toString(): String {
        return when (variant) {
            // Only variant 8 prints buffer contents, limited to the used length number.
            8 -> String(payload as CharArray, 0, number)
            else -> super.toString()
        }
    }
}
