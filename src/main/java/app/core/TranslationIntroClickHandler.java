package app.core;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.TranslationPracticeDirection;
import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Click handler for the intro screen. Kind 0 goes back, kind 1 flips the direction, and any other
 * kind starts practice. The View must be non-null.
 */
public final /* synthetic */ class TranslationIntroClickHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ TranslationPracticeIntroFragment fragment;

    public /* synthetic */ TranslationIntroClickHandler(TranslationPracticeIntroFragment translationPracticeIntroFragment, int kind) {
        this.kind = kind;
        this.fragment = translationPracticeIntroFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final /* synthetic */ Object invoke(Object obj) {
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
                BooleanPref hintPref = config.animationPref;
                KProperty[] properties = TranslationPracticeConfig.PROPERTIES;
                // The direction hint preference is turned off on the first toggle, before the
                // direction changes.
                hintPref.setValue(Boolean.FALSE, properties[4]);
                TranslationPracticeDirection current = config.translationPracticeDirection;
                TranslationPracticeDirection direction;
                // Only the two known directions flip.
                switch (current) {
                    case FROM_ENG_TO_NATIVE:
                        direction = TranslationPracticeDirection.FROM_NATIVE_TO_ENG;
                        break;
                    default:
                        direction = TranslationPracticeDirection.FROM_ENG_TO_NATIVE;
                        break;
                }
                // The in-memory direction changes first, and then its ordinal is persisted.
                // Reordering the enum changes what stored values mean.
                config.translationPracticeDirection = direction;
                config.directionPref.setValue(direction.ordinal(), properties[3]);
                presenter.showDirection(true);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                TranslationPracticeIntroPresenter presenter = (TranslationPracticeIntroPresenter) fragment.getPresenter();
                TranslationPracticeConfig config = presenter.config;
                // When practice is unavailable, the notice appears only if the view is attached,
                // and nothing is started.
                if (!presenter.availability.isConnected()) {
                    TranslationPracticeIntroFragment introFragment = presenter.view;
                    if (introFragment != null) {
                        Context context = introFragment.requireContext();
                        DialogUtils.variantFour.showConnectionErrorDialog(context, dismissed -> Unit.INSTANCE);
                    }
                } else {
                    // The analytics event name depends on the direction.
                    String directionName = config.translationPracticeDirection == TranslationPracticeDirection.FROM_ENG_TO_NATIVE
                            ? "from_english_into_native" : "from_native_into_english";
                    presenter.analytics.log(new TranslationPracticeEvent(AnalyticsEvent2.TranslationPracticeDirectionChosen, new Pair<>("direction", directionName)));
                    long trainingId = presenter.trainingId;
                    TranslationPracticeDirection selected = config.translationPracticeDirection;
                    // The count runs on the io scheduler and is delivered on the main thread. Its
                    // disposable is kept in presenter.disposables.
                    Single<Integer> count = config.progressStore.dao.getCount(trainingId, selected);
                    presenter.disposables.add(count.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(presenter::onCachedSentencesCounted, Throwable::printStackTrace));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
