/*
 * A callback for the AI dialogs loading fragment that does one of two jobs, chosen by id. Id 0
 * forwards a cancel to the fragment's view model, read through its lazy delegate. Any other id
 * builds and returns a view model factory from the fragment's default creation extras and an
 * initializer tied to the fragment.
 */
package app.core;

import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AiDialogsLoadingCallback implements Function0 {
    public final int id;
    public final AiDialogsLoadingFragment target;

    public AiDialogsLoadingCallback(AiDialogsLoadingFragment aiDialogsLoadingFragment, int i) {
        this.id = i;
        this.target = aiDialogsLoadingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((AiDialogsLoadingViewModel) this.target.viewModel$delegate.getValue()).onCancel();
                return Unit.INSTANCE;
            default:
                CreationExtras defaultViewModelCreationExtras = this.target.getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return ViewModelFactories.create(defaultViewModelCreationExtras, new ViewModelInitializer(this.target, 3));
        }
    }
}
