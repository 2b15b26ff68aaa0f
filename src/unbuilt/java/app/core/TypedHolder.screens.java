// The app screens' lambdas of the R8-merged class TypedHolder (billing zip, the
// exercise answer mapper, span styling, the AI-dialog audio error, the action counter): they go back into
// TypedHolder when those screens come in. Out of the build.
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.os.Binder;
import android.os.Looper;
import android.os.UserManager;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Choreographer;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.animation.Animation;
import com.daldano.data.server.OffersItem;
import com.engbright.R;
import com.google.android.gms.common.api.Status;
import com.google.android.material.datepicker.MaterialCalendar;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every method here works on the shared kind, primary and secondary fields, and the types those
 * fields hold depend on kind. Kind 5 keeps an AtomicInteger counter in primary and an
 * AtomicBoolean flag in secondary. spanFor and the default constructor path keep a Context in
 * primary. reportAudioError expects the view model in primary and the error text in secondary. A
 * method called on a holder of the wrong kind fails at its first cast.
 */
class TypedHolderScreenParts {

    // From TypedHolder.apply (its kind-25 default stays in TypedHolder):
    @Override
    public Object apply(Object obj) {
        boolean z = false;
        // The kind chooses the body and also the type of obj: case 11 expects the list of purchase
        // records and case 20 a String.
        switch (kind) {
            case 11: {
                List purchases = (List) obj;
                // Dereferences the list up front, so a null list throws NullPointerException
                // before any product query starts.
                purchases.getClass();
                AsyncValue purchasesSource = Observable2.fromList(purchases);
                BillingManager billingManager = (BillingManager) primary;
                Iterable iterable = (Iterable) purchases;
                // The capacity only sizes the backing array; the list starts empty, and the loop
                // below adds one id per purchase in list order.
                ArrayList productIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(iterable, 10));
                for (PurchaseRecord record : (Iterable<PurchaseRecord>) iterable) {
                    // There is no deduplication: two purchases of the same product add its id
                    // twice, so the query receives it twice.
                    productIds.add(record.productId);
                }
                // Each purchase's productId is queried, in list order, and the details are zipped
                // with the purchase stream.
                return Observable2.zip(purchasesSource, billingManager.queryProductDetails((String) secondary, productIds), ErrorType.COMBINE);
            }
            case 20: {
                String it = (String) obj;
                // As in case 11, a null string fails here with NullPointerException.
                it.getClass();
                Context context = ((EventTracker) primary).context;
                // The string goes to a ContextTask built with the tracker's context and 8, and
                // each result of that AsyncValue is mapped by a ResultMapper over the
                // ExerciseContent held in secondary.
                return new AsyncValue(3, new ContextTask(context, 8, it)).map(new ResultMapper((ExerciseContent) secondary, 0));
            }
        }
    }

    /**
     * With kind 5, tryAcquire and unblock2 keep a count of active holders under this object's
     * lock. Once the disabled flag is set, acquisition is refused and the count is not raised.
     */
    public boolean tryAcquire() {
        boolean canAcquire;
        // The flag check and the increment sit inside the same monitor that unblock2 takes, so a
        // decrement cannot land between reading the flag and raising the count.
        synchronized (this) {
            AtomicBoolean isDisabled = (AtomicBoolean) secondary;
            canAcquire = !isDisabled.get();
            if (canAcquire) {
                ((AtomicInteger) primary).incrementAndGet();
            }
        }
        // A false result means the count was not raised; that caller must not call unblock2, or
        // the count falls below zero and unblock2 throws.
        return canAcquire;
    }


    // spanFor's bold, colour, size, list, strike and invalid styles are in TypedHolder (kind 21); the
    // others wait here.
    public Object spanFor(TextStyle spanType) {
        // Colours and sizes are read from this context's resources on every call, so each call
        // builds a new span and nothing is cached between calls.
        Context context = (Context) primary;
        if (spanType instanceof ColoredStrikeStyle) {
            int color = context.getColor(R.color.icon_danger);
            // getDimensionPixelOffset returns whole pixels by truncating the scaled value, and the
            // int is widened to float for the span.
            float thickness = context.getResources().getDimensionPixelOffset(R.dimen.strikeThickness);
            Integer secondaryColor = context.getColor(R.color.text_secondary);
            // The span receives the danger colour, the secondary text colour and the thickness, in
            // that order.
            return new ColoredStrikeSpan(color, secondaryColor, thickness);
        }
        if (spanType instanceof HighlightStyle) {
            // The four sizes follow the two colours in this order: body text size, one margin, one
            // and a half margins and the corner radius, each in whole pixels.
            return new HighlightSpan(
                    context.getColor(R.color.paywall_text_highlight),
                    context.getColor(R.color.text_constant_inverse),
                    context.getResources().getDimensionPixelOffset(R.dimen.textBody1),
                    context.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOne),
                    context.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOneHalf),
                    context.getResources().getDimensionPixelOffset(R.dimen.tutorialPaywallSpanRadius)
            );
        }
        if (spanType instanceof CustomStyle) {
            // Only this style carries its own payload, and its value is passed to the span as it
            // stands.
            return new CustomStyleSpan(((CustomStyle) spanType).value);
        }
        // Any style type not handled above ends here through throwNotSupported.
        CrashHandlerTask.throwNotSupported();
        return null;
    }


    public void unblock2() {
        synchronized (this) {
            AtomicInteger activeTasks = (AtomicInteger) primary;
            activeTasks.decrementAndGet();
            // The count is read after the decrement, inside the lock. With one active holder it
            // goes from 1 to 0 and the call returns; with none it goes from 0 to -1 and throws.
            int current = activeTasks.get();
            // The count must never drop below zero. An unblock2 with no matching successful
            // tryAcquire throws, and the count is left decremented.
            if (current < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * primary must hold the AiDialogViewModel and secondary the error text as a String.
     */
    public void reportAudioError() {
        AiDialogViewModel viewModel = (AiDialogViewModel) primary;
        StateHolder2 stateHolder = viewModel.stateLiveData;
        AiDialogTrainingState trainingState = (AiDialogTrainingState) stateHolder.getValue();
        AiDialogTrainingState updatedState = null;
        if (trainingState != null) {
            String audioError = (String) secondary;
            // Only the audio error is replaced, and the mask argument keeps every other field from
            // the current state. A null state is published as null.
            updatedState = AiDialogTrainingState.copy(
                    trainingState,
                    0,
                    0,
                    null,
                    null,
                    null,
                    false,
                    false,
                    false,
                    null,
                    null,
                    audioError,
                    null,
                    null,
                    0,
                    2039807
            );
        }
        // The state is published first and the failure is reported after, on every call, even when
        // the state was null.
        stateHolder.setValue(updatedState);
        // The report carries the conversation id, the Sound domain and the CantGetAudio cause,
        // with null as the last argument.
        EventReporter.report(viewModel.errorReporter, viewModel.getConversationId(), ErrorDomain.Sound, ErrorCause.CantGetAudio, null);
    }


    /**
     * A new counter holder starts with count 0 and flag false, so tryAcquire succeeds and raises
     * the count until the flag is set.
     */
    public TypedHolder(ActionInvoker actionInvoker) {
        kind = 5;
        primary = new AtomicInteger(0);
        secondary = new AtomicBoolean(false);
    }


    public TypedHolder(Context context, int i) {
        // The kind is stored before the switch, so the holder's later methods see the same kind
        // that chose the fields filled here.
        kind = i;
        switch (i) {
            case 4: {
                // Of all the calendar styles read here, only indices 9 and 10 are kept, in primary
                // and secondary. The array is recycled after the last read.
                TypedArray t2 = context.obtainStyledAttributes(ThemeAttrs.resolveOrThrow(com.appsflyer.R.attr.materialCalendarStyle, context,
                        MaterialCalendar.class.getCanonicalName()).data, StyleableIds.MATERIAL_CALENDAR);
                ValueMapper.create(context, t2.getResourceId(4, 0));
                ValueMapper.create(context, t2.getResourceId(2, 0));
                ValueMapper.create(context, t2.getResourceId(3, 0));
                ValueMapper.create(context, t2.getResourceId(5, 0));
                // Index 7 is read as a colour state list; if none is returned, the getDefaultColor
                // call below throws NullPointerException.
                ColorStateList colorStateList = TableSchemaReader.getColorStateList(context, t2, 7);
                primary = ValueMapper.create(context, t2.getResourceId(9, 0));
                ValueMapper.create(context, t2.getResourceId(8, 0));
                secondary = ValueMapper.create(context, t2.getResourceId(10, 0));
                Paint myPaint = new Paint();
                myPaint.setColor(colorStateList.getDefaultColor());
                t2.recycle();
                break;
            }
            // Case 21 (the span styler) is in TypedHolder.
            default: {
                // For any other kind the holder keeps both the context and the observer, so they
                // stay reachable as long as the holder is.
                primary = context;
                ChangeObserver observer = new ChangeObserver(null);
                secondary = observer;
                // The observer watches the URI and all of its descendants. Nothing in this class
                // unregisters it.
                context.getContentResolver().registerContentObserver(ObservedUris.CONTENT_URI, true, observer);
                break;
            }
        }
    }


}
