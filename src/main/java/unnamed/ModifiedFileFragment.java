package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.restorebackup.filediff.FieldDiffInfo;
import com.evvitia.roboform.restorebackup.filediff.GroupInfo;
import com.evvitia.roboform.restorebackup.filediff.InstanceInfo;

import java.util.List;

/**
 * Written for the restore-backup screen (RestoreBackupActionHandler opens it for a FileDiffState):
 * shows a modified file of a backup snapshot, its name and, per group and instance, each field's
 * backup value beside its current value. Arguments: "file_name_bundle", "items_bundle" (the
 * GroupInfo list), "backup_path_bundle" and "current_path_bundle" (the two FileItems).
 */
public final class ModifiedFileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments();
        if (args != null) {
            addLine(list, args.getString("file_name_bundle"));
            Object items = args.getSerializable("items_bundle");
            if (items instanceof List) {
                for (Object group : (List<?>) items) {
                    if (!(group instanceof GroupInfo)) {
                        continue;
                    }
                    addLine(list, ((GroupInfo) group).getName());
                    for (InstanceInfo instance : ((GroupInfo) group).getInstances()) {
                        addLine(list, instance.getName());
                        for (FieldDiffInfo field : instance.getFields()) {
                            addLine(list, field.getName() + ": " + field.getBackupValue() + " / " + field.getCurrentValue());
                        }
                    }
                }
            }
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    private static void addLine(LinearLayout list, String text) {
        TextView line = new TextView(list.getContext());
        line.setText(text);
        list.addView(line);
    }
}
