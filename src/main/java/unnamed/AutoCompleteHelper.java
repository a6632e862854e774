package unnamed;

import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;

public abstract class AutoCompleteHelper {
    public static void refreshAutoComplete(AutoCompleteTextView autoCompleteTextView) {
        autoCompleteTextView.refreshAutoCompleteResults();
    }

    public static void setInputMethod(SearchView$SearchAutoComplete searchView$SearchAutoComplete, int i) {
        searchView$SearchAutoComplete.setInputMethodMode(i);
    }
}
