// The rest of the R8-merged class DialogUtils: library lambdas (ZXing, Lottie, Material tabs, flags)
// and other screens' dialogs. The alert-dialog helpers the built screens use are in
// src/main/java/app/core/DialogUtils.java; these go back into it when their screens come in.
package app.core;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.daldano.presentation.base.alert.DoubleAlertDialog;
import com.daldano.presentation.base.alert.SingleAlertDialog;
import com.engbright.R;
import com.google.android.gms.measurement.AppMeasurementReceiver;
import com.google.android.material.tabs.TabLayout;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class serves many unrelated interfaces. The int kind picked at construction decides which
 * branch of accept, apply, encode and getValue runs, so an instance only behaves as intended for
 * the methods whose switch names its kind or falls to the default branch.
 */
public class DialogUtils implements Dispatcher2, ConsumerCallback, Callback2, FloatEvaluator, Mapper, BarcodeWriter, kotlin.coroutines.f, ResultListener2, ValueCaster, ValueSupplier {
    public static DialogUtils instance;

    /**
     * These are shared instances for kinds 1 through 13, created once when the class loads. They
     * differ only in kind, and showDefaultDialog uses variantFour.
     */
    public static final DialogUtils variantOne = new DialogUtils(1);
    public static final DialogUtils variantTwo = new DialogUtils(2);
    public static final DialogUtils variantThree = new DialogUtils(3);
    public static final DialogUtils variantFour = new DialogUtils(4);
    public static final DialogUtils variantFive = new DialogUtils(5);
    public static final DialogUtils variantSix = new DialogUtils(6);
    public static final DialogUtils variantSeven = new DialogUtils(7);
    public static final DialogUtils variantEight = new DialogUtils(8);
    public static final DialogUtils variantNine = new DialogUtils(9);
    public static final DialogUtils variantTen = new DialogUtils(10);
    public static final DialogUtils variantEleven = new DialogUtils(11);
    public static final DialogUtils variantTwelve = new DialogUtils(12);
    public static final DialogUtils variantThirteen = new DialogUtils(13);

    /**
     * This final selector is read by every switch in the class. A kind with no case of its own
     * takes that method's default branch, for example kind 4 in accept or kind 29 in apply.
     */
    public final int kind;


    /**
     * The receiver argument is ignored and the kind is fixed at 29, which no switch names. Such an
     * instance therefore takes every default branch, which in getValue means the count flag
     * narrowed to int.
     */
    public DialogUtils(AppMeasurementReceiver appMeasurementReceiver) {
        this.kind = 29;
    }

    /**
     * Returns the rectangle the tab indicator should span for view. A null view gives an empty
     * RectF. A TabItemView, when the layout's indicator is not full width, gets a box centred on
     * the tab whose width is the content width. Any other view gets its own left, top, right and
     * bottom.
     */
    public static RectF viewBounds(TabLayout layout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!layout.tabIndicatorFullWidth && (view instanceof TabItemView)) {
            TabItemView tabView = (TabItemView) view;
            int tabContentWidth = tabView.getContentWidth();
            int tabContentHeight = tabView.getContentHeight();
            // The content width is raised to this minimum so a narrow tab still gets a visible
            // indicator; for example, content 10dp wide is widened to 24dp.
            int minRequiredTabWidth = (int) DimensionUtils.dpToPx(tabView.getContext(), 24);
            if (tabContentWidth < minRequiredTabWidth) {
                tabContentWidth = minRequiredTabWidth;
            }
            int tabViewLeft = tabView.getLeft();
            // The centre is the integer midpoint of left and right, so left 100 and right 301 give
            // 200. The box then spans half the content width on each side of that point.
            int centerX = (tabView.getRight() + tabViewLeft) / 2;
            int tabViewTop = tabView.getTop();
            int centerY = (tabView.getBottom() + tabViewTop) / 2;
            int halfWidth = tabContentWidth / 2;
            int halfHeight = tabContentHeight / 2;
            return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + (centerX / 2));
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Packs up to four values from builder into up to three chars. Each char is shifted into its
     * own six-bit place of one number, with the first char highest, and missing positions count as
     * zero. Example: chars 1, 2, 3, 4 pack to 270532, which splits into 4, 32 and 196. An empty
     * builder goes to Preconditions2.fail and then returns null.
     */
    public static String unpackBytes(StringBuilder builder) {
        int length = builder.length();
        if (length != 0) {
            int high = builder.charAt(0) << 18;
            int low = 0;
            int second = length >= 2 ? builder.charAt(1) : (char) 0;
            int withSecond = high + (second << 12);
            int third = length >= 3 ? builder.charAt(2) : (char) 0;
            int withThird = withSecond + (third << 6);
            if (length >= 4) {
                low = builder.charAt(3);
            }
            int packed = withThird + low;
            // The packed number is split into three bytes by shifting right by 16, 8 and 0 and
            // masking each result to 255.
            char first = (char) ((packed >> 16) & 255);
            char middle = (char) ((packed >> 8) & 255);
            char last = (char) (packed & 255);
            StringBuilder sb = new StringBuilder(3);
            sb.append(first);
            // The output length follows the input length: one char in gives one out, two give two,
            // and three or four give three. Padding positions that were only zero are therefore
            // not emitted.
            if (length >= 2) {
                sb.append(middle);
            }
            if (length >= 3) {
                sb.append(last);
            }
            return sb.toString();
        }
        Preconditions2.fail("StringBuilder must not be empty");
        return null;
    }

    @Override
    public void onResult(EncoderState encoderState) {
        String readCodewords = encoderState.message;
        StringBuilder sb = encoderState.codewords;
        StringBuilder stringBuilder = new StringBuilder();
        int restInAscii;
        while (true) {
            boolean hasMore = encoderState.hasMoreCharacters();
            restInAscii = 1;
            if (!hasMore) {
                break;
            }
            int next = encoderState.currentChar();
            // Values 32 to 63 keep their code and values 64 to 94 drop 64, so both land in 0 to
            // 63. For example, 'A' (65) becomes 1 and '1' (49) stays 49. Any other character goes
            // to illegalCharacter.
            if (next >= 32 && next <= 63) {
                stringBuilder.append((char) next);
            } else {
                if (next < 64 || next > 94) {
                    EncoderHelpers.illegalCharacter((char) next);
                    throw null;
                }
                next -= 64;
                stringBuilder.append((char) next);
            }
            encoderState.position++;
            // Characters gather until four are pending, which is exactly what unpackBytes packs
            // into three full bytes.
            if (stringBuilder.length() < 4) {
                continue;
            }
            sb.append(unpackBytes(stringBuilder));
            stringBuilder.delete(0, 4);
            // After a flushed group, if lookAhead for this position with 4 returns anything other
            // than 4, the loop ends and newEncoding is set to 0.
            if (EncoderHelpers.lookAhead(readCodewords, encoderState.position, 4) != 4) {
                encoderState.newEncoding = 0;
                break;
            }
        }
        // Character 31 is appended as the closing marker, so length below counts the pending
        // characters plus one. The count variable removes that one again.
        stringBuilder.append('\u001f');
        try {
            int length = stringBuilder.length();
            if (length == 0) {
                return;
            }
            // With only the marker pending, the symbol is sized for the codewords written so far;
            // if the characters left before skipAtEnd do not fit, it is sized for one more. When
            // they fit in at most two spare codewords, nothing is written. Example: capacity 10, 8
            // codewords and 2 characters left give available 2, so the method returns here.
            if (length == 1) {
                encoderState.updateSymbolInfo(sb.length());
                int available = encoderState.symbolInfo.dataCapacity - sb.length();
                int remainingChars = readCodewords.length() - encoderState.skipAtEnd - encoderState.position;
                if (remainingChars > available) {
                    encoderState.updateSymbolInfo(sb.length() + 1);
                    available = encoderState.symbolInfo.dataCapacity - sb.length();
                }
                if (remainingChars <= available && available <= 2) {
                    return;
                }
            }
            // At most three characters can remain after the loop, so with the marker the length
            // tops out at four.
            if (length > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            int count = length - 1;
            String lastCodeword = unpackBytes(stringBuilder);
            // restInAscii was reset to 1 on the last loop pass. It is cleared when input remains
            // or three characters are pending, and a cleared value means the closing codeword is
            // written.
            if (encoderState.hasMoreCharacters() || count > 2) {
                restInAscii = 0;
            }
            // With at most two pending characters, the symbol is sized to hold them. If that
            // leaves three or more free codewords, the symbol is resized for the packed closing
            // codeword, and that codeword is written instead of rewound.
            if (count <= 2) {
                encoderState.updateSymbolInfo(sb.length() + count);
                if (encoderState.symbolInfo.dataCapacity - sb.length() >= 3) {
                    encoderState.updateSymbolInfo(sb.length() + lastCodeword.length());
                    restInAscii = 0;
                }
            }
            // Otherwise symbolInfo is cleared and position moves back by count, so the next
            // encoding reads those characters again; for example, two pending characters move
            // position back by two.
            if (restInAscii != 0) {
                encoderState.symbolInfo = null;
                encoderState.position -= count;
            } else {
                sb.append(lastCodeword);
            }
        } finally {
            // This runs on every exit from the try block, including both early returns, so
            // encoding 0 is requested even when nothing is written.
            encoderState.newEncoding = 0;
        }
    }

    @Override
    public void accept(Object t) {
        // Every kind does the same thing: t is cast to Throwable and its stack trace is printed. A
        // value of any other type fails with ClassCastException.
        switch (this.kind) {
            case 3:
                ((Throwable) t).printStackTrace();
                return;
            case 7:
                ((Throwable) t).printStackTrace();
                return;
            case 8:
                ((Throwable) t).printStackTrace();
                return;
            case 10:
                ((Throwable) t).printStackTrace();
                return;
            default:
                ((Throwable) t).printStackTrace();
                return;
        }
    }

    @Override
    public Object apply(Object t) {
        // Kind 6 copies an array into a list, kind 11 maps words for the paywall bubbles, and kind
        // 18 builds a progress summary. Any other kind turns a list of work records into a
        // WorkStatus.
        switch (this.kind) {
            case 6: {
                Object[] items = (Object[]) t;
                ArrayList arrayList = new ArrayList<>();
                for (Object item : items) {
                    // Each element is cast to ListEntry as it is added, so a single element of
                    // another type fails the whole call with ClassCastException.
                    arrayList.add((ListEntry) item);
                }
                return arrayList;
            }
            case 11: {
                List it = (List) t;
                // Only the iterable that CollectionsKt.g0 returns for 4 and the list is mapped.
                // collectionSizeOrDefault with default 10 gives the initial capacity of the
                // result.
                Iterable iterable = (Iterable) CollectionsKt.g0(4, it);
                ArrayList arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    WordModel wordModel = (WordModel) iterator.next();
                    // Each mapped entry keeps only the word model's engWord and translation.
                    arrayList.add(new WordsForPaywallBubbles(wordModel.engWord, wordModel.translation));
                }
                return arrayList;
            }
            // Case 12 (the words as the exercises show them) stands in DialogUtils.kt.
            // The input must have exactly five elements. Otherwise the size is reported and null
            // is returned. Each count is its extra plus the stored count, capped at its limit.
            // Example: count 8, extra 5 and limit 10 give 10.
            case 18: {
                Object[] array = (Object[]) t;
                ProgressSummary summary;
                if (array.length == 5) {
                    ProgressStats stats = (ProgressStats) array[0];
                    Integer firstExtra = (Integer) array[1];
                    Integer secondExtra = (Integer) array[2];
                    Integer thirdExtra = (Integer) array[3];
                    Integer fourthExtra = (Integer) array[4];
                    int first = Math.min(stats.firstLimit, firstExtra.intValue() + stats.firstCount);
                    int second = Math.min(stats.secondLimit, secondExtra.intValue() + stats.secondCount);
                    int third = Math.min(stats.thirdLimit, thirdExtra.intValue() + stats.thirdCount);
                    // The constructor receives the capped third count before the first and second
                    // ones. primaryValue, secondaryValue and isActive pass through unchanged.
                    summary = new ProgressSummary(stats.primaryValue, third, first, second, stats.secondaryValue, stats.isActive);
                } else {
                    ErrorReporter.report(array.length, "Array of size 5 expected but got ");
                    summary = null;
                }
                return summary;
            }
            default: {
                // A null or empty list gives null. Otherwise only the first record is read; its
                // fields are copied, and the progress, periodic info and next schedule time are
                // derived from it.
                List workInfoList = (List) t;
                WorkStatus workStatus;
                if (workInfoList != null && workInfoList.size() > 0) {
                    WorkRecord workInfoPojo = (WorkRecord) workInfoList.get(0);
                    List progressList = workInfoPojo.progress;
                    // The status uses the first progress entry, or WorkData.EMPTY when the
                    // progress list is empty.
                    WorkData progress = !((Collection) progressList).isEmpty() ? (WorkData) progressList.get(0) : WorkData.EMPTY;
                    // The stored id must be in UUID string form, or UUID.fromString throws
                    // IllegalArgumentException.
                    UUID id = UUID.fromString(workInfoPojo.id);
                    int state = workInfoPojo.state;
                    // The tags are copied into a new HashSet, so duplicate tags collapse to one
                    // and later changes to the record's list do not reach the status.
                    HashSet tags = new HashSet<>((Collection) workInfoPojo.tags);
                    WorkData output = workInfoPojo.output;
                    int runAttemptCount = workInfoPojo.runAttemptCount;
                    int generation = workInfoPojo.generation;
                    WorkConstraints constraints = workInfoPojo.constraints;
                    long initialDelay = workInfoPojo.initialDelay;
                    long intervalDuration = workInfoPojo.intervalDuration;
                    PeriodicInfo periodicInfo;
                    // Periodic info exists only when the interval is nonzero; a record with
                    // interval 0 gets null.
                    if (intervalDuration != 0L) {
                        periodicInfo = new PeriodicInfo(intervalDuration, workInfoPojo.flexDuration);
                    } else {
                        periodicInfo = null;
                    }
                    int currentState = workInfoPojo.state;
                    long nextScheduleTime;
                    // Only state 1 gets a computed next run time, and every other state reports
                    // Long.MAX_VALUE. A positive run attempt count is passed as isBackedOff,
                    // together with the backoff policy and delay.
                    if (currentState == 1) {
                        String tag = WorkSpecs.TAG;
                        boolean isBackedOff = currentState == 1 && runAttemptCount > 0;
                        nextScheduleTime = ScheduleCalculator.nextRunTime(isBackedOff, runAttemptCount, workInfoPojo.backoffPolicy,
                                workInfoPojo.backoffDelay, workInfoPojo.lastEnqueueTime, workInfoPojo.periodCount,
                                intervalDuration != 0L, initialDelay, workInfoPojo.flexDuration, intervalDuration,
                                workInfoPojo.nextScheduleTimeOverride);
                    } else {
                        nextScheduleTime = Long.MAX_VALUE;
                    }
                    workStatus = new WorkStatus(id, state, tags, output, progress, runAttemptCount, generation, constraints,
                            initialDelay, periodicInfo, nextScheduleTime, workInfoPojo.stopReason);
                } else {
                    workStatus = null;
                }
                return workStatus;
            }
        }
    }

    @Override
    public Object evaluate(JsonColorReader jsonColorReader, float f) {
        // Scales the float read from the reader by f; for example, a stored 2.5 with f equal to 4
        // gives 10.0.
        return Float.valueOf(JsonValues.parseFloat(jsonColorReader) * f);
    }

    public void showEndTrainingDialog(Context context, Function0 endTrainingAction, Function0 cancelTrainingAction, DismissAction dismissAction) {
        // The end-training label is paired with endTrainingAction and the cancel label with
        // cancelTrainingAction, and dismissAction goes along unchanged. The trailing 1120 is
        // passed to showAlertDialog as given, with this as the first argument.
        showAlertDialog(this, context, context.getString(R.string.end_training), context.getString(R.string.your_progress_wont_be_saved), context.getString(R.string.end_training_button), endTrainingAction, context.getString(R.string.cancel), cancelTrainingAction, dismissAction, 1120);
    }

    @Override
    public BitGrid encode(String contents, int format, EnumMap hints) {
        // Kind 15 draws contents as an Aztec symbol on a bitmap of at least 200 by 200. Any other
        // kind picks a writer by the format's ordinal and passes it the same three arguments.
        switch (this.kind) {
            case 15: {
                // When hints lack a key, the defaults are ISO-8859-1 text, 33 percent error
                // correction, and layers 0, which starts a search for the smallest size that fits.
                // Hint values are read through toString, so a non-numeric value makes parseInt
                // throw NumberFormatException.
                Charset charset = StandardCharsets.ISO_8859_1;
                HintKey characterSetKey = HintKey.CHARACTER_SET;
                if (hints.containsKey(characterSetKey)) {
                    charset = Charset.forName(hints.get(characterSetKey).toString());
                }
                HintKey errorCorrectionKey = HintKey.ERROR_CORRECTION;
                int eccPercent = hints.containsKey(errorCorrectionKey) ? Integer.parseInt(hints.get(errorCorrectionKey).toString()) : 33;
                HintKey layersKey = HintKey.AZTEC_LAYERS;
                int layers;
                if (hints.containsKey(layersKey)) {
                    layers = Integer.parseInt(hints.get(layersKey).toString());
                } else {
                    layers = 0;
                }
                // Only format 1 is encoded. Any other format goes to reject with the format's name
                // and then to the final return of null.
                if (format == 1) {
                    byte[] bytes = contents.getBytes(charset);
                    Object tables = TextEncoderTables.DEFAULT;
                    // states holds the partial encodings still kept after each byte. It starts
                    // with the single empty state, grows as each byte is read, and is pruned by
                    // simplify.
                    List states = Collections.singletonList(EncodeCost.EMPTY);
                    int index = 0;
                    int maxFullLayers;
                    while (true) {
                        int length = bytes.length;
                        // pairCode stays 5 for a colon followed by a space. It is set to 2 for a
                        // carriage return followed by a line feed, 3 for a period then a space, 4
                        // for a comma then a space, and 0 otherwise. The byte after the last one
                        // reads as 0, so a pair cannot start on the final byte.
                        int pairCode = 5;
                        maxFullLayers = 32;
                        if (index >= length) {
                            break;
                        }
                        int nextIndex = index + 1;
                        byte next;
                        if (nextIndex < bytes.length) {
                            next = bytes[nextIndex];
                        } else {
                            next = 0;
                        }
                        byte current = bytes[index];
                        if (current != 13) {
                            if (current != 44) {
                                if (current != 46) {
                                    if (current != 58 || next != 32) {
                                        pairCode = 0;
                                    }
                                } else if (next == 32) {
                                    pairCode = 3;
                                } else {
                                    pairCode = 0;
                                }
                            } else if (next == 32) {
                                pairCode = 4;
                            } else {
                                pairCode = 0;
                            }
                        } else if (next == 10) {
                            pairCode = 2;
                        } else {
                            pairCode = 0;
                        }
                        // A matched pair is taken as one code. Each state may emit it as pairCode
                        // in mode 4, or with a short shift unless already in mode 4. A period or
                        // comma pair may also be emitted as two mode 2 codes, 16 minus pairCode
                        // and then 1. A state with a positive count advances over both bytes.
                        // index then skips the second byte, on top of the usual increment.
                        if (pairCode > 0) {
                            LinkedList updated = new LinkedList<>();
                            for (EncodeCost encodeCost : (List<EncodeCost>) states) {
                                EncodeCost closed = encodeCost.closeRun(index);
                                updated.add(closed.addMatch(4, pairCode));
                                if (encodeCost.mode != 4) {
                                    updated.add(closed.addShortMatch(4, pairCode));
                                }
                                if (pairCode == 3 || pairCode == 4) {
                                    updated.add(closed.addMatch(2, 16 - pairCode).addMatch(2, 1));
                                }
                                if (encodeCost.count > 0) {
                                    updated.add(encodeCost.advance(index).advance(nextIndex));
                                }
                            }
                            states = TextEncoderTables.simplify(updated);
                            index = nextIndex;
                        } else {
                            LinkedList updated = new LinkedList<>();
                            for (EncodeCost encodeCost : (List<EncodeCost>) states) {
                                // Masking with 0xff turns the byte into an index from 0 to 255
                                // into charMap. An entry above 0 is the character's code in that
                                // mode.
                                char c = (char) (bytes[index] & 0xff);
                                int[][] charMap = TextEncoderTables.charMap;
                                int mode = encodeCost.mode;
                                int inCurrentMode;
                                if (charMap[mode][c] > 0) {
                                    inCurrentMode = 1;
                                } else {
                                    inCurrentMode = 0;
                                }
                                EncodeCost closed = null;
                                // Each of the five modes that holds the character may be latched
                                // to when the current mode lacks it, is itself the current mode,
                                // or is mode 2. It may also be reached by a one-character shift
                                // when the shift table entry is 0 or more. closeRun is computed
                                // once per state and reused for all of these.
                                for (int targetMode = 0; targetMode <= 4; targetMode++) {
                                    int code = charMap[targetMode][c];
                                    if (code > 0) {
                                        if (closed == null) {
                                            closed = encodeCost.closeRun(index);
                                        }
                                        if (inCurrentMode == 0 || targetMode == mode || targetMode == 2) {
                                            updated.add(closed.addMatch(targetMode, code));
                                        }
                                        if (inCurrentMode == 0 && TextEncoderTables.shiftTable[mode][targetMode] >= 0) {
                                            updated.add(closed.addShortMatch(targetMode, code));
                                        }
                                    }
                                }
                                // A state also extends its byte run through advance, unless its
                                // count is 0 or less and its current mode already holds the
                                // character.
                                if (encodeCost.count <= 0 && charMap[mode][c] != 0) {
                                    continue;
                                }
                                updated.add(encodeCost.advance(index));
                            }
                            states = TextEncoderTables.simplify(updated);
                        }
                        index++;
                    }
                    // The cheapest final state is chosen with ComparatorFactory2(13). Its tokens
                    // are linked backwards from lastToken, so they are put back in order before
                    // each one appends its bits.
                    EncodeCost best = (EncodeCost) Collections.min(states, new ComparatorFactory2(13));
                    LinkedList tokens = new LinkedList<>();
                    for (CodeToken token = best.closeRun(bytes.length).lastToken; token != null; token = token.previous) {
                        tokens.addFirst(token);
                    }
                    BitVector result = new BitVector();
                    Iterator it = tokens.iterator();
                    while (it.hasNext()) {
                        ((CodeToken) it.next()).appendTo(result, bytes);
                    }
                    int size = result.size;
                    // Error correction takes eccPercent of the data bits, plus 11. For example,
                    // 100 data bits at 33 percent give 33 plus 11, which is 44, for a total of 144
                    // bits to place.
                    int eccBits = eccPercent * size / 100;
                    int compactBase = 11;
                    int totalEccBits = eccBits + 11;
                    int totalSizeBits = size + totalEccBits;
                    // Word size by layer count: 6 for layers 1-2, 8 for 3-8, 10 for 9-22, 12 for 23-32.
                    int[] wordSizes = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12};
                    encoding: {
                        int compact;
                        int layerCount;
                        int totalBitsInLayer;
                        int wordSize;
                        BitVector stuffedBits;
                        layersChosen: {
                            if (layers == 0) {
                                stuffedBits = null;
                                wordSize = 0;
                                // Candidates 0 to 3 are compact symbols of 1 to 4 layers, and 4 to
                                // 32 are full symbols with that many layers. Capacity is 88
                                // (compact) or 112 (full) plus 16 per layer, all times the layer
                                // count. With 144 bits needed, compact 1 layer (104) is skipped,
                                // and compact 2 layers (240) is tried with word size 6.
                                for (int candidate = 0; candidate <= 32; candidate++) {
                                    if (candidate <= 3) {
                                        compact = 1;
                                    } else {
                                        compact = 0;
                                    }
                                    if (compact != 0) {
                                        layerCount = candidate + 1;
                                    } else {
                                        layerCount = candidate;
                                    }
                                    totalBitsInLayer = ((compact != 0 ? 88 : 112) + (layerCount << 4)) * layerCount;
                                    if (totalSizeBits <= totalBitsInLayer) {
                                        // Stuffed bits are recomputed only when the word size
                                        // differs from the previous candidate's; otherwise the
                                        // earlier result is reused.
                                        if (stuffedBits == null || wordSize != wordSizes[layerCount]) {
                                            wordSize = wordSizes[layerCount];
                                            stuffedBits = CodecUtils.encodeBits(result, wordSize);
                                        }
                                        int usableBits = totalBitsInLayer - totalBitsInLayer % wordSize;
                                        // A candidate fits when the stuffed data plus the
                                        // error-correction bits fit in the capacity rounded down
                                        // to whole words, and, for compact symbols, the stuffed
                                        // data is at most 64 words. Running past candidate 32
                                        // rejects the data.
                                        if ((compact == 0 || stuffedBits.size <= wordSize << 6) && stuffedBits.size + totalEccBits <= usableBits) {
                                            break layersChosen;
                                        }
                                    }
                                }
                                Preconditions2.reject("Data too large for an Aztec code");
                                break encoding;
                            }
                            // A user-given layer count is negative for compact symbols and
                            // positive for full ones, so -3 means compact with 3 layers. More than
                            // 4 compact or 32 full layers is rejected, as is data that does not
                            // fit that size.
                            if (layers < 0) {
                                compact = 1;
                            } else {
                                compact = 0;
                            }
                            layerCount = Math.abs(layers);
                            if (layerCount > (compact != 0 ? 4 : maxFullLayers)) {
                                Preconditions2.reject(Preconditions.join(layers, "Illegal value ", " for layers"));
                                break encoding;
                            }
                            totalBitsInLayer = ((compact != 0 ? 88 : 112) + (layerCount << 4)) * layerCount;
                            wordSize = wordSizes[layerCount];
                            int usableBits = totalBitsInLayer - totalBitsInLayer % wordSize;
                            stuffedBits = CodecUtils.encodeBits(result, wordSize);
                            int stuffedSize = stuffedBits.size;
                            if (totalEccBits + stuffedSize > usableBits) {
                                Preconditions2.reject("Data to large for user specified layer");
                                break encoding;
                            }
                            if (compact != 0 && stuffedSize > wordSize << 6) {
                                Preconditions2.reject("Data to large for user specified layer");
                                break encoding;
                            }
                        }
                        // CodecUtils.decodeBlocks builds messageBits from the stuffed data, the
                        // layer capacity and the word size. Those bits are read one by one below
                        // as the layers are drawn.
                        BitVector messageBits = CodecUtils.decodeBlocks(stuffedBits, totalBitsInLayer, wordSize);
                        int messageWords = stuffedBits.size / wordSize;
                        BitVector modeMessage = new BitVector();
                        BitVector modeBits;
                        // The mode message stores the layer count minus 1 and the data word count
                        // minus 1. Compact symbols use 2 and 6 bits, expanded to 28; full symbols
                        // use 5 and 11 bits, expanded to 40. Both expansions use 4-bit words.
                        if (compact != 0) {
                            modeMessage.appendBits(layerCount - 1, 2);
                            messageWords--;
                            modeMessage.appendBits(messageWords, 6);
                            modeBits = CodecUtils.decodeBlocks(modeMessage, 28, 4);
                        } else {
                            modeMessage.appendBits(layerCount - 1, 5);
                            messageWords--;
                            modeMessage.appendBits(messageWords, 11);
                            modeBits = CodecUtils.decodeBlocks(modeMessage, 40, 4);
                        }
                        // baseSize is the side length without grid lines: 11 plus 4 per layer for
                        // compact, 14 plus 4 per layer for full symbols. For full symbols,
                        // alignment skips the centre line and one line per 15 cells outward.
                        // Example: full with 4 layers gives baseSize 30, half 15, matrixSize 31
                        // and origin 15, so base 14 maps to 14 and base 15 maps to 16.
                        int baseSize = (compact == 0 ? 14 : compactBase) + (layerCount << 2);
                        int[] alignment = new int[baseSize];
                        int matrixSize;
                        if (compact != 0) {
                            for (int k = 0; k < baseSize; k++) {
                                alignment[k] = k;
                            }
                            matrixSize = baseSize;
                        } else {
                            int half = baseSize / 2;
                            matrixSize = (half - 1) / 15 * 2 + (baseSize + 1);
                            int origin = matrixSize / 2;
                            for (int k = 0; k < half; k++) {
                                int shifted = k / 15 + k;
                                alignment[half - k - 1] = origin - shifted - 1;
                                alignment[half + k] = shifted + origin + 1;
                            }
                        }
                        BitGrid matrix = new BitGrid(matrixSize, matrixSize);
                        int rowOffset = 0;
                        // Layers are drawn from the outer edge inward. Each side of a layer has
                        // rowSize positions, two bits deep, where rowSize is 4 per remaining layer
                        // plus 9 (compact) or 12 (full). The four sides read consecutive runs of
                        // twice rowSize bits, so one layer consumes eight times rowSize bits.
                        for (int layer = 0; layer < layerCount; layer++) {
                            int rowSize = (layerCount - layer << 2) + (compact != 0 ? 9 : 12);
                            for (int column = 0; column < rowSize; column++) {
                                int columnOffset = column << 1;
                                for (int k = 0; k < 2; k++) {
                                    if (messageBits.getBit(rowOffset + columnOffset + k)) {
                                        int layerOffset = layer << 1;
                                        matrix.set(alignment[layerOffset + k], alignment[layerOffset + column]);
                                    }
                                    if (messageBits.getBit((rowSize << 1) + rowOffset + columnOffset + k)) {
                                        int layerOffset = layer << 1;
                                        matrix.set(alignment[layerOffset + column], alignment[baseSize - 1 - layerOffset - k]);
                                    }
                                    if (messageBits.getBit((rowSize << 2) + rowOffset + columnOffset + k)) {
                                        int edge = baseSize - 1 - (layer << 1);
                                        matrix.set(alignment[edge - k], alignment[edge - column]);
                                    }
                                    if (messageBits.getBit(rowSize * 6 + rowOffset + columnOffset + k)) {
                                        int layerOffset = layer << 1;
                                        matrix.set(alignment[baseSize - 1 - layerOffset - column], alignment[layerOffset + k]);
                                    }
                                }
                            }
                            rowOffset += rowSize << 3;
                        }
                        // The mode message goes on a ring around the centre, 5 cells out for
                        // compact and 7 for full symbols. Each side takes 7 or 10 bits. On full
                        // symbols, k/5 steps over the centre line between the two halves of a
                        // side.
                        int center = matrixSize / 2;
                        if (compact != 0) {
                            for (int k = 0; k < 7; k++) {
                                int offset = center - 3 + k;
                                if (modeBits.getBit(k)) {
                                    matrix.set(offset, center - 5);
                                }
                                if (modeBits.getBit(k + 7)) {
                                    matrix.set(center + 5, offset);
                                }
                                if (modeBits.getBit(20 - k)) {
                                    matrix.set(offset, center + 5);
                                }
                                if (modeBits.getBit(27 - k)) {
                                    matrix.set(center - 5, offset);
                                }
                            }
                        } else {
                            for (int k = 0; k < 10; k++) {
                                int offset = k / 5 + (center - 5 + k);
                                if (modeBits.getBit(k)) {
                                    matrix.set(offset, center - 7);
                                }
                                if (modeBits.getBit(k + 10)) {
                                    matrix.set(center + 7, offset);
                                }
                                if (modeBits.getBit(29 - k)) {
                                    matrix.set(offset, center + 7);
                                }
                                if (modeBits.getBit(39 - k)) {
                                    matrix.set(center - 7, offset);
                                }
                            }
                        }
                        // fillSymmetric is given the centre with 5 for compact or 7 for full
                        // symbols. Full symbols also get grid lines at every other cell, placed at
                        // the centre plus and minus multiples of 16, one step per 15 base cells.
                        if (compact != 0) {
                            CodecUtils.fillSymmetric(matrix, center, 5);
                        } else {
                            CodecUtils.fillSymmetric(matrix, center, 7);
                            int k = 0;
                            int gridOffset = 0;
                            while (k < baseSize / 2 - 1) {
                                for (int line = center & 1; line < matrixSize; line += 2) {
                                    int low = center - gridOffset;
                                    matrix.set(low, line);
                                    int high = center + gridOffset;
                                    matrix.set(high, line);
                                    matrix.set(line, low);
                                    matrix.set(line, high);
                                }
                                k += 15;
                                gridOffset += 16;
                            }
                        }
                        // The matrix is scaled by the largest whole factor that fits a canvas of
                        // at least 200 by 200, then centred. A 31 by 31 matrix becomes 6 pixels
                        // per module, 186 in all, with 7 pixels of padding on each side. Matrices
                        // wider than 200 keep factor 1.
                        int width = matrix.width;
                        int outputWidth = Math.max(200, width);
                        int height = matrix.height;
                        int outputHeight = Math.max(200, height);
                        int multiple = Math.min(outputWidth / width, outputHeight / height);
                        int leftPadding = (outputWidth - width * multiple) / 2;
                        int topPadding = (outputHeight - height * multiple) / 2;
                        BitGrid output = new BitGrid(outputWidth, outputHeight);
                        int inputY = 0;
                        while (inputY < height) {
                            int outputX = leftPadding;
                            int inputX = 0;
                            while (inputX < width) {
                                if (matrix.get(inputX, inputY)) {
                                    output.setRegion(outputX, topPadding, multiple, multiple);
                                }
                                inputX++;
                                outputX += multiple;
                            }
                            inputY++;
                            topPadding += multiple;
                        }
                        return output;
                    }
                } else {
                    Preconditions2.reject("Can only encode AZTEC, but got ".concat(Preconditions.formatName(format)));
                }
                return null;
            }
            default: {
                BarcodeWriter writer;
                // Ordinal 0 uses this class as the writer, with kind 15. Ordinals with no case,
                // such as 9, 12 and 13, go to reject and return null.
                switch (Preconditions.formatOrdinal(format)) {
                    case 0:
                        writer = new DialogUtils(15);
                        break;
                    case 1:
                        writer = new SimpleBarWriter();
                        break;
                    case 2:
                        writer = new LinearCodeWriter(2);
                        break;
                    case 3:
                        writer = new LinearCodeWriter(3);
                        break;
                    case 4:
                        writer = new LinearCodeWriter(1);
                        break;
                    case 5:
                        writer = new GridCodeWriter(17);
                        break;
                    case 6:
                        writer = new ProductCodeWriter(1);
                        break;
                    case 7:
                        writer = new ProductCodeWriter(0);
                        break;
                    case 8:
                        writer = new LinearCodeWriter(0);
                        break;
                    case 10:
                        writer = new GridCodeWriter(20);
                        break;
                    case 11:
                        writer = new SquareCodeWriter(20);
                        break;
                    case 14:
                        writer = new ExtendedCodeWriter(2);
                        break;
                    case 15:
                        writer = new ProductCodeWriter(2);
                        break;
                    default:
                        Preconditions2.reject("No encoder available for format ".concat(Preconditions.formatName(format)));
                        return null;
                }
                return writer.encode(contents, format, hints);
            }
        }
    }

    public void showSkipAudioDialog(Context context, Function0 onConfirm) {
        String message = context.getString(R.string.skip_audio);
        String yesLabel = context.getString(R.string.yes);
        String noLabel = context.getString(R.string.no);
        // There is no title, and the buttons are labelled yes and no. Only yes runs an action,
        // onConfirm wrapped in ActionWrapper(1, ...); no and dismissal pass null. The value 1890
        // reaches showAlertDialog as given.
        showAlertDialog(this, context, null, message, yesLabel, new ActionWrapper(1, onConfirm), noLabel, null, null, 1890);
    }

    public void layoutDivider(TabLayout tabLayout, View currentTab, View selectedTab, float alphaDiff, Drawable indicatorToDrawable) {
        // Bounds for both tab views come from viewBounds, and left and right are blended by
        // alphaDiff through ColorUtils.lerp. The drawable keeps its current top and bottom. A null
        // view contributes an empty rectangle.
        RectF selectedTabBounds = viewBounds(tabLayout, currentTab);
        RectF indicatorToBounds = viewBounds(tabLayout, selectedTab);
        int left = ColorUtils.lerp((int) selectedTabBounds.left, alphaDiff, (int) indicatorToBounds.left);
        int top = indicatorToDrawable.getBounds().top;
        int right = ColorUtils.lerp((int) selectedTabBounds.right, alphaDiff, (int) indicatorToBounds.right);
        indicatorToDrawable.setBounds(left, top, right, indicatorToDrawable.getBounds().bottom);
    }

    @Override
    public Object convert(Object value) {
        // This only casts, so a value that is not a PayloadItem throws ClassCastException, while
        // null passes through.
        return (PayloadItem) value;
    }

    @Override
    public Object getValue() {
        // Each kind first calls get on its holder's INSTANCE, then reads and casts the matching
        // flag. Kinds 23 and 24 give Booleans, 25 a Long, 26 a Double and 27 a String. Any other
        // kind gives the count flag as an int.
        switch (this.kind) {
            case 23: {
                BooleanFlagsHolder.INSTANCE.get();
                return (Boolean) BooleanFlags.flag.value();
            }
            case 24: {
                FeatureFlagsHolder.INSTANCE.get();
                return (Boolean) FeatureFlags.flag.value();
            }
            case 25: {
                ConfigFlagsHolder.INSTANCE.get();
                return (Long) ConfigFlags.longFlag.value();
            }
            case 26: {
                RatioFlagsHolder.INSTANCE.get();
                return (Double) RatioFlags.doubleFlag.value();
            }
            case 27: {
                ConfigFlagsHolder.INSTANCE.get();
                return (String) ConfigFlags.stringFlag.value();
            }
            default: {
                ConfigFlagsHolder.INSTANCE.get();
                // The Long is narrowed by a plain cast that keeps only the low 32 bits, so
                // 4294967297 would come out as 1.
                return (int) ((Long) ConfigFlags.countFlag.value()).longValue();
            }
        }
    }

    public DialogUtils(int kind) {
        // Used for the shared variants and for writers created in encode, such as kind 15. The
        // value is stored as given, with no check.
        this.kind = kind;
    }

    @Override
    public Object apply(Object t1, Object t2) {
        // Pairs the count with the entry in that order. Either cast fails with ClassCastException
        // on a value of another type.
        Integer count = (Integer) t1;
        ProgressEntry entry = (ProgressEntry) t2;
        return new Pair<>(count, entry);
    }

    public static void showDefaultDialog(Context context) {
        // Each call creates a new DefaultDialogCallback(13) and shows the connection-error dialog
        // through the shared kind-4 instance.
        DefaultDialogCallback dismissAction = new DefaultDialogCallback(13);
        variantFour.showConnectionErrorDialog(context, dismissAction);
    }
}
