/*
 * An input bar for voice and text in a dialog. It inflates its layout into itself and wires its
 * buttons, text field and a touch area to optional callbacks that the host installs through the
 * setOn... methods. Beyond that, it only decides which controls are enabled and visible.
 * setInputEnabled stores one flag that the send button, text field, record button, touch area and
 * switch buttons all follow. setRecordState then applies the None, Loading or Recording look on
 * top of that and, for None, re-applies the flag. A nested Gson adapter turns a RecordState into a
 * JSON object with a type tag and back.
 */
package com.daldano.common.ui.ai_dialog_input

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.engbright.R
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import android.text.InputFilter
import app.core.AiDialogInputBinding
import app.core.LoadingState
import app.core.RecordState
import app.core.RecordStateNone
import app.core.RecordStateRecording
import app.core.setOnSafeClickListener
import java.lang.reflect.Type

class AiDialogInputView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Bound in init to the child that is inflated with attachToRoot false and then added, so the
     * views it holds sit one level below this layout.
     */
    val binding: AiDialogInputBinding
    /**
     * Holds the last value passed to setInputEnabled. It starts false, so the bar stays disabled
     * until the host enables it, and every send-button check ANDs it in.
     */
    private var isInputEnabled = false
    /**
     * Send is allowed only below this count: a 299-character text enables it and a 300-character
     * text disables it.
     */
    private val maxTextLength = 300
    /**
     * Each callback stays null until its setOn... method is called, and a null callback makes its
     * tap or touch do nothing.
     */
    private var startRecordAction: (() -> Unit)? = null
    private var stopRecordAction: (() -> Unit)? = null
    private var cancelRecordAction: (() -> Unit)? = null
    private var switchToKeyboardAction: (() -> Unit)? = null
    private var switchToMicrophoneAction: (() -> Unit)? = null
    private var sendAction: ((String) -> Unit)? = null
    private var isRecording = false
    /**
     * Keeps the last pulse animation so that startPulse can skip new requests while it is still
     * running.
     */
    private var pulseAnimator: Animator? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_ai_dialogs_input, this, false)
        addView(view)
        binding = AiDialogInputBinding.bind(view)
        binding.sendButton.isEnabled = false
        // Sends the field's whole current text without checking it here; the enabled state set by
        // setSendButtonEnabled is what gates the tap.
        binding.sendButton.setOnSafeClickListener { sendAction?.invoke(binding.editText.text.toString()) }
        binding.microphoneSwitchButton.setOnSafeClickListener { switchToMicrophoneAction?.invoke() }
        binding.keyboardSwitchButton.setOnSafeClickListener { switchToKeyboardAction?.invoke() }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Rechecks on every edit, so the button follows the blank and length rules as the user
            // types.
            override fun afterTextChanged(s: Editable?) {
                setSendButtonEnabled(isInputEnabled)
            }
        })
        // A tap on the record button itself goes to the cancel callback, not to start or stop.
        binding.recordButton.setOnSafeClickListener { cancelRecordAction?.invoke() }
        binding.stopRecordButton.setOnSafeClickListener { stopRecordAction?.invoke() }
        // Applies the initial disabled state to every control once the binding exists.
        setInputEnabled(isInputEnabled)
        // Returning true for every event, including the early return, keeps the whole gesture on
        // this area so that the matching UP or CANCEL arrives here. MOVE and other actions fall
        // through and do nothing.
        binding.recordTouchArea.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Point not in View
                    if (event.x !in (0f..binding.recordTouchArea.width.toFloat()) || event.y !in (0f..binding.recordTouchArea.height.toFloat())) {
                        // A press that lands outside the area is consumed without starting a
                        // recording.
                        return@setOnTouchListener true
                    }
                    startRecordAction?.invoke()
                }

                MotionEvent.ACTION_CANCEL -> cancelRecordAction?.invoke()

                // The release decides the outcome. Lifting outside the bounds, e.g. at y = -20
                // after sliding up, or after the area was made non-clickable cancels; lifting
                // inside calls stop.
                MotionEvent.ACTION_UP -> {
                    if (event.x !in (0f..binding.recordTouchArea.width.toFloat()) || event.y !in (0f..binding.recordTouchArea.height.toFloat()) || !binding.recordTouchArea.isClickable) {
                        cancelRecordAction?.invoke()
                    } else {
                        stopRecordAction?.invoke()
                    }
                }
            }
            true
        }
        // Set after the listener; setInputEnabled keeps it in step with the input.
        binding.recordTouchArea.isClickable = isInputEnabled
    }

    /**
     * Only setInputEnabled calls this. The tint is the same in both states; focus, clickability
     * and filters change.
     */
    private fun setEditTextEnabled(enabled: Boolean) = with(binding.editText) {
        backgroundTintList = context.getColorStateList(R.color.icon_disabled)
        if (enabled) requestFocus() else clearFocus()
        isClickable = enabled
        // The blocking filter returns an empty string for every edit, so typed or pasted
        // characters are dropped while the text already in the field stays.
        filters =
            if (enabled) emptyArray() else arrayOf(InputFilter { _, _, _, _, _, _ -> "" })
    }

    /**
     * All four conditions must hold. For example, with input enabled, "   " fails the blank check
     * and a 300-character text fails the length check.
     */
    private fun setSendButtonEnabled(isEnabled: Boolean) {
        binding.sendButton.isEnabled =
            isEnabled &&
                binding.editText.text.isNotBlank() &&
                binding.editText.text.length < maxTextLength &&
                this.isInputEnabled
    }

    /**
     * setInputEnabled and setRecordState both use this for the switch buttons' look, and the
     * Recording state forces them off whatever the input flag says.
     */
    private fun setSwitchButtonsEnabled(isEnabled: Boolean) {
        binding.microphoneSwitchButton.backgroundTintList = context.getColorStateList(if (isEnabled) R.color.ai_icon else R.color.icon_disabled)
        binding.keyboardSwitchButton.setBackgroundColor(context.getColor(if (isEnabled) R.color.ai_bg_icon else R.color.icon_disabled_bg))
        // DEFAULT_VALUE (0) when enabled: the icon keeps its own colours.
        binding.keyboardSwitchIcon.backgroundTintList = if (isEnabled) null else context.getColorStateList(R.color.icon_disabled)
        binding.microphoneSwitchButton.isEnabled = isEnabled
        binding.keyboardSwitchButton.isEnabled = isEnabled
        binding.keyboardSwitchIcon.isEnabled = isEnabled
    }

    /**
     * volume scales the target: 0 gives 1.0, 0.5 gives 1.15 and 1 gives 1.3. The animation runs
     * for 50 ms from the view's current scale to that target on both axes. Calls that arrive while
     * one is running are ignored, so only some volume updates show.
     */
    fun startPulse(volume: Float) {
        if (pulseAnimator?.isRunning == true) {
            return
        }
        val scale = 1f + (0.3f * volume)
        val scaleRange = binding.pulseView.scaleX..scale
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.pulseView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleRange.start, scaleRange.endInclusive),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleRange.start, scaleRange.endInclusive)
        ).setDuration(50L)
        pulseAnimator?.start()
    }

    /**
     * The flag is stored first because setSendButtonEnabled reads it as well as the argument.
     */
    fun setInputEnabled(isEnabled: Boolean) {
        this.isInputEnabled = isEnabled
        setSendButtonEnabled(isEnabled)
        setEditTextEnabled(isEnabled)
        binding.recordButton.backgroundTintList =
            if (isEnabled) null else context.getColorStateList(R.color.icon_disabled)
        binding.recordButton.isEnabled = isEnabled
        // The touch listener checks this on ACTION_UP, so disabling input during a press turns the
        // release into a cancel.
        binding.recordTouchArea.isClickable = isEnabled
        setSwitchButtonsEnabled(isEnabled)
    }


    fun setOnCancelRecordButtonClicked(action: () -> Unit) {
        this.cancelRecordAction = action
    }

    fun setOnSendButtonClicked(action: (String) -> Unit) {
        this.sendAction = action
    }

    fun setOnStartRecordButtonClicked(action: () -> Unit) {
        this.startRecordAction = action
    }

    fun setOnStopRecordButtonClicked(action: () -> Unit) {
        this.stopRecordAction = action
    }

    fun setOnSwitchToKeyboardButtonClicked(action: () -> Unit) {
        this.switchToKeyboardAction = action
    }

    fun setOnSwitchToMicrophoneButtonClicked(action: () -> Unit) {
        this.switchToMicrophoneAction = action
    }

    /**
     * Each branch sets the record button, icon, indicator, loading view, stop button and pulse
     * visibility itself rather than relying on the previous state.
     */
    fun setRecordState(voiceRecordState: RecordState) {
        when (voiceRecordState) {
            LoadingState -> {
                binding.recordButton.alpha = 0.5f
                binding.recordButton.isEnabled = false
                binding.loadingView.isVisible = true
                binding.recordIcon.setImageResource(R.drawable.ic_microphone_ai_dialog)
                binding.recordIcon.isVisible = true
                binding.recordingIndicator.isVisible = false
                binding.stopRecordButton.isVisible = false
                // Asks the pulse to head back toward scale 1.0 before it is hidden; nothing
                // happens if a pulse is still running.
                startPulse(0f)
                binding.pulseView.isVisible = false
            }

            RecordStateNone -> {
                setSwitchButtonsEnabled(this.isInputEnabled)
                binding.recordButton.alpha = 1f
                binding.recordButton.isEnabled = true

                binding.recordIcon.isVisible = true
                binding.recordingIndicator.isVisible = false
                binding.recordIcon.setImageResource(R.drawable.ic_microphone_ai_dialog)
                binding.loadingView.isVisible = false
                this.isRecording = false
                binding.stopRecordButton.isVisible = false
                binding.pulseView.isVisible = false
                // Re-applies the stored input flag last, so when input is disabled the record
                // button ends up disabled even though it was enabled a few lines above.
                setInputEnabled(this.isInputEnabled)
            }

            is RecordStateRecording -> {
                setSwitchButtonsEnabled(false)

                binding.recordIcon.setImageResource(R.drawable.background_rectangle_corners_6)
                binding.recordButton.alpha = 1f
                binding.recordButton.isEnabled = true
                binding.recordIcon.isVisible = false
                binding.recordingIndicator.isVisible = true
                binding.loadingView.isVisible = false
                binding.stopRecordButton.isVisible = true
                this.isRecording = true
                binding.pulseView.isVisible = true
                binding.pulseView.alpha = 0.2f
                // Each new Recording state with a fresh volume triggers one pulse step; e.g.
                // volume 0.5 grows the pulse toward 1.15.
                startPulse(voiceRecordState.volume)
            }
        }
    }

    /**
     * Takes effect only once it is registered for RecordState on a Gson builder.
     */
    class RecordStateAdapter : JsonSerializer<RecordState>, JsonDeserializer<RecordState> {
        override fun serialize(
            src: RecordState,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val obj = JsonObject()
            when (src) {
                is RecordStateNone -> obj.addProperty("type", "None")
                is LoadingState -> obj.addProperty("type", "Loading")
                is RecordStateRecording -> {
                    obj.addProperty("type", "Recording")
                    // Only Recording carries data; e.g. volume 0.4 gives
                    // {"type":"Recording","volume":0.4}.
                    obj.addProperty("volume", src.volume)
                }
            }
            return obj
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): RecordState {
            // Throws if the element is not a JSON object.
            val obj = json.asJsonObject
            // Matches the tags that serialize writes. A missing type, an unknown type or a
            // Recording without a volume all end in a JsonParseException.
            return when (obj.get("type")?.asString) {
                "None" -> RecordStateNone
                "Loading" -> LoadingState
                "Recording" -> RecordStateRecording(
                    volume = obj.get("volume")?.asFloat
                        ?: throw JsonParseException("Missing 'volume' for Recording")
                )
                null -> throw JsonParseException("Missing 'type' field")
                else -> throw JsonParseException("Unknown RecordState type: ${obj.get("type").asString}")
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
