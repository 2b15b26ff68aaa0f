/*
 * Supplies the view type id and the view holder of a dialog list item, for one fixed kind chosen
 * at construction. getViewType and createViewHolder switch on the same viewType. Values 0 to 5
 * select six specific item kinds, and any other value falls through to the animated info item in
 * both methods. A delegate therefore reports an id and builds a holder for the same item class.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.engbright.R;

import java.util.Objects;

public final class DialogItemFactory extends ItemDelegate {
    /**
     * Selects the item kind; fixed for the delegate's lifetime.
     */
    public final int viewType;

    public DialogItemFactory(int i) {
        super();
        this.viewType = i;
    }

    @Override // app.core.ItemDelegate
    public final int getViewType() {
        // The id is the hash code of the item class's qualified name, so delegates of equal kind
        // give equal ids; a class without a qualified name yields 0. Example: viewType 9 hits
        // default and returns the hash of the InfoAnimatedItem class name.
        int i = this.viewType;
        String name = null;
        switch (i) {
            case 0:
                name = ReflectionFactory.INSTANCE.classOf(AiDialogInfoItem.class).getQualifiedName();
                if (name != null) {
                    return name.hashCode();
                }
                return 0;
            case 1:
                name = ReflectionFactory.INSTANCE.classOf(AiDialogWaitingItem.class).getQualifiedName();
                if (name != null) {
                    return name.hashCode();
                }
                return 0;
            case 2:
                name = ReflectionFactory.INSTANCE.classOf(AiDialogPaywallFaqItem.class).getQualifiedName();
                if (name != null) {
                    return name.hashCode();
                }
                return 0;
            case 3:
                name = ReflectionFactory.INSTANCE.classOf(AiDialogFaqEntryItem.class).getQualifiedName();
                if (name != null) {
                    return name.hashCode();
                }
                return 0;
            case 4:
                name = ReflectionFactory.INSTANCE.classOf(AiDialogPaywallInfoItem.class).getQualifiedName();
                if (name != null) {
                    return name.hashCode();
                }
                return 0;
            case 5:
                name = ReflectionFactory.INSTANCE.classOf(AppReviewItem.class).getQualifiedName();
                if (name != null) {
                    return name.hashCode();
                }
                return 0;
            default:
                name = ReflectionFactory.INSTANCE.classOf(InfoAnimatedItem.class).getQualifiedName();
                if (name != null) {
                    return name.hashCode();
                }
                return 0;
        }
    }

    @Override // app.core.ItemDelegate
    public final BindingViewHolder createViewHolder(ViewGroup viewGroup) {
        // Each case inflates its layout with attachToRoot false so the list can attach it later,
        // binds it and wraps the binding in a holder. The int given to SetViewAction differs from
        // viewType in cases 2 and 3, which pass 3 and 2.
        switch (this.viewType) {
            case 0:
                return new SetViewAction(Objects.requireNonNull(AiDialogInfoBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_ai_dialog_info, viewGroup, false))), 0);
            case 1:
                return new SetViewAction(Objects.requireNonNull(AiDialogMessageWaitingBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_ai_dialog_message_waiting, viewGroup, false))), 1);
            case 2:
                return new SetViewAction(Objects.requireNonNull(AiDialogPaywallFaqBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_ai_dialog_paywall_faq, viewGroup, false))), 3);
            case 3:
                return new SetViewAction(Objects.requireNonNull(AiDialogPaywallFaqItemBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_ai_dialog_paywall_faq_item, viewGroup, false))), 2);
            // Kind 4 uses ViewAttachAction and the default uses InfoAnimatedHolder instead of
            // SetViewAction.
            case 4:
                return new ViewAttachAction(Objects.requireNonNull(AiDialogPaywallInfoBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_ai_dialog_paywall_info, viewGroup, false))));
            case 5:
                return new SetViewAction(Objects.requireNonNull(AppReviewBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_app_review, viewGroup, false))), 4);
            default:
                return new InfoAnimatedHolder(Objects.requireNonNull(InfoAnimatedBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_info_animated, viewGroup, false))));
        }
    }
}
