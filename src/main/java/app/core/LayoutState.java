/*
 * Mutable record of one layout pass, with every field public and set by callers. toString prints
 * six of them with an m prefix and leaves recycle, stopFocusable and preLayout out.
 */
package app.core;

public final class LayoutState {
    public boolean recycle;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine;
    public int endLine;
    public boolean stopFocusable;
    public boolean preLayout;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LayoutState{mAvailable=").append(this.available).append(", mCurrentPosition=");
        sb.append(this.currentPosition).append(", mItemDirection=").append(this.itemDirection);
        sb.append(", mLayoutDirection=").append(this.layoutDirection).append(", mStartLine=");
        sb.append(this.startLine).append(", mEndLine=");
        return HashUtil.appendInt(sb, this.endLine, '}');
    }
}
