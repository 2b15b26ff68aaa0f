/*
 * Reads and writes AiDialogTrainingState as a structure of 21 indexed elements. The static block
 * builds one shared descriptor that lists the element names in index order, and a, b, d and c all
 * work against it. b supplies one serializer per index. d decodes into locals and records in a bit
 * mask which indices arrived, then builds the state. c writes the fields back in the same order.
 * Every read and write is opened by beginStructure and closed by endStructure on that descriptor,
 * and elements 7 and 8 take their serializers from AiDialogTrainingState.childSerializers in b, d
 * and c alike.
 */
package app.core;

import java.util.List;

public final class AiDialogTrainingStateSerializer implements h02 {
    /**
     * Single shared instance, created inside the static block because the descriptor's constructor
     * takes it as an argument.
     */
    public static final AiDialogTrainingStateSerializer INSTANCE;
    /**
     * Built once in the static block and returned by a; the names given to it there follow the
     * same order as the indices 0 to 20 that d and c use.
     */
    private static final wi4 descriptor;

    static {
        AiDialogTrainingStateSerializer serializer = new AiDialogTrainingStateSerializer();
        INSTANCE = serializer;
        // The count 21 matches the names registered below and the indices handled by b, d and c.
        mr3 generatedDescriptor = new mr3("com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingState", serializer, 21);
        // Names passed with false (indices 0 to 6 and 8) are exactly the ones c writes
        // unconditionally.
        generatedDescriptor.k("conversationId", false);
        generatedDescriptor.k("scenario", false);
        generatedDescriptor.k("companionName", false);
        generatedDescriptor.k("companionRole", false);
        generatedDescriptor.k("companionAvatar", false);
        generatedDescriptor.k("tasksTotalCount", false);
        generatedDescriptor.k("tasksCompletedCount", false);
        // Names passed with true (index 7 and indices 9 to 20) are exactly the ones c writes only
        // behind a shouldEncodeElementDefault check.
        generatedDescriptor.k("tipState", true);
        generatedDescriptor.k("messages", false);
        generatedDescriptor.k("outcomeMessage", true);
        generatedDescriptor.k("isSendTextMessageError", true);
        generatedDescriptor.k("isSendVoiceMessageError", true);
        generatedDescriptor.k("isWaitingForAiMessage", true);
        generatedDescriptor.k("speakingMessageId", true);
        generatedDescriptor.k("speakingLoadingMessageId", true);
        generatedDescriptor.k("speakingLoadingErrorMessageId", true);
        generatedDescriptor.k("loadingErrorMessageId", true);
        generatedDescriptor.k("isConversationOver", true);
        generatedDescriptor.k("isLikeRated", true);
        generatedDescriptor.k("hintsCount", true);
        generatedDescriptor.k("showTooltip", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Returns the shared descriptor, the same object passed to every begin, decode, encode and end
     * call in this class.
     */
    @Override
    public final wi4 a() {
        return descriptor;
    }

    /**
     * Returns one serializer per index, 0 to 20: tw4.a where d reads Strings, lc2.a where it reads
     * ints, e70.a where it reads booleans, d23.a at the long index 0; entries wrapped in oz6.c sit
     * exactly where d uses decodeNullableSerializableElement (7, 9, 13 to 16, 18).
     */
    @Override
    public final kp2[] b() {
        lu2[] serializers = AiDialogTrainingState.childSerializers;
        return new kp2[]{d23.a, tw4.a, tw4.a, tw4.a, tw4.a, lc2.a, lc2.a, oz6.c((kp2) serializers[7].getValue()), (kp2) serializers[8].getValue(), oz6.c(OutcomeMessageSerializer.INSTANCE), e70.a, e70.a, e70.a, oz6.c(tw4.a), oz6.c(tw4.a), oz6.c(tw4.a), oz6.c(tw4.a), e70.a, oz6.c(e70.a), lc2.a, e70.a};
    }

    /**
     * Decodes one AiDialogTrainingState, either reading all 21 elements in order when the input
     * allows sequential decoding or handling indices one at a time until -1. An element never read
     * keeps the Java initial value set below (null, 0 or false).
     */
    @Override
    public final Object d(r21 decoder) {
        int continueReading = 1;
        wi4 serialDescriptor = descriptor;
        jq0 input = decoder.beginStructure(serialDescriptor);
        // Only entries 7 and 8 are used, as in b.
        lu2[] serializers = AiDialogTrainingState.childSerializers;
        TipState tipState = null;
        List messages = null;
        OutcomeMessage outcomeMessage = null;
        String scenario = null;
        Boolean isLikeRated = null;
        String companionName = null;
        String companionRole = null;
        String companionAvatar = null;
        String speakingMessageId = null;
        String speakingLoadingMessageId = null;
        String speakingLoadingErrorMessageId = null;
        String loadingErrorMessageId = null;
        long conversationId = 0;
        int tasksCompletedCount = 0;
        int tasksTotalCount = 0;
        int hintsCount = 0;
        // Bit i is set once element i is read, e.g. index 9 sets 512 (1 << 9); the final mask is
        // the first constructor argument.
        int mask = 0;
        boolean isSendTextMessageError = false;
        boolean isSendVoiceMessageError = false;
        boolean isWaitingForAiMessage = false;
        boolean isConversationOver = false;
        boolean showTooltip = false;
        // Sequential path: no indices are reported, so every element is read in order 0 to 20 and
        // null is passed as each previous value.
        if (input.decodeSequentially()) {
            conversationId = input.decodeLongElement(serialDescriptor, 0);
            scenario = input.decodeStringElement(serialDescriptor, 1);
            companionName = input.decodeStringElement(serialDescriptor, 2);
            companionRole = input.decodeStringElement(serialDescriptor, 3);
            companionAvatar = input.decodeStringElement(serialDescriptor, 4);
            tasksTotalCount = input.decodeIntElement(serialDescriptor, 5);
            tasksCompletedCount = input.decodeIntElement(serialDescriptor, 6);
            // Uses the same childSerializers entry that b returns wrapped in oz6.c and that c
            // writes with.
            tipState = (TipState) input.decodeNullableSerializableElement(serialDescriptor, 7, (w61) serializers[7].getValue(), null);
            messages = (List) input.decodeSerializableElement(serialDescriptor, 8, (w61) serializers[8].getValue(), null);
            outcomeMessage = (OutcomeMessage) input.decodeNullableSerializableElement(serialDescriptor, 9, OutcomeMessageSerializer.INSTANCE, null);
            isSendTextMessageError = input.decodeBooleanElement(serialDescriptor, 10);
            isSendVoiceMessageError = input.decodeBooleanElement(serialDescriptor, 11);
            isWaitingForAiMessage = input.decodeBooleanElement(serialDescriptor, 12);
            speakingMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 13, tw4.a, null);
            speakingLoadingMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 14, tw4.a, null);
            speakingLoadingErrorMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 15, tw4.a, null);
            loadingErrorMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 16, tw4.a, null);
            isConversationOver = input.decodeBooleanElement(serialDescriptor, 17);
            isLikeRated = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 18, e70.a, null);
            hintsCount = input.decodeIntElement(serialDescriptor, 19);
            showTooltip = input.decodeBooleanElement(serialDescriptor, 20);
            // 2097151 is 2^21 - 1, all 21 low bits set, because every element was read.
            mask = 2097151;
        } else {
            // Indexed path: each index from decodeElementIndex selects one case, which reads that
            // element and sets its own bit.
            while (continueReading != 0) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 ends the loop; elements not reported by then keep their initial values
                    // and their bits stay clear.
                    case -1:
                        continueReading = 0;
                        break;
                    case 0:
                        conversationId = input.decodeLongElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        mask |= 2;
                        scenario = input.decodeStringElement(serialDescriptor, 1);
                        break;
                    case 2:
                        mask |= 4;
                        companionName = input.decodeStringElement(serialDescriptor, 2);
                        break;
                    case 3:
                        mask |= 8;
                        companionRole = input.decodeStringElement(serialDescriptor, 3);
                        break;
                    case 4:
                        mask |= 16;
                        companionAvatar = input.decodeStringElement(serialDescriptor, 4);
                        break;
                    case 5:
                        mask |= 32;
                        tasksTotalCount = input.decodeIntElement(serialDescriptor, 5);
                        break;
                    case 6:
                        mask |= 64;
                        tasksCompletedCount = input.decodeIntElement(serialDescriptor, 6);
                        break;
                    case 7:
                        mask |= 128;
                        // The local's current value is passed as the last argument: null the first
                        // time the index appears, the earlier result if it repeats.
                        tipState = (TipState) input.decodeNullableSerializableElement(serialDescriptor, 7, (w61) serializers[7].getValue(), tipState);
                        break;
                    case 8:
                        mask |= 256;
                        messages = (List) input.decodeSerializableElement(serialDescriptor, 8, (w61) serializers[8].getValue(), messages);
                        break;
                    case 9:
                        mask |= 512;
                        outcomeMessage = (OutcomeMessage) input.decodeNullableSerializableElement(serialDescriptor, 9, OutcomeMessageSerializer.INSTANCE, outcomeMessage);
                        break;
                    case 10:
                        isSendTextMessageError = input.decodeBooleanElement(serialDescriptor, 10);
                        mask |= 1024;
                        break;
                    case 11:
                        isSendVoiceMessageError = input.decodeBooleanElement(serialDescriptor, 11);
                        mask |= 2048;
                        break;
                    case 12:
                        isWaitingForAiMessage = input.decodeBooleanElement(serialDescriptor, 12);
                        mask |= 4096;
                        break;
                    case 13:
                        speakingMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 13, tw4.a, speakingMessageId);
                        mask |= 8192;
                        break;
                    case 14:
                        speakingLoadingMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 14, tw4.a, speakingLoadingMessageId);
                        mask |= 16384;
                        break;
                    case 15:
                        speakingLoadingErrorMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 15, tw4.a, speakingLoadingErrorMessageId);
                        mask |= 32768;
                        break;
                    case 16:
                        loadingErrorMessageId = (String) input.decodeNullableSerializableElement(serialDescriptor, 16, tw4.a, loadingErrorMessageId);
                        mask |= 65536;
                        break;
                    case 17:
                        isConversationOver = input.decodeBooleanElement(serialDescriptor, 17);
                        mask |= 131072;
                        break;
                    case 18:
                        isLikeRated = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 18, e70.a, isLikeRated);
                        mask |= 262144;
                        break;
                    case 19:
                        hintsCount = input.decodeIntElement(serialDescriptor, 19);
                        mask |= 524288;
                        break;
                    case 20:
                        showTooltip = input.decodeBooleanElement(serialDescriptor, 20);
                        mask |= 1048576;
                        break;
                    // An index outside -1 to 20 throws pj2 carrying that index.
                    default:
                        throw new pj2(index);
                }
            }
        }
        // Closes the structure opened above before the object is built, on both paths.
        input.endStructure(serialDescriptor);
        // After the mask, the arguments follow descriptor index order 0 to 20.
        return new AiDialogTrainingState(mask, conversationId, scenario, companionName, companionRole, companionAvatar, tasksTotalCount, tasksCompletedCount, tipState, messages, outcomeMessage, isSendTextMessageError, isSendVoiceMessageError, isWaitingForAiMessage, speakingMessageId, speakingLoadingMessageId, speakingLoadingErrorMessageId, loadingErrorMessageId, isConversationOver, isLikeRated, hintsCount, showTooltip);
    }

    /**
     * Encodes in index order. Elements 0 to 6 and 8 are always written; any other element is
     * written when shouldEncodeElementDefault is true for it or when its value differs from a
     * fixed skip value: null for nullable fields, false for most booleans, 0 for hintsCount, true
     * for isWaitingForAiMessage and showTooltip.
     */
    @Override
    public final void c(oe1 encoder, Object source) {
        AiDialogTrainingState value = (AiDialogTrainingState) source;
        wi4 serialDescriptor = descriptor;
        lq0 output = encoder.beginStructure(serialDescriptor);
        lu2[] serializers = AiDialogTrainingState.childSerializers;
        output.encodeLongElement(serialDescriptor, 0, value.conversationId);
        output.encodeStringElement(serialDescriptor, 1, value.scenario);
        output.encodeStringElement(serialDescriptor, 2, value.companionName);
        output.encodeStringElement(serialDescriptor, 3, value.companionRole);
        output.encodeStringElement(serialDescriptor, 4, value.companionAvatar);
        output.encodeIntElement(serialDescriptor, 5, value.tasksTotalCount);
        output.encodeIntElement(serialDescriptor, 6, value.tasksCompletedCount);
        // Example: with tipState null and shouldEncodeElementDefault false, element 7 is left out,
        // so d keeps it null and leaves bit 128 clear.
        if (output.shouldEncodeElementDefault(serialDescriptor, 7) || value.tipState != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 7, (fj4) serializers[7].getValue(), value.tipState);
        }
        output.encodeSerializableElement(serialDescriptor, 8, (fj4) serializers[8].getValue(), value.messages);
        if (output.shouldEncodeElementDefault(serialDescriptor, 9) || value.outcomeMessage != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 9, OutcomeMessageSerializer.INSTANCE, value.outcomeMessage);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 10) || value.isSendTextMessageError) {
            output.encodeBooleanElement(serialDescriptor, 10, value.isSendTextMessageError);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 11) || value.isSendVoiceMessageError) {
            output.encodeBooleanElement(serialDescriptor, 11, value.isSendVoiceMessageError);
        }
        // Inverted test: true is skipped unless defaults are requested, while false is always
        // written.
        if (output.shouldEncodeElementDefault(serialDescriptor, 12) || !value.isWaitingForAiMessage) {
            output.encodeBooleanElement(serialDescriptor, 12, value.isWaitingForAiMessage);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 13) || value.speakingMessageId != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 13, tw4.a, value.speakingMessageId);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 14) || value.speakingLoadingMessageId != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 14, tw4.a, value.speakingLoadingMessageId);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 15) || value.speakingLoadingErrorMessageId != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 15, tw4.a, value.speakingLoadingErrorMessageId);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 16) || value.loadingErrorMessageId != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 16, tw4.a, value.loadingErrorMessageId);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 17) || value.isConversationOver) {
            output.encodeBooleanElement(serialDescriptor, 17, value.isConversationOver);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 18) || value.isLikeRated != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 18, e70.a, value.isLikeRated);
        }
        // 0 is left out unless defaults are requested; any other count, including a negative one,
        // is written.
        if (output.shouldEncodeElementDefault(serialDescriptor, 19) || value.hintsCount != 0) {
            output.encodeIntElement(serialDescriptor, 19, value.hintsCount);
        }
        // Same inverted test as element 12: true is omitted and false is written.
        if (output.shouldEncodeElementDefault(serialDescriptor, 20) || !value.showTooltip) {
            output.encodeBooleanElement(serialDescriptor, 20, value.showTooltip);
        }
        // Closes the structure after the last element, 20.
        output.endStructure(serialDescriptor);
    }
}
