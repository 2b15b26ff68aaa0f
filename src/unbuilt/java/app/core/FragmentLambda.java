/*
 * A zero-argument function whose result depends on kind and on one captured object. Many kinds
 * return the captured fragment or dialog itself, or call another captured function and cast its
 * result to a view-model owner or to view-model extras. Chained instances therefore supply a
 * screen's view-model lookups. The other kinds build a view pager callback, cancel and then
 * reschedule the work named for checking unacknowledged purchases, check whether FragmentActivity
 * can be loaded, create a request, or run a captured callback.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import com.amplitude.android.internal.locators.ComposeViewTargetLocator;
import com.daldano.presentation.ai_dialogs.AiDialogsFragment;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment;
import com.daldano.presentation.ai_dialogs.thank_you.AiDialogsThankYouFragment;
import com.daldano.presentation.trainings.ai_dialogs.info.AiDialogInfoFragment;
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragment;
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment;
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog;
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentLambda extends FunctionBase implements Function0 {
    /**
     * Selects the branch in invoke. Kinds 0 to 28 have their own branches, and any other value
     * falls to the default.
     */
    public final int kind;
    public final Object captured;

    /**
     * captured must have the type that the chosen kind casts it to, or invoke throws a
     * ClassCastException.
     */
    public FragmentLambda(int i, Object captured) {
        super(0);
        this.kind = i;
        this.captured = captured;
    }

    /**
     * Keeps the given function as captured, for kinds that forward a call to it.
     */
    public FragmentLambda(Function0 lambda, LazyDelegate unused, int i) {
        super(0);
        this.kind = i;
        this.captured = lambda;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> { return (AiDialogAnswerDialog) captured; }
            // Forwards to another instance. For example, kind 1 wrapping a kind 0 instance returns
            // that dialog as the view-model owner.
            case 1 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 2 -> { return (ViewModelExtras) ((LazyInitializer) captured).invoke(); }
            case 3 -> { return (AiDialogInfoFragment) captured; }
            case 4 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 5 -> { return (ViewModelExtras) ((DelayShowProducer) captured).invoke(); }
            case 6 -> { return (AiDialogTasksDialog) captured; }
            case 7 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 8 -> { return (ViewModelExtras) ((LazyInitializer) captured).invoke(); }
            case 9 -> { return (AiDialogTrainingFragment) captured; }
            case 10 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 11 -> { return (AiDialogsFragment) captured; }
            case 12 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 13 -> { return (AiDialogsLoadingFragment) captured; }
            case 14 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 15 -> { return (ViewModelExtras) ((UserActivityJob) captured).invoke(); }
            case 16 -> { return (AiDialogsPaywallFragment) captured; }
            case 17 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 18 -> { return (AiDialogsThankYouFragment) captured; }
            case 19 -> { return (ViewModelOwner) ((FragmentLambda) captured).invoke(); }
            case 20 -> { return new ViewPagerCallback((ViewPagerHolder) captured); }
            case 21 -> {
                WorkManagerHandle workManager = (WorkManagerHandle) captured;
                WorkDatabase db = workManager.database;
                // The cancel task is built for the work database and manager under the
                // purchase-check name.
                CancelWorkTask cancelTask = new CancelWorkTask(db, "[CheckNotAcknowledgePurchasesWorker]", workManager, 0);
                db.r(new FragmentLambdaFunction(21, cancelTask));
                // Scheduling runs after the cancel task has been handed to the database.
                WorkScheduler.schedule(workManager.configuration, db, workManager.schedulers);
                return Unit.INSTANCE;
            }
            case 22 -> { return new unnamed.c(((ComposeViewTargetLocator) captured).a); }
            // The class check uses the class loader from the captured hub.
            case 23 -> { return ClassAvailability.hasClass("androidx.fragment.app.FragmentActivity", ((AppServiceHub) ((HubHolder) captured).hub).loader()); }
            case 24 -> {
                Appender appender = (Appender) captured;
                // The appender passes itself, its hub's source and settings, and its options to
                // its own request factory.
                return appender.factory.createRequest(appender, appender.hub.source, appender.options, appender.hub.settings);
            }
            // Runs the captured function for its effect and returns Unit whatever it returned.
            case 25 -> { ((Function0) captured).invoke(); return Unit.INSTANCE; }
            case 26 -> { return (ViewModelOwner) ((TraceContext) captured).invoke(); }
            case 27 -> { return (ViewModelOwner) ((ProductInfoButtonsState) captured).invoke(); }
            case 28 -> { return (ViewModelOwner) ((StoreOwnerProducer) captured).invoke(); }
            // Handles every kind not listed above, including negative values.
            default -> { return (ViewModelExtras) ((ProductListFooterState) captured).invoke(); }
        }
    }
}
