/*
 * Describes a context menu entry: the key goes to y97, and it also holds a label, an icon id and a
 * callback kept in d.
 */
package unnamed;

public final class TextContextMenuItem extends y97
{
    public final String label;
    public final int leadingIcon;
    public final kotlin.jvm.functions.Function1 d;

    public TextContextMenuItem(Object key, String label, int leadingIcon, kotlin.jvm.functions.Function1 callback)
    {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        d = callback;
    }

    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("TextContextMenuItem(key=");
        stringbuilder.append(a);
        stringbuilder.append(", label=\"");
        stringbuilder.append(label);
        stringbuilder.append("\", leadingIcon=");
        // The label is wrapped in quotes, and HashUtils2.finish receives the icon id and the
        // closing ')'.
        return HashUtils2.finish(stringbuilder, leadingIcon, ')');
    }
}
