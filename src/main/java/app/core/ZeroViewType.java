/*
 * Shared singleton NamedItem whose view type is always 0.
 */
package app.core;

public final class ZeroViewType extends NamedItem {
    public static final ZeroViewType INSTANCE = new ZeroViewType();

    @Override
    public final int getViewType() {
        return 0;
    }
}
