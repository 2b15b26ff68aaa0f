/*
 * Holds up to three untyped objects and runs one of several unrelated actions on invoke, picked by
 * callbackId: billing and acknowledge helpers, an AI dialog limit check, message tracking, content
 * loading, a press handler and an onboarding page change. Each case casts the slots to the types
 * it expects, so a caller must pass objects matching the id, or invoke throws ClassCastException.
 */
package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.domain.CaltaliaPaywall;
import com.caltalia.sdk.domain.Rule;
import com.caltalia.sdk.internal.AcknowledgeWrapper;
import com.caltalia.sdk.internal.BillingWrapper;
import com.caltalia.sdk.internal.presentation.rule.RuleController;
import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.presentation.new_onboarding.NewOnboardingFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiCaseCallback implements Function0 {
    public final int callbackId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always uses id 5; its arguments come in first, third, second order, matching how case 5
     * reads them.
     */
    public MultiCaseCallback(Function2 first, Purchase third, BillingWrapper second) {
        this.callbackId = 5;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * The general form: callbackId picks the case, and the three slots must hold that case's
     * types.
     */
    public MultiCaseCallback(Object first, Object second, Object third, int callbackId) {
        this.callbackId = callbackId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int id = this.callbackId;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                return AcknowledgeWrapper.a((AcknowledgeWrapper) first, (BillingResult) second, (Purchase) third);
            case 1: {
                AiDialogMessageResponse response = (AiDialogMessageResponse) first;
                ArrayList messages = (ArrayList) second;
                AiDialogViewModel viewModel = (AiDialogViewModel) third;
                MutableState dialogState = viewModel.dialogState;
                // The dialog ends when the conversation is over or the message limit is reached.
                if (response.isConversationOver() || 60 <= messages.size() - 1) {
                    AiDialogState state = (AiDialogState) dialogState.getValue();
                    // Runs only for a state that exists and is not yet finished; a dialog id is
                    // also required below.
                    if (state != null && !state.finished) {
                        AiDialogState currentState = (AiDialogState) dialogState.getValue();
                        if (currentState != null) {
                            String dialogId = currentState.dialogId;
                            if (dialogId != null) {
                                PaywallExperimentManager paywallExperimentManager = viewModel.paywallExperimentManager;
                                ScenarioStore scenarioStore = paywallExperimentManager.analytics;
                                // Runs a completable built from the analytics storage database and
                                // this dialog id, with AiDialogCallback and TaggedConsumer as its
                                // handlers.
                                JsonAndRxUtils.subscribeOnMain(MiscHelpers.createCompletable(scenarioStore.storage.database, new DialogIdAction(dialogId, 0)), new AiDialogCallback(viewModel, 1), new TaggedConsumer(7));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AiDialogViewModel viewModel = (AiDialogViewModel) first;
                String messageText = (String) second;
                String nativePrompt = (String) third;
                EventTracker eventTracker = viewModel.eventTracker;
                MessageCallback messageInfo = new MessageCallback(viewModel, 1, nativePrompt);
                Callback3 mode = Callback3.NORMAL;
                // The message text is fetched, mapped by TrackerMapper on the IO scheduler, then
                // moved to the scheduler from Schedulers2.
                DeferredSource source = EventTracker.fetch(messageText);
                TrackerMapper mapper = new TrackerMapper(12, eventTracker);
                ScheduledSource subscribed = new MapObservable(source, mapper, 0).subscribeOn(Schedulers.io);
                TaskScheduler scheduler = Schedulers2.getScheduler();
                // Results reach TrackerConsumer with NORMAL mode and a MessageCallback carrying
                // the native prompt; errors go to the default handler.
                new ScheduledSource(subscribed, scheduler, 0).subscribe(new TrackerConsumer(eventTracker, mode, messageInfo, 3), ErrorHandlers.DEFAULT);
                return Unit.INSTANCE;
            }
            case 3:
                return BillingWrapper.l((Function2) first, (String) second, (Purchase) third);
            case 4:
                return BillingWrapper.m((Function2) first, (BillingResult) second, (Purchase) third);
            case 5:
                return BillingWrapper.g((Function2) first, (Purchase) third, (BillingWrapper) second);
            case 6: {
                ContentLoader loader = (ContentLoader) first;
                ItemSource itemSource = (ItemSource) second;
                ContentRequest request = (ContentRequest) third;
                ContentRepository repository = loader.repository;
                List items = itemSource.getItems();
                // Returns the repository's result for the request's key and the source's current
                // items directly.
                return repository.load(request.params.key, items);
            }
            case 7: {
                PressHandler pressHandler = (PressHandler) first;
                ClickCallbackBox clickCallbackBox = (ClickCallbackBox) second;
                PressEvent pressEvent = (PressEvent) third;
                // The pressed state is set before the click callback runs, so the callback already
                // sees it.
                pressHandler.pressState = PressState.Pressed;
                clickCallbackBox.invoke(pressEvent.payload);
                return Unit.INSTANCE;
            }
            case 8: {
                NewOnboardingFragment newOnboardingFragment = (NewOnboardingFragment) first;
                OnboardingPage page = (OnboardingPage) second;
                ViewPager2 viewPager2 = (ViewPager2) third;
                // Moves to the page's position with false as the second argument, then starts an
                // animation on the pager.
                newOnboardingFragment.setCurrentPage(page.position, false);
                AnimatorUtils.animate(viewPager2, 0L, null, 5);
                return Unit.INSTANCE;
            }
            default:
                // Any id outside 0 to 8 falls through to the rule controller call.
                return RuleController.e((RuleController) first, (Rule) second, (CaltaliaPaywall) third);
        }
    }
}
