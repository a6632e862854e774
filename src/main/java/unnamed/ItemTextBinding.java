/*
 * Holds one list row that shows a String item: the item is passed with the callback and position
 * to the base binding, then the file name taken from it is shown in the text view.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.view.View;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;

public final class ItemTextBinding extends BaseViewHolder {

    public final TextBinding binding;

    public ItemTextBinding(TextBinding binding) {
        super(binding.getRoot());
        View view = binding.getRoot();
        view.getClass();
        this.binding = binding;
    }

    @Override
    public final void bindItem(Object item, Function2 function, int i) {
        bindText((String) item, function, i);
    }

    public final void bindText(String item, Function2 function, int i) {
        // A null item throws NullPointerException here, before the base binding or the text view
        // is touched.
        item.getClass();
        super.bindItem(item, function, i);
        binding.textView.setText(FileItemInfoHelper.getFileName(item));
    }

}
