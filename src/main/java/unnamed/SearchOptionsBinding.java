/*
 * Data binding for a search options layout: a static map gives each view id a slot, the
 * constructor pulls the check boxes, radio buttons, reset button and type spinner out of those
 * slots, and dirtyFlags records whether a rebind is pending. No variables are bound, so
 * executeBindings only clears the flag, invalidateAll sets it and requests a rebind, and
 * hasPendingBindings reports it; all access to the flag is synchronized on the instance.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;

public final class SearchOptionsBinding extends ViewDataBinding2 {
    /**
     * Maps layout view ids to slot indexes in the array mapBindings returns; slot 1, the text
     * view, is mapped but kept in no field.
     */
    public static final android.util.SparseIntArray VIEW_ID_MAP = new android.util.SparseIntArray();
    public final CheckBox matchCaseBox;
    public final CheckBox matchWholeWordsBox;
    public final Button resetButton;
    public final RadioButton searchAllWordsButton;
    public final RadioButton searchAnyWordButton;
    public final RadioButton searchExactPhraseButton;
    public final CheckBox searchInContentBox;
    public final CheckBox searchInFilenameBox;
    public final Spinner typeChooser;
    public long dirtyFlags;
    static {
        VIEW_ID_MAP.put(SearchViewIds.text, 1);
        VIEW_ID_MAP.put(SearchViewIds.typeChooser, 2);
        VIEW_ID_MAP.put(SearchViewIds.search_for_any_word, 3);
        VIEW_ID_MAP.put(SearchViewIds.search_for_all_words, 4);
        VIEW_ID_MAP.put(SearchViewIds.search_for_exact_phrase, 5);
        VIEW_ID_MAP.put(SearchViewIds.match_case, 6);
        VIEW_ID_MAP.put(SearchViewIds.match_whole_words_only, 7);
        VIEW_ID_MAP.put(SearchViewIds.search_in_filename, 8);
        VIEW_ID_MAP.put(SearchViewIds.search_in_content, 9);
        VIEW_ID_MAP.put(SearchViewIds.reset_to_defaults, 10);
    }
    public SearchOptionsBinding(View view) {
        super(0, view, null);
        // 11 slots cover the root at index 0 and the ten mapped ids at 1..10; the root must be a
        // NestedScrollView for the cast below.
        Object[] bindings = ViewDataBinding2.mapBindings(view, 11, null, VIEW_ID_MAP);
        this.matchCaseBox = (CheckBox) bindings[6];
        this.matchWholeWordsBox = (CheckBox) bindings[7];
        this.resetButton = (Button) bindings[10];
        this.searchAllWordsButton = (RadioButton) bindings[4];
        this.searchAnyWordButton = (RadioButton) bindings[3];
        this.searchExactPhraseButton = (RadioButton) bindings[5];
        this.searchInContentBox = (CheckBox) bindings[9];
        this.searchInFilenameBox = (CheckBox) bindings[8];
        this.typeChooser = (Spinner) bindings[2];
        // Starts with every bit set; invalidateAll just below lowers it to 1 and requests a
        // rebind.
        this.dirtyFlags = -1L;
        ((NestedScrollView) bindings[0]).setTag((Object) null);
        // Tags the root view with this binding so it can be found from the view later.
        setRootTag(view);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
