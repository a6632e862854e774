/*
 * Wraps one identity group for the fill-form instance list: it builds a "group/instance" path for
 * each instance and tracks which of those paths was chosen. setPath turns a chosen path back into
 * an instance name and selects that instance in the group. isPathChanged compares the current path
 * with the file item path captured in the constructor.
 */
package com.evvitia.roboform.dialog.fillform;

import android.text.TextUtils;

import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.ArrayList;
import java.util.List;

public class FillFormInstancesItem {
    private IdentityGroup group;
    private String path;
    private String originalPath;

    public FillFormInstancesItem(IdentityGroup group) {
        this.group = group;
        path = group.getFileItem().getPath();
        originalPath = path;
    }

    public List<String> getInstancePaths() {
        List<String> paths = new ArrayList<>();

        // Paths are built from the group path, not the file item path. For example, group
        // "Ids/Home" with instance "Work" gives "Ids/Home/Work".
        for (IdentityInstance instance : group.getInstances()) {
            paths.add(joinPath(group.getPath(), instance.getName()));
        }
        return paths;
    }

    public void setPath(String path) {
        // Expects the path to begin with the group path plus one separator; the "+ 1" skips the
        // slash, so the rest is the instance name.
        String instances = path.substring(group.getPath().length() + 1);
        for (IdentityInstance instance : group.getInstances()) {
            if (TextUtils.equals(instances, instance.getName())) {
                group.selectInstance(instance.getId());
            }
        }
        // The path is stored even when no instance name matched, so isPathChanged can report true
        // with no new selection.
        this.path = path;
    }

    public String getGroupName() {
        return group.getName();
    }

    public String getGroupKey() {
        return group.getFileItem().getKey();
    }

    public String getPath() {
        return path;
    }

    public boolean isPathChanged() {
        return !TextUtils.equals(originalPath, path);
    }

    private String joinPath(String folder, String file) {
        return folder + "/" + file;
    }
}
