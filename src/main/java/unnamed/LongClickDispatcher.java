/*
 * Long-press handler whose id decides how the three untyped fields are read. Ids 0 to 2 treat
 * target as an AuthKeyViewHolder, secondary as the callback and tertiary as an EmailItem. They
 * call back only while totpSelected is set, and they always consume the press. Any other id reads
 * target as a WeakReference to the callback, secondary as a Boolean and tertiary as a String, and
 * reports the press as handled only if the callback ran.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int id;
    public final Object secondary;
    public final Object tertiary;
    public final Object target;
    public final int position;

    /**
     * The arguments must match the id's layout, or the casts in onLongClick throw
     * ClassCastException; position comes first here.
     */
    public LongClickDispatcher(int position, int id, Object target, Object secondary, Object tertiary) {
        this.id = id;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled = true;
        switch (this.id) {
            case 0: {
                AuthKeyViewHolder viewHolder = (AuthKeyViewHolder) this.target;
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) this.secondary;
                EmailItem listItem = (EmailItem) this.tertiary;
                if (viewHolder.totpSelected && callback != null) {
                    callback.invoke(listItem, this.position);
                }
                // True is returned even when nothing was invoked, so the press is consumed.
                return true;
            }
            case 1: {
                AuthKeyViewHolder viewHolder = (AuthKeyViewHolder) this.target;
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) this.secondary;
                EmailItem listItem = (EmailItem) this.tertiary;
                if (viewHolder.totpSelected && callback != null) {
                    callback.invoke(listItem, this.position);
                }
                return true;
            }
            case 2: {
                AuthKeyViewHolder viewHolder = (AuthKeyViewHolder) this.target;
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) this.secondary;
                EmailItem listItem = (EmailItem) this.tertiary;
                if (viewHolder.totpSelected && callback != null) {
                    callback.invoke(listItem, this.position);
                }
                return true;
            }
            default: {
                Reference reference = (WeakReference) this.target;
                Boolean bool = (Boolean) this.secondary;
                String string = (String) this.tertiary;
                // A collected referent gives null, so the press goes unhandled; so does any
                // non-null Boolean.
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) reference.get();
                if (callback != null && bool == null) {
                    callback.invoke(string, this.position);
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
