/*
 * Writes and reads AiDialogUserInputState as a structure of three optional elements: two booleans
 * and a record state. Serializing skips an element that holds its default value unless the format
 * asks for defaults. Deserializing records in a bit mask which elements were present and hands
 * that mask to the state's constructor.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object AiDialogUserInputStateSerializer : GeneratedSerializer<AiDialogUserInputState> {
  /**
   * Element indexes 0, 1 and 2 here must match the indexes used in serialize, deserialize and
   * childSerializers.
   */
  private val serialDescriptor: SerialDescriptor =
    EnumNameMap("com.daldano.presentation.trainings.ai_dialogs.training.AiDialogUserInputState", this, 3).apply {
      addElement("isKeyboardInputMode", true)
      addElement("isUserInputEnabled", true)
      addElement("voiceRecordState", true)
    }

  override val descriptor: SerialDescriptor
    get() = serialDescriptor

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = AiDialogUserInputState.childSerializers
    val booleanSerializer = Boolean.serializer()
    return arrayOf(booleanSerializer, booleanSerializer, serializers[2].value)
  }

  override fun serialize(encoder: Encoder, value: AiDialogUserInputState) {
    val voiceRecordState = value.voiceRecordState
    val isUserInputEnabled = value.isUserInputEnabled
    val isKeyboardInputMode = value.isKeyboardInputMode
    val serialDesc = serialDescriptor
    val beginStructure = encoder.beginStructure(serialDesc)
    val serializers = AiDialogUserInputState.childSerializers
    // Keyboard mode is written only when false, user input only when true, and the record state
    // only when not RecordStateNone. These are the values the format may omit.
    if (beginStructure.shouldEncodeElementDefault(serialDesc, 0) || !isKeyboardInputMode) {
      beginStructure.encodeBooleanElement(serialDesc, 0, isKeyboardInputMode)
    }
    if (beginStructure.shouldEncodeElementDefault(serialDesc, 1) || isUserInputEnabled) {
      beginStructure.encodeBooleanElement(serialDesc, 1, isUserInputEnabled)
    }
    if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || voiceRecordState != RecordStateNone) {
      beginStructure.encodeSerializableElement(serialDesc, 2, serializers[2].value, voiceRecordState)
    }
    beginStructure.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): AiDialogUserInputState {
    val voiceRecordState: RecordState?
    val isUserInputEnabled: Boolean
    val isKeyboardInputMode: Boolean
    val fieldMask: Int
    val serialDesc = serialDescriptor
    val beginStructure = decoder.beginStructure(serialDesc)
    val serializers = AiDialogUserInputState.childSerializers
    // Sequential decoding reads all three elements in order, so every bit of the mask is set (7 =
    // 1|2|4).
    if (beginStructure.decodeSequentially()) {
      val keyboardInputMode = beginStructure.decodeBooleanElement(serialDesc, 0)
      val decodeBooleanElement = beginStructure.decodeBooleanElement(serialDesc, 1)
      isKeyboardInputMode = keyboardInputMode
      isUserInputEnabled = decodeBooleanElement
      voiceRecordState = beginStructure.decodeSerializableElement(serialDesc, 2, serializers[2].value, null) as RecordState?
      fieldMask = 7
    } else {
      var decoding = true
      var keyboardInputMode = false
      var userInputEnabled = false
      var recordState: RecordState? = null
      var mask = 0
      // Each index read sets its bit: 0 gives 1, 1 gives 2, 2 gives 4. Example: input with only
      // isUserInputEnabled gives mask 2 and leaves keyboard mode false and record state null. An
      // index of -1 ends the loop, and any other index throws UnknownFieldException.
      while (decoding) {
        val decodeElementIndex = beginStructure.decodeElementIndex(serialDesc)
        if (decodeElementIndex == -1) {
          decoding = false
        } else if (decodeElementIndex == 0) {
          keyboardInputMode = beginStructure.decodeBooleanElement(serialDesc, 0)
          mask = mask or 1
        } else if (decodeElementIndex == 1) {
          userInputEnabled = beginStructure.decodeBooleanElement(serialDesc, 1)
          mask = mask or 2
        } else if (decodeElementIndex == 2) {
          // The record state decoded so far is passed back in, so a repeated element is decoded
          // with it as the old value.
          recordState = beginStructure.decodeSerializableElement(serialDesc, 2, serializers[2].value, recordState) as RecordState?
          mask = mask or 4
        } else {
          throw UnknownFieldException(decodeElementIndex)
        }
      }
      voiceRecordState = recordState
      isUserInputEnabled = userInputEnabled
      isKeyboardInputMode = keyboardInputMode
      fieldMask = mask
    }
    beginStructure.endStructure(serialDesc)
    return AiDialogUserInputState(fieldMask, isKeyboardInputMode, isUserInputEnabled, voiceRecordState)
  }
}
