/*
 * Groups autofill field values under every hint they carry and derives from those hints whether
 * the set is a passcard or an identity. addFieldValue adds one value at a time and re-derives the
 * file type after each addition. applyToBuilder walks the fields of an AutofillStructure and
 * picks, for each field, the first non-empty value that matches one of its hints. It writes that
 * value into a Dataset.Builder in the form the field's autofill type expects.
 */
package com.evvitia.roboform.autofillservice.data;

import android.service.autofill.Dataset;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import com.evvitia.roboform.autofillservice.AutofillHelper;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutofillDataset {

    private String title;

    private String subtitle;

    private FileType fileType;

    /**
     * Keyed by hint, so one value may sit under several keys, and a later value with the same hint
     * replaces the earlier one.
     */
    private HashMap<String, AutofillFieldValue> fieldValues;

    public AutofillDataset() {
        // This form leaves fileType null until the first addFieldValue call sets it.
        this(null, null, null, new HashMap<>());
    }

    private void updateFileType() {
        // The result depends on all current keys, not only on the newest value.
        if (AutofillHelper.containsLoginHints(getFieldNames())) {
            this.fileType = FileType.PASSCARD;
        } else {
            this.fileType = FileType.IDENTITY;
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getFieldNames() {
        // Returns a new list, so changing it leaves the map untouched; the order comes from the
        // HashMap and is unspecified.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.addAll(fieldValues.keySet());
        return fieldNames;
    }

    public AutofillDataset(FileType fileType, String title, String subtitle, HashMap<String, AutofillFieldValue> fieldValues) {
        this.fileType = fileType;
        this.title = title;
        this.subtitle = subtitle;
        this.fieldValues = fieldValues;
    }

    public void addFieldValue(AutofillFieldValue autofillFieldValue) {
        for (String hint : autofillFieldValue.getHints()) {
            fieldValues.put(hint, autofillFieldValue);
        }
        updateFileType();
    }

    /**
     * A null result means either that no value exists for this name or that the value has no text,
     * such as a date-only one.
     */
    public String getFieldValue(String fieldName) {
        if(fieldValues.containsKey(fieldName)) {
            return fieldValues.get(fieldName).getText();
        } else {
            return null;
        }
    }

    public boolean applyToBuilder(AutofillStructure structure, Dataset.Builder builder) {
        // Every field is tried even after one succeeds, and the result is true if at least one
        // value was set.
        boolean isApplied = false;
        for (AutofillField field : structure.getFields()) {
            AutofillFieldValue fieldValue = findFirstValue(field);
            if(applyValue(field, fieldValue, builder)) {
                isApplied = true;
            }
        }
        return isApplied;
    }

    private AutofillFieldValue findFirstValue(AutofillField field) {
        AutofillFieldValue result;
        // Hints are tried in the field's own order, and empty values are skipped so a later hint
        // can still supply data.
        for (String hint : field.getHints()) {
            result = fieldValues.get(hint);
            if(result != null && !result.isEmpty()) {
                return result;
            }
        }
        return null;
    }

    private boolean applyValue(AutofillField field, AutofillFieldValue value, Dataset.Builder builder) {
        if (value == null) {
            return false;
        }
        AutofillId id = field.getId();
        int viewType = field.getType();
        // Each type needs its own kind of data; for example, a text-only value on a date field
        // sets nothing and returns false.
        switch (viewType) {
            case View.AUTOFILL_TYPE_DATE: {
                Long date = value.getDateValue();
                if (date != null) {
                    builder.setValue(id, AutofillValue.forDate(date));
                    return true;
                }
                return false;
            }
            case View.AUTOFILL_TYPE_LIST: {
                // A list field is filled by position: text CA with options NY, CA gives index 1,
                // and no exact match gives -1 and no value.
                int index = field.indexOfOption(value.getText());
                if (index != -1) {
                    builder.setValue(id, AutofillValue.forList(index));
                    return true;
                }
                return false;
            }
            case View.AUTOFILL_TYPE_TOGGLE: {
                Boolean toggle = value.getToggleValue();
                if (toggle != null) {
                    builder.setValue(id, AutofillValue.forToggle(toggle));
                    return true;
                }
                return false;
            }
            case View.AUTOFILL_TYPE_TEXT: {

                String text = value.getText();
                if(text != null) {
                    builder.setValue(id, AutofillValue.forText(text));
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
