/*
 * Reprocesses a TextView's text with EmojiCompatState when the emoji callback fires. postRefresh
 * posts this task on the view's handler, and run swaps in the processed text while keeping the
 * selection. The view and the filter are held weakly, so the task does nothing once either has
 * been collected. run acts only if that exact filter is still installed on the view and the view
 * is attached to a window.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextViewRefreshTask extends EmojiInitCallback implements Runnable {

    public final WeakReference<TextView> viewRef;
    public final WeakReference<EmojiFilter> filterRef;

    public TextViewRefreshTask(TextView view, EmojiFilter filter) {
        super();
        this.viewRef = new WeakReference<TextView>(view);
        this.filterRef = new WeakReference<EmojiFilter>(filter);
    }

    @Override
    public void postRefresh() {
        TextView view = (TextView) this.viewRef.get();
        if (view != null) {
            // getHandler is null while the view is detached, and then no refresh is posted.
            Handler handler = view.getHandler();
            if (handler != null) {
                handler.post(this);
                return;
            }
        }
    }

    @Override
    public void run() {
        TextView view = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter != null && view != null) {
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
                boolean found = false;
                int index = 0;
                int size = filters.length;
                // Identity search: the very same filter instance must still be in getFilters(), so
                // a removed or replaced filter stops the refresh.
                while (true) {
                    if (index >= size) {
                        break;
                    }
                    if (filters[index] == filter) {
                        found = true;
                        break;
                    } else {
                        index++;
                    }
                }
                if (found) {
                    if (!view.isAttachedToWindow()) {
                        return;
                    }
                    CharSequence rawText = view.getText();
                    EmojiCompatState state = EmojiCompatState.getInstance();
                    int startIndex = 0;
                    int endIndex;
                    // A null text gives the range 0 to 0.
                    if (rawText == null) {
                        endIndex = 0;
                    } else {
                        endIndex = rawText.length();
                    }
                    CharSequence updatedText = state.process(0, endIndex, 0, rawText);
                    // The same instance back means process changed nothing, so the text is left
                    // alone.
                    if (rawText == updatedText) {
                        return;
                    } else {
                        // Selection bounds are read from the processed text before setText, so
                        // they can be restored afterwards.
                        startIndex = Selection.getSelectionStart(updatedText);
                    }
                    int endIndex2 = Selection.getSelectionEnd(updatedText);
                    view.setText(updatedText);
                    if (updatedText instanceof Spannable) {
                        Spannable spannable = (Spannable) updatedText;
                        // A negative bound means no selection mark. If both bounds exist the range
                        // is restored; otherwise the cursor goes to whichever bound exists, and if
                        // neither exists nothing is restored.
                        if (startIndex >= 0 && endIndex2 >= 0) {
                            Selection.setSelection(spannable, startIndex, endIndex2);
                            return;
                        } else if (startIndex >= 0) {
                            Selection.setSelection(spannable, startIndex);
                            return;
                        } else if (endIndex2 >= 0) {
                            Selection.setSelection(spannable, endIndex2);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
