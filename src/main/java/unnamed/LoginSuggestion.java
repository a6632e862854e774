package unnamed;

import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listableitems.SearchItem;

/**
 * A search hit for a login: the file found, with its passcard data.
 */
public class LoginSuggestion extends SearchItem {
    public final FileItem file;
    public final PasscardDataItem passcard;

    public LoginSuggestion(FileItem file, PasscardDataItem passcard) {
        super(file);
        this.file = file;
        this.passcard = passcard;
    }
}
