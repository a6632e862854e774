/*
 * Holds one field's value as text, a date or a toggle, plus the autofill hints it answers to. A
 * value is built from plain text or read out of an AssistStructure.ViewNode. equals and hashCode
 * compare only the three value fields, so two values that differ only in hints are equal. The
 * value fields carry Gson's Expose mark, while hints does not.
 */
package com.evvitia.roboform.autofillservice.data;

import android.app.assist.AssistStructure;
import android.view.autofill.AutofillValue;

import com.google.gson.annotations.Expose;

public class AutofillFieldValue {

    @Expose
    private String text = null;

    @Expose
    private Long dateValue = null;

    @Expose
    private Boolean toggleValue = null;
    /**
     * Left null by the text-only constructor.
     */
    private String[] hints  = null;

    public AutofillFieldValue(String text) {
        this.text = text;
    }

    public String[] getHints() {
        return hints;
    }

    public Long getDateValue() {
        return dateValue;
    }

    public String getText() {
        return text;
    }

    public Boolean getToggleValue() {
        return toggleValue;
    }

    public boolean isEmpty() {
        // True only when no kind of value was captured; an empty string still counts as a value.
        return text == null && dateValue == null && toggleValue == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AutofillFieldValue.class != o.getClass()) return false;

        AutofillFieldValue that = (AutofillFieldValue) o;

        // A null field matches only a null field, so two values with all fields null are equal.
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (dateValue != null ? !dateValue.equals(that.dateValue) : that.dateValue != null)
            return false;
        return toggleValue != null ? toggleValue.equals(that.toggleValue) : that.toggleValue == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with multiplier 31, so equal values always get
        // equal hash codes.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (dateValue != null ? dateValue.hashCode() : 0);
        result = 31 * result + (toggleValue != null ? toggleValue.hashCode() : 0);
        return result;
    }

    public AutofillFieldValue(String text, String hint) {
        this.text = text;
        this.hints = new String[] {hint};
    }

    public AutofillFieldValue(AssistStructure.ViewNode node) {
        hints = node.getAutofillHints();
        AutofillValue value = node.getAutofillValue();
        if (value != null) {
            if (value.isList()) {
                CharSequence[] options = node.getAutofillOptions();
                // A list value is stored as the text of the selected option; for example, index 1
                // of options NY, CA stores CA.
                int index = value.getListValue();
                if (options != null && options.length > 0) {
                    text = options[index].toString();
                }
            } else if (value.isDate()) {
                dateValue = value.getDateValue();
            } else if (value.isText()) {
                text = value.getTextValue().toString();
            }
        }
    }
}
