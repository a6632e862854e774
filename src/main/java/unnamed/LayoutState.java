/*
 * Mutable set of layout-pass values that callers read and write directly. toString prints six of
 * the int fields and leaves out the three boolean flags.
 */
package unnamed;

public final class LayoutState {
    public int available;
    public int currentPosition;
    public int endLine;
    public boolean infinite;
    public int itemDirection;
    public int layoutDirection;
    public int startLine;
    public boolean recycle;
    public boolean valid;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        // The helper ends the text with '}' after endLine.
        return HashUtils2.finish(sb, this.endLine, '}');
    }
}
