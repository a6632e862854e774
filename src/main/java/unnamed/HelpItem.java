package unnamed;

/** One row of the help screen: its icon and its text (the text id also names the row's action). */
public final class HelpItem {
    public final int iconId;
    public final int textId;

    public HelpItem(int iconId, int textId) {
        this.iconId = iconId;
        this.textId = textId;
    }
}
