/*
 * Value holder whose data must be a List, which toValueHolder turns into a FloatKeyframeAnimator;
 * data of any other type makes it throw ClassCastException.
 */
package app.core;

import java.util.List;

public final class ListValueHolder extends ContinuationImpl {
    public ListValueHolder(int majorVersion, Object data) {
        super(majorVersion, data);
    }

    @Override
    public final FloatKeyframeAnimator toValueHolder() {
        return new FloatKeyframeAnimator((List) this.data);
    }
}
