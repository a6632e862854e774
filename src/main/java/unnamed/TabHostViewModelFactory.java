package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.vm.TabHostViewModel;

/**
 * Makes a tab's TabHostViewModel for TabHostFragment: the tab id, the item a shortcut opened the
 * tab with (or null) and whether that item opens as a new page (ViewModelFactory4's TabHostViewModel
 * branch, under the name the fragment uses).
 */
public final class TabHostViewModelFactory implements ViewModelProvider.Factory {
    public final Application app;
    public final long id;
    public final FileItem item;
    public final boolean flag;

    public TabHostViewModelFactory(Application app, long id, FileItem item, boolean flag) {
        this.app = app;
        this.id = id;
        this.item = item;
        this.flag = flag;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new TabHostViewModel(this.app, this.id, this.item, this.flag);
    }
}
