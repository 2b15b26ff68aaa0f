/*
 * Reacts to a View from the translation practice intro fragment, with kind choosing the action.
 * Kind 0 pops the navigation back stack. Kind 1 clears the direction hint preference, swaps the
 * practice direction and stores the new direction's ordinal before the presenter shows it. Any
 * other kind either starts the practice or shows an unavailable notice. Starting the practice logs
 * the chosen direction and loads practice data on the io scheduler, with the subscription added to
 * the presenter's disposables.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.TranslationPracticeDirection;
import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class TranslationIntroClickHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ TranslationPracticeIntroFragment fragment;

    public /* synthetic */ TranslationIntroClickHandler(TranslationPracticeIntroFragment translationPracticeIntroFragment, int kind) {
        this.kind = kind;
        this.fragment = translationPracticeIntroFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final /* synthetic */ Object invoke(Object obj) {
        // unit stays null until a branch completes, and it is what the direction switches return
        // when they find no match.
        Unit unit = null;
        final BaseMvpFragment fragment = this.fragment;
        View it = (View) obj;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentKt.findNavController(fragment).popBackStack();
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(it, "it");
                TranslationPracticeIntroPresenter presenter = (TranslationPracticeIntroPresenter) fragment.getPresenter();
                TranslationPracticeConfig config = presenter.config;
                PreferenceDelegate hintPref = config.directionHintPref;
                PropertyReference[] properties = TranslationPracticeConfig.$$delegatedProperties;
                PropertyReference hintProperty = properties[4];
                // The hint preference is written before the swap, so it is set to false even if
                // the direction switch finds no match.
                hintPref.setValue(Boolean.FALSE, hintProperty);
                TranslationPracticeDirection current = config.translationPracticeDirection;
                TranslationPracticeDirection direction;
                // Toggles between the two known directions. Any other value goes to
                // SwitchErrors.noMatch and stops before anything else is written.
                switch (current) {
                    case FROM_ENG_TO_NATIVE:
                        direction = TranslationPracticeDirection.FROM_NATIVE_TO_ENG;
                        break;
                    case FROM_NATIVE_TO_ENG:
                        direction = TranslationPracticeDirection.FROM_ENG_TO_NATIVE;
                        break;
                    default:
                        SwitchErrors.noMatch();
                        return unit;
                }
                // The direction is stored as its ordinal, so reordering the enum constants would
                // change which direction a saved value maps back to.
                config.translationPracticeDirection = direction;
                int ordinal = direction.ordinal();
                PreferenceDelegate directionPref = config.directionPref;
                PropertyReference directionProperty = properties[3];
                directionPref.setValue(ordinal, directionProperty);
                // Runs only after both the field and the preference hold the new direction.
                presenter.showDirection(true);
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                TranslationPracticeIntroPresenter presenter = (TranslationPracticeIntroPresenter) fragment.getPresenter();
                TranslationPracticeConfig config = presenter.config;
                // When the availability check fails, a notice is shown instead, and only if the
                // presenter still has its view.
                if (!AvailabilityChecker.isAvailable(presenter.availability.state)) {
                    androidx.fragment.app.l introFragment = (TranslationPracticeIntroFragment) presenter.view;
                    if (introFragment != null) {
                        Context context = introFragment.requireContext();
                        context.getClass();
                        UnavailableNotice.show(context);
                    }
                } else {
                    AnalyticsTracker analytics = presenter.analytics;
                    TranslationPracticeDirection direction = config.translationPracticeDirection;
                    direction.getClass();
                    String directionName;
                    // Picks the analytics event name that matches the current direction.
                    switch (direction) {
                        case FROM_ENG_TO_NATIVE:
                            directionName = "from_english_into_native";
                            break;
                        case FROM_NATIVE_TO_ENG:
                            directionName = "from_native_into_english";
                            break;
                        default:
                            SwitchErrors.noMatch();
                            return unit;
                    }
                    analytics.logEvent(new AnalyticsEvent(directionName, 1));
                    long trainingId = presenter.trainingId;
                    TranslationPracticeRepository repository = config.repository;
                    TranslationPracticeDirection selected = config.translationPracticeDirection;
                    repository.getClass();
                    selected.getClass();
                    TranslationPracticeDao dao = repository.dao;
                    // Builds a deferred query on the DAO's database for this training and the
                    // selected direction.
                    DeferredSource source = SingleFactory.fromCallable(dao.database, new TranslationPracticeQuery(dao, trainingId, selected, 2));
                    PracticeMapper mapper = new PracticeMapper(20);
                    // The query runs on the io scheduler, and the SchedulerSingle below moves its
                    // result to the main thread before PracticeStartHandler receives it. Errors go
                    // to ErrorHandlers.LOG.
                    SchedulerSingle single = new MapObservable(source, mapper, 2).transform(RxDefaults.FALLBACK).subscribeOn(RxSchedulers.io);
                    RxScheduler mainScheduler = MainThreadScheduler.get();
                    RxDisposable disposable = new SchedulerSingle(single, mainScheduler, 0).subscribe(new PracticeStartHandler(20, presenter), ErrorHandlers.LOG);
                    // Adding the subscription to the presenter's disposables ties its lifetime to
                    // when the presenter clears that collection.
                    presenter.disposables.add(disposable);
                }
                // Unit is returned whether the practice started or the notice was shown.
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
