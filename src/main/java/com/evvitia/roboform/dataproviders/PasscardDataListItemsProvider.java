/*
 * Turns a decoded PasscardData into list rows for viewing or editing. It adds rows in a fixed
 * order: an icon row, a target row when the goto URL has a usable host, one row per visible field,
 * and then the note. Each field row type is chosen from the numeric field type, a password-like
 * name and the editable flag. setShowHidden changes the field filter and rebuilds the rows at
 * once, without decoding again.
 */
package com.evvitia.roboform.dataproviders;

import android.net.Uri;
import android.text.TextUtils;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.roboform.filefragments.FileFragment;
import com.evvitia.roboform.listableitems.passcardfields.CheckableItem;
import com.evvitia.roboform.listableitems.passcardfields.CommonItem;
import com.evvitia.roboform.listableitems.passcardfields.EditableCheckableItem;
import com.evvitia.roboform.listableitems.passcardfields.EditableCommonItem;
import com.evvitia.roboform.listableitems.passcardfields.EditableIconifiedCommonItem;
import com.evvitia.roboform.listableitems.passcardfields.EditableNoteItem;
import com.evvitia.roboform.listableitems.passcardfields.EditablePasswordItem;
import com.evvitia.roboform.listableitems.passcardfields.EditableTargetItem;
import com.evvitia.roboform.listableitems.passcardfields.IconifiedCommonItem;
import com.evvitia.roboform.listableitems.passcardfields.NoteItem;
import com.evvitia.roboform.listableitems.passcardfields.PasswordItem;
import com.evvitia.roboform.listableitems.passcardfields.TargetItem;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.Utils;

public class PasscardDataListItemsProvider extends FileDataListItemsProvider {
    /**
     * The same fragment passed to the base class, kept here because the base field is private.
     */
    private FileFragment fragment2;

    private boolean showHidden = false;
    private boolean showHeader = false;
    private boolean editableIcon;
    /**
     * Reset at the start of each build and set true when the goto URL is a quoted path.
     */
    private boolean urlWrapped;

    public PasscardDataListItemsProvider(UniversalRecyclerAdapter adapterItem, FileFragment fragment,
                                         boolean showHeader, boolean editable, boolean showHidden, boolean editableIcon) {
        super(adapterItem, fragment, editable);
        this.showHeader = showHeader;
        // Each provider owns a fresh PasscardData, which loadItems decodes into.
        passcard = new PasscardData();
        this.showHidden = showHidden;
        fragment2 = fragment;
        this.editableIcon = editableIcon;
    }

    @Override
    public void buildItems() {
        urlWrapped = false;
        PasscardData ps = (PasscardData) passcard;

        // With no fragment view nothing is added, so the load still succeeds but leaves an empty
        // row list.
        if (fragment2.getView() == null)
            return;

        addIconItem(ps);
        addTargetItem(ps);

        for (PasscardDataCommon.FieldData fieldData : passcard.getFields()) {
            // A field that is hidden, empty or at its default value is shown only when showHidden
            // or editable is set. A read-only field with none of these flags is always shown.
            boolean fieldVisible = showHidden || editable ||
                    !(fieldData.getHidden() || fieldData.getEmpty() || fieldData.getDefaultVal());
            if (!fieldVisible)
                continue;

            switch (fieldData.getType()) {
                // Types 1 and 6 give a password row when the name looks like a password. The
                // "Note$" field is skipped because the note row is added after the loop; any other
                // field gets a common row.
                case 1:
                case 6:
                    if (isPasswordField(fieldData.getName())) {
                        if (editable)
                            addItem(new EditablePasswordItem(fieldData));
                        else
                            addItem(new PasswordItem(fieldData.getName(), fieldData.getValue()));
                    } else if (!fieldData.getName().equals("Note$")) {
                        if (editable) {
                            addItem(new EditableCommonItem(fieldData));
                        } else {
                            addItem(new CommonItem(fieldData.getName(), fieldData.getValue()));
                        }
                    }
                    break;
                // Type 2 always gives a password row, whatever the field name.
                case 2:
                    if (editable)
                        addItem(new EditablePasswordItem(fieldData));
                    else
                        addItem(new PasswordItem(fieldData.getName(), fieldData.getValue()));
                    break;
                case 3:
                    if (editable)
                        addItem(new EditableCheckableItem(fieldData));
                    else
                        addItem(new CheckableItem(fieldData));
                    break;
                // Types 4, 5 and 7 all give plain common rows.
                case 4:
                case 5:
                    if (editable)
                        addItem(new EditableCommonItem(fieldData));
                    else
                        addItem(new CommonItem(fieldData.getName(), fieldData.getValue()));
                    break;
                case 7:
                    if (editable)
                        addItem(new EditableCommonItem(fieldData));
                    else
                        addItem(new CommonItem(fieldData.getName(), fieldData.getValue()));
                    break;
                // Unknown types follow the same rules as types 1 and 6.
                default:
                    if (fieldData.getName().equals("Note$"))
                        break;
                    if (isPasswordField(fieldData.getName())) {
                        if (editable)
                            addItem(new EditablePasswordItem(fieldData));
                        else
                            addItem(new PasswordItem(fieldData.getName(), fieldData.getValue()));
                    } else {
                        if (editable) {
                            addItem(new EditableCommonItem(fieldData));
                        } else {
                            addItem(new CommonItem(fieldData.getName(), fieldData.getValue()));
                        }
                    }
            }
        }
        // In edit mode the note row is always added, even when empty; read-only mode adds it only
        // when the note has text.
        if (editable)
            addItem(new EditableNoteItem(passcard));
        else if (passcard.getNote() != null && !passcard.getNote().equals(""))
            addItem(new NoteItem(passcard.getNote()));
    }

    private void addTargetItem(PasscardData ps) {
        String host = extractHost(ps.gotoUrl);
        if (!host.equals("http://")) {
            if (editable) {
                addItem(new EditableTargetItem(fragment2, ps));
            } else {
                addItem(new TargetItem(host, ps));
            }
        } else {
            // Changes the passcard itself, so the meaningless scheme-only URL is cleared from the
            // data.
            ps.gotoUrl = "";
        }
    }

    private void addIconItem(PasscardData ps) {
        if (editableIcon) {
            addItem(new EditableIconifiedCommonItem(fragment2, ps));
        } else {
            addItem(new IconifiedCommonItem(ps));
        }
    }

    private String extractHost(String gotoUrl) {
        // Null or empty URLs are returned unchanged.
        if (TextUtils.isEmpty(gotoUrl))
            return gotoUrl;

        String host;
        if (Utils.isQuotedPath(gotoUrl)) {
            urlWrapped = true;
            host = extractQuotedValue(gotoUrl);
        } else {
            host = Uri.parse(gotoUrl).getHost();
        }

        // With no host, the whole string is returned. For example, "example.com" has no scheme, so
        // Uri gives no host and "example.com" comes back.
        if (!TextUtils.isEmpty(host)) {
            return host;
        } else {
            return gotoUrl;
        }
    }

    /**
     * Takes the text between the first and last double quote and returns the second part produced
     * by FileUtils.splitPathParts. If there is no opening quote, the whole string is used.
     */
    private String extractQuotedValue(String url) {
        int start = url.indexOf('\"') + 1;
        // A quote in the last position leaves nothing after it, so the result is "".
        if (start >= url.length())
            return "";
        url = url.substring(start);

        int end = url.lastIndexOf('\"');
        // Example: "\"a b\"" gives start 1, leaving "a b\"", and end 3, leaving "a b". A closing
        // quote at index 0 is not trimmed.
        if (end > 0) {
            url = url.substring(0, end);
        }

        // res[1] starts as an empty string, and the method returns whatever splitPathParts leaves
        // in that slot.
        String[] res = {null, new String()};
        FileUtils.splitPathParts(url, res);
        return res[1];
    }

    public void setShowHidden(boolean showHidden) {
        // The rows are rebuilt from the passcard already decoded, with no new decode.
        this.showHidden = showHidden;
        clearItems();
        buildItems();
        notifyChanged();
    }

    private boolean isPasswordField(String fieldDataName) {
        // Exact, case-insensitive matches only, so "PWD" matches but "Password1" does not.
        return fieldDataName.equalsIgnoreCase("password") || fieldDataName.equalsIgnoreCase("pass")
                || fieldDataName.equalsIgnoreCase("pwd") || fieldDataName.equalsIgnoreCase("passwd");
    }
}
