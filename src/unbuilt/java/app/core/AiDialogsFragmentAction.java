/*
 * Zero-argument function tied to an AiDialogsFragment whose result depends on a mode fixed at
 * construction. Modes 0 and 1 each build a new list adapter with its item delegates; any other
 * mode acts on the fragment's list view and returns Unit.
 */
package app.core;

import com.daldano.presentation.ai_dialogs.AiDialogsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AiDialogsFragmentAction implements Function0 {
    public final int mode;
    public final AiDialogsFragment fragment;

    public AiDialogsFragmentAction(AiDialogsFragment aiDialogsFragment, int i) {
        this.mode = i;
        this.fragment = aiDialogsFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        AiDialogsFragment aiDialogsFragment = this.fragment;
        // Example: mode 0 yields an adapter with a diff callback and two delegates, mode 1 one
        // delegate and no diff callback, and 2 or -1 both reach default.
        switch (i) {
            case 0:
                {
                    DelegateAdapter adapter = new ListDelegateAdapter(new ItemDiffCallback(1));
                    adapter.addDelegate(new AdapterDelegate(0, new ItemBindAction(5, aiDialogsFragment)));
                    adapter.addDelegate(new AdapterDelegate(9, new ItemClickAction(4, aiDialogsFragment)));
                    return adapter;
                }
            case 1:
                {
                    DelegateAdapter adapter = new ListDelegateAdapter();
                    adapter.addDelegate(new AdapterDelegate(6, new ItemViewAction(7, aiDialogsFragment)));
                    return adapter;
                }
            default:
                {
                    // The binding is cast to AiDialogsBinding, so this branch expects the
                    // fragment's binding to be of that type.
                    FragmentBinding binding = aiDialogsFragment.binding;
                    ((AiDialogsBinding) binding).list.scrollToPosition(0);
                    FragmentBinding currentBinding = aiDialogsFragment.binding;
                    ViewAnimations.animateWithDefaults(((AiDialogsBinding) currentBinding).list, 0L, null, 7);
                    return Unit.INSTANCE;
                }
        }
    }
}
