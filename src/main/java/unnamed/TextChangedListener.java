package unnamed;

/** Data binding's text-changed callback: the TextWatcher.onTextChanged arguments. */
public interface TextChangedListener {
    void onTextChanged(CharSequence s, int start, int before, int count);
}
