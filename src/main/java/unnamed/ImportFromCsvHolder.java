package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Binding of f_import_success, the CSV import's result screen: the counts of the report and the
 * button that closes the import (ImportFromCsvBinding3 binds the view model's report).
 */
public abstract class ImportFromCsvHolder extends ViewDataBinding2 {
    public final TextView loginsLoadedText;
    public final TextView loginsRepeatedText;
    public final TextView bookmarksLoadedText;
    public final TextView bookmarksRepeatedText;
    public final Button actionButton;

    protected ImportFromCsvHolder(Object bindingComponent, View root, int localFieldCount) {
        super(localFieldCount, root, bindingComponent);
        this.loginsLoadedText = root.findViewById(ViewIds2.logins_loaded_text);
        this.loginsRepeatedText = root.findViewById(ViewIds2.logins_repeated_text);
        this.bookmarksLoadedText = root.findViewById(ViewIds2.bookmarks_loaded_text);
        this.bookmarksRepeatedText = root.findViewById(ViewIds2.bookmark_repeated_text);
        this.actionButton = root.findViewById(ViewIds2.done_button);
    }
}
