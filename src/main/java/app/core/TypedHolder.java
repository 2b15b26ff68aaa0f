/*
 * Checks a learner's answer against exercise content, logs a purchase, and turns text with
 * <m>…</m> tags into styled spannable text, all through one holder whose kind, set once by the
 * constructor, decides what primary and secondary hold. The answer-checking constructor stores the
 * exercise type and the answer, and apply then reads the exercise content passed in as the
 * Function's input. The styling constructor stores a Context and a compiled tag pattern.
 * applySpans uses the pattern to find the tags, and spanFor uses the Context to resolve colour
 * resources. accept reads primary and secondary as an offer and a product.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import com.daldano.data.server.OffersItem;
import com.engbright.R;

/**
 * One class whose meaning depends on kind: the constructor picks what primary and secondary hold,
 * and each method assumes the kind that built it. Calling a method on a holder built for another
 * kind fails with a ClassCastException. Only the app-wired kind 25, the span styler (kind 21) and
 * the purchase log (accept) are here; the merged class's other members wait in TypedHolder.screens.java
 * and TypedHolder.library.java.
 */
public class TypedHolder implements Function, Consumer {
    public static TypedHolder sharedInstance;
    /**
     * apply's switch has only a default branch, so every kind reaches the exercise check.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * primary becomes the ExerciseType and secondary the learner's answer, a String for types 0 to
     * 2 or a List for type 3.
     */
    public TypedHolder(ExerciseType exerciseType, UserLanguageRepository userLanguageRepository, Object answer) {
        kind = 25;
        primary = exerciseType;
        secondary = answer;
    }

    @Override
    public Object apply(Object obj) {
        boolean correct = false;
        switch (kind) {
            default: {
                ExerciseContent content = (ExerciseContent) obj;
                Object answer = secondary;
                // getClass() throws NullPointerException for a null content before any field is
                // read.
                content.getClass();
                String expectedText = content.text;
                ExerciseType type = (ExerciseType) primary;
                switch (type.ordinal()) {
                    case 0: {
                        String answerText = (String) answer;
                        expectedText.getClass();
                        // Both sides pass through TextNormalizer, then compare without regard to
                        // case.
                        correct = (TextNormalizer.normalize(answerText).equalsIgnoreCase(TextNormalizer.normalize(expectedText)));
                        break;
                    }
                    case 1: {
                        // The accepted answers are the alternative answers with the main answer
                        // appended. The loop stops at the first one that matches after
                        // normalization, and correct stays false if none match or the list is
                        // empty.
                        List acceptedAnswers = CollectionsKt.plus((Collection) content.alternativeAnswers, content.answer);
                        correct = false;
                        if (!acceptedAnswers.isEmpty()) {
                            Iterator iterator = acceptedAnswers.iterator();
                            while (iterator.hasNext()) {
                                String accepted = (String) iterator.next();
                                String answerText = (String) answer;
                                accepted.getClass();
                                if (TextNormalizer.normalize(answerText).equalsIgnoreCase(TextNormalizer.normalize(accepted))) {
                                    correct = true;
                                    break;
                                }
                                correct = false;
                            }
                        }
                        break;
                    }
                    case 2: {
                        String answerText = (String) answer;
                        expectedText.getClass();
                        // Type 2 compares the same way as type 0, against the content text.
                        correct = (TextNormalizer.normalize(answerText).equalsIgnoreCase(TextNormalizer.normalize(expectedText)));
                        break;
                    }
                    case 3:
                        // The order matters here: the answer list must equal the content parts
                        // element by element.
                        correct = (((List) answer).equals(content.parts));
                        break;
                    default:
                        // An ordinal beyond 3 is an ExerciseType this check does not cover, and it
                        // ends in this exception.
                        throw new NoWhenBranchMatchedException();
                }
                return correct;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // The subscription that starts the purchase (PurchaseUseCase.purchase) is logged with the
        // offer and product it buys.
        obj.getClass();
        AppLogger2 logger = AppLogger2.logger;
        logger.log("[PURCHASE_USE_CASE] executing PurchaseUseCase for:");
        // primary must be an OffersItem and secondary a ProductCatalog, or the casts throw. Their
        // toString output forms the log lines.
        logger.log("[PURCHASE_USE_CASE] offer: " + ((OffersItem) primary));
        logger.log("[PURCHASE_USE_CASE] product: " + ((ProductCatalog) secondary));
    }

    /** Kind 21 is the text decorator (TextDecorator): applySpans styles the "<m>" tagged parts of a text. */
    public TypedHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                primary = context;
                // Flag 32 is Pattern.DOTALL, so a tagged part may span line breaks. The lazy .+?
                // ends each part at the nearest closing tag, and an empty <m></m> is not matched.
                secondary = Pattern.compile("<m>(.+?)</m>", 32);
                break;
            default:
                // The other kinds' constructors wait in TypedHolder.screens.java.
                break;
        }
    }

    /**
     * Styles are used in order, one per tagged part, so the caller must pass at least as many
     * styles as there are parts. Any extra styles are ignored.
     */
    public SpannableStringBuilder applySpans(String source, TextStyle... spans) {
        source.getClass();
        Matcher matcher = ((Pattern) secondary).matcher(source);
        SpannableStringBuilder spannable = new SpannableStringBuilder(source);
        // The matcher scans the unchanged source while the builder shrinks, so groupOffset counts
        // the characters already removed. Example: in "a <m>bc</m> d <m>e</m>" the first match
        // 2..11 becomes "bc" and the offset grows by 7, so the second match at 14..22 maps to
        // 7..15 in the edited text.
        int groupOffset = 0;
        int iteration = 0;
        while (matcher.find()) {
            int matchStart = matcher.start() - groupOffset;
            int matchEnd = matcher.end() - groupOffset;
            String captured = matcher.group(1);
            Object spanFromText = spanFor(spans[iteration]);
            if (spanFromText instanceof List) {
                Iterator iterator = ((Iterable) spanFromText).iterator();
                while (iterator.hasNext()) {
                    // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                    spannable.setSpan(iterator.next(), matchStart, matchEnd, 17);
                }
            } else {
                spannable.setSpan(spanFromText, matchStart, matchEnd, 17);
            }
            // Spans are attached to the whole tagged range first. The tags are then removed by
            // replacing that range with the inner text.
            spannable.replace(matchStart, matchEnd, captured);
            groupOffset += (matchEnd - matchStart) - captured.length();
            iteration++;
        }
        return spannable;
    }

    /**
     * Builds the Android span for one style. A ListHolder yields a List of spans, which applySpans
     * attaches one by one, and colours are resource ids resolved through the stored Context.
     */
    public Object spanFor(TextStyle spanType) {
        Context context = (Context) primary;
        if (spanType instanceof IntegerState) {
            return new StyleSpan(((IntegerState) spanType).value);
        }
        if (spanType instanceof IntValueHolder2) {
            return new ForegroundColorSpan(context.getColor(((IntValueHolder2) spanType).value));
        }
        if (spanType instanceof SizeStyle) {
            return new AbsoluteSizeSpan(((SizeStyle) spanType).size);
        }
        if (spanType instanceof StrikeStyle) {
            return new StrikethroughSpan();
        }
        if (spanType instanceof InvalidStyle) {
            return new BackgroundColorSpan(context.getColor(R.color.chat_text_invalid_bg));
        }
        if (spanType instanceof ListHolder) {
            Iterable spanList = (Iterable) ((ListHolder) spanType).items;
            // The initial capacity is the item count when items is a Collection, or 10 otherwise.
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(spanList, 10));
            for (TextStyle nestedSpan : (Iterable<TextStyle>) spanList) {
                mapped.add(spanFor(nestedSpan));
            }
            return mapped;
        }
        // Any style type not handled above ends here (the other styles wait in
        // TypedHolder.screens.java).
        throw new ProcessingException(0);
    }

    /**
     * Stores both values unchecked. The methods that later cast them decide which types are valid.
     */
    public TypedHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves primary and secondary null, so this holder can only be used with methods that read
     * neither of them.
     */
    public TypedHolder(int kind, boolean z) {
        this.kind = kind;
    }
}
