package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import com.evvitia.roboform.R;

/**
 * The binding of d_translation_language_settings (TranslationLanguageSettingsDialog): the source and
 * target language spinners. No variables.
 */
public class TranslationLanguageSettingsBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.source_language_spinner, 1);
        VIEW_ID_MAP.put(R.id.target_language_spinner, 2);
    }

    public final AppCompatSpinner sourceLanguageSpinner;
    public final AppCompatSpinner targetLanguageSpinner;
    private long dirtyFlags = -1L;

    public TranslationLanguageSettingsBinding(View root) {
        this(root, mapBindings(root, 3, null, VIEW_ID_MAP));
    }

    private TranslationLanguageSettingsBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.sourceLanguageSpinner = (AppCompatSpinner) bindings[1];
        this.targetLanguageSpinner = (AppCompatSpinner) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
