package unnamed;

import java.util.ArrayList;

public final class ViewModelState extends androidx.lifecycle.ViewModel {
    public final ObservableLiveData liveData;
    public String mListItemsName = "";
    public ArrayList mValue;
    public final ObservableLiveData valueLiveData;
    /** The file action chosen in the context menu, for the screen that opened it. */
    public final ObservableLiveData items;
    /** The screen that opened the context menu. */
    public String sourceTag = "";

    public ViewModelState() {
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.valueLiveData = observableLiveData;
        // Both fields refer to the same ObservableLiveData instance.
        this.liveData = observableLiveData;
        this.items = observableLiveData;
    }
}
