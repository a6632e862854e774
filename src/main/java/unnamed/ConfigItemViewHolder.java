/*
 * Binds a ConfigItem to a list row. The generic bind casts its argument and forwards it to
 * bindItem, which runs the base binding with the same listener and index and then shows the item's
 * label.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ConfigItemViewHolder extends BaseViewHolder {
    public final TextView textView;

    @Override
    public final void bind(Object obj, kotlin.jvm.functions.Function2 listener, int i) {
        bindItem((ConfigItem) obj, listener, i);
    }

    public final void bindItem(ConfigItem item, kotlin.jvm.functions.Function2 listener, int i) {
        item.getClass();
        super.bind(item, listener, i);
        this.textView.setText(item.label);
    }

    public ConfigItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(ViewIds2.text);
        // Fails at construction with a NullPointerException when the layout has no view with this
        // id.
        findViewById.getClass();
        this.textView = (TextView) findViewById;
    }
}
