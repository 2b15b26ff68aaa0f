/*
 * Base adapter whose handle step lets a view holder that is a ShapedItemBackground prepare its
 * view; other holders and the item are left untouched.
 */
package app.core;

public abstract class BaseActionHandler extends BaseViewHolderAdapter {
    @Override // app.core.BaseViewHolderAdapter
    public void handle(ValueConsumer viewHolder, Object item) {
        ShapedItemBackground shapedItemBackground;
        // A null holder throws NullPointerException here.
        viewHolder.getClass();
        if (viewHolder instanceof ShapedItemBackground) {
            shapedItemBackground = (ShapedItemBackground) viewHolder;
        } else {
            shapedItemBackground = null;
        }
        if (shapedItemBackground != null) {
            shapedItemBackground.prepareView();
        }
    }

    public BaseActionHandler(int layoutId) {
        super(layoutId);
    }
}
