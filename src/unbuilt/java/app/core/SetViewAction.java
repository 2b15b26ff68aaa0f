/*
 * A list view holder whose viewType, fixed at construction, selects which binding class and item
 * model to cast to. bind then places the item's view into that binding's container.
 */
package app.core;

public final class SetViewAction extends ItemViewHolder {

    public final int viewType;

    public SetViewAction(BindingRoot binding, int viewType) {
        super(binding);
        this.viewType = viewType;
    }

    private final void resetState() {
    }

    @Override
    public final void bind() {
        int viewType = this.viewType;
        BindingRoot binding = this.binding;
        // Type 1 does nothing. Any type outside 0 to 4 is treated as a footer. The binding and
        // item must match the chosen type, or a ClassCastException follows.
        switch (viewType) {
            case 0:
                ((ContentViewBinding) binding).container.setView(((ContentViewModel) getItem()).view);
                return;
            case 1:
                break;
            case 2:
                ((InfoViewBinding) binding).container.setView(((InfoViewModel) getItem()).view);
                break;
            case 3:
                ((HeaderViewBinding) binding).container.setView(((HeaderViewModel) getItem()).view);
                return;
            case 4:
                ((BannerViewBinding) binding).container.setView(((BannerViewModel) getItem()).view);
                return;
            default:
                ((FooterViewBinding) binding).container.setView(((FooterViewModel) getItem()).view);
                return;
        }
    }
}
