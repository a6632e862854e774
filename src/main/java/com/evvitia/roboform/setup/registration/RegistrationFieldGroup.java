/*
 * Groups registration fields so that selecting one shows its popup and hides every other. Checking
 * a field's box, or focusing a field that is not shown, selects it; unchecking a box hides only
 * that field. attachListeners is meant to be called once after construction, and
 * setAllEnabled(true) is needed before show and hide take effect.
 */
package com.evvitia.roboform.setup.registration;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public class RegistrationFieldGroup {

    private List<RegistrationField> fields;

    public RegistrationFieldGroup(RegistrationField ... datas) {
        // Arrays.asList returns a fixed-size list backed by the array, so no fields can be added
        // later.
        this.fields = Arrays.asList(datas);
    }

    public void attachListeners() {
        attachClickListeners();
        attachFocusListeners();
    }

    public void setAllEnabled(boolean enabled) {
        for (RegistrationField field: fields) {
            field.setEnabled(enabled);
        }
    }

    public void setAllShown(boolean shown) {
        for (RegistrationField field: fields) {
            field.setShown(shown);
        }
    }

    public boolean allEmpty() {
        boolean allEmpty = true;
        for (RegistrationField field : fields) {
            // The non-short-circuit &= still checks every field; a group with no fields returns
            // true.
            allEmpty &= field.isEmpty();
        }
        return allEmpty;
    }

    private void attachFocusListeners() {
        for (RegistrationField field: fields) {
            field.setOnFocusChangeListener((view, hasFocus) -> {
                // Skipping already-shown fields avoids running selectField again each time an open
                // field regains focus.
                if (!field.isShown() && hasFocus) {
                    selectField(field.getFieldId());
                }
            });
        }
    }

    private void attachClickListeners() {
        for (RegistrationField field: fields) {
            field.setOnClickListener(v -> {
                // CheckBox toggles itself before calling the click listener, so isChecked already
                // reflects the new state.
                if (field.isChecked()) {
                    selectField(field.getFieldId());
                } else {
                    field.hide();
                }
            });
        }
    }

    private void selectField(int checkBoxId) {
        for (RegistrationField field : fields) {
            // Fields that share a check box id would all be shown together.
            if (field.getFieldId() == checkBoxId) {
                field.show();
            } else {
                field.hide();
            }
        }
    }

    public void hideAll() {
        for (RegistrationField field: fields) {
            field.hide();
        }
    }

    public void saveState(Bundle bundle) {
        for (RegistrationField field: fields) {
            field.saveState(bundle);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        for (RegistrationField field: fields) {
            field.restoreState(savedInstanceState);
        }
    }
}
