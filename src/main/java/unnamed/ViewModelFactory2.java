package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.ChangeIdentityCountryViewModel;
import com.evvitia.roboform.handleduplicate.viewmodel.DeleteDuplicateViewModel;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

public final class ViewModelFactory2 implements SavedStateOwner {
    public final Application application;
    public final String key;
    public final int kind;

    public ViewModelFactory2(Application application, String str, int i) {
        this.kind = i;
        this.application = application;
        this.key = str;
    }

    @Override
    public final BaseViewModel create(Class cls) {
        int i = this.kind;
        String str = this.key;
        Application application = this.application;
        switch (i) {
            case 0:
                return new ChangeIdentityCountryViewModel(application, str);
            case 1:
                return new IdentityPageViewModel(application, str, false);
            case 2:
                DeleteDuplicateViewModel deleteDuplicateViewModel = new DeleteDuplicateViewModel(application, str);
                deleteDuplicateViewModel.provider = (FileSystemProvider) ((CompositeMarkerInterface) AppComponents.getInstance().providers.fileSystemProvider).get();
                String string = application.getString(StringIds.cm_DuplicatesDialog_DeleteMessageText, deleteDuplicateViewModel.duplicateCount);
                string.getClass();
                deleteDuplicateViewModel.deleteMessage.setValue(StringExt.replace(string, ". ", ".\n\n"));
                return deleteDuplicateViewModel;
            case 3:
                return new IdentityViewModel2(application, str, false);
            default:
                return new IdentityEditorViewModel(application, str, false);
        }
    }
}
