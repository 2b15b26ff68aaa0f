/*
 * BaseModel that wraps one LoadState value in a final field.
 */
package app.core;

public final class LoadStateItem extends BaseModel {
    public final LoadState wrapped;

    public LoadStateItem(LoadState loadState) {
        wrapped = loadState;
    }
}
