/*
 * Holds one identity or contact item read from a passcard file. decode and decodeToJson give the
 * path and password to the native RFlib decoder, which also receives this object, and map its
 * integer status to a DecodeResult. decodeToJson also asks RFlib for a JSON form, passing the
 * group-instance cross references and the groups flag, so setGroupInstances and setGroupsEnabled
 * must be called before it for their values to be used.
 */
package com.evvitia.roboform.rffs;

import android.content.Context;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.Logger;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdentityData extends PasscardDataCommon implements Serializable {

    private static final long serialVersionUID = 4539113116061791042L;

    private String mCountry;

    public static class GroupInstancesXRef implements Serializable {
        private static final long serialVersionUID = 5302256594307214314L;

        public String GroupName = null;
        public String InstanceName = null;
    }

    /**
     * Starts as an empty array rather than null and is replaced as a whole by setGroupInstances.
     */
    public GroupInstancesXRef[] groupInstances = new GroupInstancesXRef[0];
    private boolean groupsEnabled = false;

    public void setGroupsEnabled(boolean groupsEnabled) {
        this.groupsEnabled = groupsEnabled;
    }

    @Override
    public PasscardDataCommon.DecodeResult decodeToJson(String filePath, String passcardPassword) {
        DecodeResult result = DecodeResult.SUCCESS;

        // The path is stored before decoding, so isContact and the log line refer to this file
        // even when decoding fails.
        path = filePath;
        clearData();
        Logger.log("IdentityData", "Start decode: " + path);
        int decodeResult = RFlib.IdentityDataDecode(this, filePath, passcardPassword);
        // Status 0 is success and is the only case that builds json; 1 means a password is needed;
        // any other value, negative ones included, is reported as a broken file.
        switch(decodeResult) {
            case 0:
                result = DecodeResult.SUCCESS;
                // RFlib is given the path and password again, not this object's decoded fields,
                // together with groupInstances and groupsEnabled as they stand at call time.
                json = RFlib.IdentityToJSON(filePath, passcardPassword, groupInstances, groupsEnabled);
                break;
            case 1:
                result = DecodeResult.NEED_PASSWORD;
                break;
            default:
                result = DecodeResult.BROKEN_FILE;
                break;
        }
        return result;
    }

    @Override
    public String getTypeName(Context context) {
        return context.getString(R.string.item_type_identity);
    }

    @Override
    public DecodeResult decode(String filePath, String passcardPassword) {
        DecodeResult result = DecodeResult.SUCCESS;

        path = filePath;
        clearData();
        Logger.log("IdentityData", "Start decode: " + path);
        // Uses the same status mapping as decodeToJson but never assigns json, so a caller that
        // needs the JSON form must use decodeToJson.
        int decodeResult = RFlib.IdentityDataDecode(this, filePath, passcardPassword);
        switch(decodeResult) {
            case 0: result = DecodeResult.SUCCESS;
                break;
            case 1: result = DecodeResult.NEED_PASSWORD;
                break;
            default:
                result = DecodeResult.BROKEN_FILE;
                break;
        }
        return result;
    }

    public class IdentityFieldData extends PasscardDataCommon.FieldData {

        private static final long serialVersionUID = 5102256594307214314L;

        public String Group = null;
        public String Instance = null;
        public ArrayList<String> Options = new ArrayList<String>();
        public ArrayList<Section> Sections = new ArrayList<Section>();
        
        public boolean IsCustom = false;
        public boolean IsComputable = false;
    }

    public void setGroupInstances(List<GroupInstancesXRef> list) {
        // toArray fills the pre-sized array in list order, and an empty list yields a zero-length
        // array.
        groupInstances = new GroupInstancesXRef[list.size()];
        groupInstances = list.toArray(groupInstances);
    }

    /**
     * Returns true if two consecutive "group/..." fields share a group but belong to different instances.
     */
    public boolean hasDuplicateInstance() {
        String previousGroup = "";
        String previousInstance = "";

        for (FieldData field : Fields) {

            // Only type-0 fields whose Value contains a slash are compared. Other fields neither
            // match nor reset the remembered group.
            if (field.Type != 0) continue;
            if (!field.Value.contains("/")) continue;

            // Example: Value "Person/First" with Instance "1" followed by "Person/Last" with
            // Instance "2" returns true. The cast requires such fields to be IdentityFieldData.
            if (field.Value.substring(0, field.Value.indexOf("/")).equals(previousGroup) && !((IdentityFieldData)field).Instance.equals(previousInstance))
                return true;

            // The group is the text before the first slash, so "Person/Last" is remembered as
            // "Person".
            previousGroup = field.Value.substring(0, field.Value.indexOf("/"));
            previousInstance = ((IdentityFieldData)field).Instance;
        }

        return false;
    }

    public class Section implements Serializable {
        private static final long serialVersionUID = 2021754084929812016L;

        public boolean IsVariable = true;
        public String Value = "";
        public int Length = 0;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public boolean isContact() {
        // Compares the extension of the path set by the last decode call with the contact file
        // type's extension.
        String type = FileUtils.getExtension(path);
        if(type.equals(FileType.CONTACT.getExtension())) {
            return true;
        }
        return false;
    }
}
