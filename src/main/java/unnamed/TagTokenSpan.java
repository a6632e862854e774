package unnamed;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * The tag-editing spans that shared ActionClickableSpan: clicking a "<tag>," token turns it back
 * into plain text at the end of the tags field. Kind 1 edits the field of a sharing item binding
 * in place; any other kind edits a copy of a TagsViewHolder's field and sets it back.
 */
public final class TagTokenSpan extends ClickableSpan {
    public final int kind;
    public final Object target;
    public final String text;

    public TagTokenSpan(int kind, Object target, String text) {
        super();
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        String text = this.text;
        Object tag = this.target;
        switch (this.kind) {
            case 1: {
                SharingItemBinding3 binding = ((SpanOwner) tag).binding;
                // The appended ',' gives the last token the same "<text>," form as the others.
                binding.tagsView.getText().append(',');
                Editable editable = binding.tagsView.getText();
                // start and end are the same first match. This needs "<text>," to exist: a miss
                // gives -1, and delete rejects a negative start.
                int start = StringsKt.indexOf(binding.tagsView.getText().toString(), HashUtils2.concat("<", text, ">,"),
                        0, false);
                int end = StringsKt.indexOf(binding.tagsView.getText().toString(), HashUtils2.concat("<", text, ">,"),
                        0, false);
                editable.delete(start, end + ("<" + text + ">,").length());
                // Replaces everything after the last comma with the plain tag text.
                binding.tagsView.getText().replace(StringsKt.lastIndexOf(binding.tagsView.getText().toString(), ',',
                        StringsKt.getLastIndex(binding.tagsView.getText().toString()), false) +
                        1, binding.tagsView.getText().length(), text);
                return;
            }
            default: {
                TagsViewHolder holder = (TagsViewHolder) tag;
                TextView v = holder.tagsView;
                Editable editable = Editable.Factory.getInstance().newEditable(holder.tagsView.getText());
                // Example: text "abc" and field "x,<abc>" become "x,<abc>,", then "x," after the
                // delete, then "x,abc" after the replace.
                editable.append(',');
                int start = StringsKt.indexOf(editable.toString(), HashUtils2.concat("<", text, ">,"), 0, false);
                int end = StringsKt.indexOf(editable.toString(), HashUtils2.concat("<", text, ">,"), 0, false);
                editable.delete(start, end + ("<" + text + ">,").length());
                editable.replace(StringsKt.lastIndexOf(editable.toString(), ',',
                        StringsKt.getLastIndex(editable.toString()), false) + 1, editable.length(), text);
                v.setText(editable);
                return;
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // super is not called, so no link color or underline is applied; the span is drawn fully
        // transparent.
        tp.setAlpha(0);
    }
}
