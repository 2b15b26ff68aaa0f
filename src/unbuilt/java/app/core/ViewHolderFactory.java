/*
 * A factory class covering ten kinds of list item, chosen by the viewType number given at
 * construction. Numbers 0 to 8 each pick a model class and layout, and every other number takes
 * the default branch. getItemViewType derives a type key from the chosen model class's qualified
 * name. createViewHolder inflates the matching layout, binds it and wraps it in a holder together
 * with data. Both switches use the same numbering, so a factory's key and its holder refer to the
 * same model.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.engbright.R;

import java.util.Objects;

public final class ViewHolderFactory extends ItemViewFactory {

    /**
     * Picks the branch in both methods; negatives and values above 8 all take the default branch.
     */
    public final int viewType;
    /**
     * Passed to every holder this factory builds. Its runtime class must match the cast in the
     * chosen branch, or createViewHolder throws ClassCastException. The casts are
     * DelegatingCallback for 0 and 1, MultiModeDelegate for 2 and 4, AppHelper for 3 and 6,
     * DateConverter for 5 and the default, ActionDispatcher2 for 7 and MultiTypeHandler for 8.
     */
    public final Object data;

    public ViewHolderFactory(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    /**
     * Example: a factory made with viewType 6 reports the hash of ChipModel's qualified name as
     * its key, and createViewHolder inflates item_chip and binds it with ChipBinding.
     */
    @Override
    public final int getItemViewType() {
        Object qualifiedName;
        // The key is the hashCode of the qualified name string. It depends only on that name, so
        // two factories with the same number always get equal keys. A null qualified name gives 0,
        // and two names with equal hash codes would share a key.
        switch (viewType) {
            case 0:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(AiDialogCardModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 1:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(AiDialogMessageAiModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 2:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(AiDialogMessageTipModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 3:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(AiDialogMessageUserModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 4:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(PaywallHeaderItem.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 5:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(StringBooleanPair.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 6:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(ChipModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 7:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(ChoiceOfThreeListeningModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            case 8:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(ConstructorSentenceModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
            // Every number other than 0 to 8 gives the key of UpsaleBannerUiModel.
            default:
                qualifiedName = ReflectionFactory.INSTANCE.getKClass(UpsaleBannerUiModel.class).getQualifiedName();
                if (qualifiedName != null) {
                    return qualifiedName.hashCode();
                }
                return 0;
        }
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent) {
        // Each branch inflates with attachToRoot false, so the parent only supplies layout
        // parameters and the caller attaches the view.
        switch (viewType) {
            case 0:
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                int layoutId = R.layout.item_ai_dialog_card;
                // requireNonNull turns a null binding into a NullPointerException here rather than
                // inside the holder.
                return new DialogItemBinder(Objects.requireNonNull(AiDialogCardBinding.bind(layoutInflater.inflate(layoutId, parent, false))), (DelegatingCallback) data);
            case 1:
                LayoutInflater layoutInflater2 = LayoutInflater.from(parent.getContext());
                int layoutId2 = R.layout.item_ai_dialog_message_ai;
                return new DialogItemBinder(Objects.requireNonNull(AiDialogMessageAiViewBinding.bind(layoutInflater2.inflate(layoutId2, parent, false))), (DelegatingCallback) data);
            case 2:
                LayoutInflater layoutInflater3 = LayoutInflater.from(parent.getContext());
                int layoutId3 = R.layout.item_ai_dialog_message_tip;
                return new DialogItemBinder(Objects.requireNonNull(AiDialogMessageTipBinding.bind(layoutInflater3.inflate(layoutId3, parent, false))), (MultiModeDelegate) data);
            case 3:
                LayoutInflater layoutInflater4 = LayoutInflater.from(parent.getContext());
                int layoutId4 = R.layout.item_ai_dialog_message_user;
                return new DialogItemBinder(Objects.requireNonNull(AiDialogMessageUserBinding.bind(layoutInflater4.inflate(layoutId4, parent, false))), (AppHelper) data);
            case 4:
                LayoutInflater layoutInflater5 = LayoutInflater.from(parent.getContext());
                int layoutId5 = R.layout.item_ai_dialog_paywall_header;
                return new DialogItemBinder(Objects.requireNonNull(PaywallHeaderBinding.bind(layoutInflater5.inflate(layoutId5, parent, false))), (MultiModeDelegate) data);
            case 5:
                LayoutInflater layoutInflater6 = LayoutInflater.from(parent.getContext());
                int layoutId6 = R.layout.item_ai_dialog_rate;
                return new DialogItemBinder(Objects.requireNonNull(AiDialogRateBinding.bind(layoutInflater6.inflate(layoutId6, parent, false))), (DateConverter) data);
            case 6:
                LayoutInflater layoutInflater7 = LayoutInflater.from(parent.getContext());
                int layoutId7 = R.layout.item_chip;
                return new DialogItemBinder(Objects.requireNonNull(ChipBinding.bind(layoutInflater7.inflate(layoutId7, parent, false))), (AppHelper) data);
            case 7:
                LayoutInflater layoutInflater8 = LayoutInflater.from(parent.getContext());
                int layoutId8 = R.layout.item_choice_of_three_listening;
                // The only branch that builds a ListeningChoiceHolder; all others use
                // DialogItemBinder.
                return new ListeningChoiceHolder(Objects.requireNonNull(ChoiceOfThreeBinding.bind(layoutInflater8.inflate(layoutId8, parent, false))), (ActionDispatcher2) data);
            case 8:
                LayoutInflater layoutInflater9 = LayoutInflater.from(parent.getContext());
                int layoutId9 = R.layout.item_constructor;
                return new DialogItemBinder(Objects.requireNonNull(WordsInSentencesBinding.bind(layoutInflater9.inflate(layoutId9, parent, false))), (MultiTypeHandler) data);
            // Like getItemViewType's default, this covers every number outside 0 to 8, so both
            // give the upsale banner.
            default:
                LayoutInflater layoutInflater10 = LayoutInflater.from(parent.getContext());
                int layoutId10 = R.layout.item_upsale_banner;
                return new DialogItemBinder(Objects.requireNonNull(UpsaleBannerBinding.bind(layoutInflater10.inflate(layoutId10, parent, false))), (DateConverter) data);
        }
    }
}
