/*
 * Carries a save-form request (form JSON, page URL, title and save type) through a Bundle:
 * toBundle writes four keys and fromBundle reads them back and then validates. A request is valid
 * only when URL and title are non-empty, and the form data must also be non-empty when the type is
 * SAVE_PASSCARD_TYPE.
 */
package com.evvitia.roboform.addons;

import android.os.Bundle;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;

public class SaveFormRequest {
    private String formData;
    private String url;
    private String title;
    private SavePasscardDialog.SavePasscardType type;

    /**
     * Used when the fields are to be filled later by fromBundle.
     */
    public SaveFormRequest() {

    }

    public SaveFormRequest(String formData, String url, String title, SavePasscardDialog.SavePasscardType type) {
        this.formData = formData;
        this.url = url;
        this.title = title;
        this.type = type;
    }

    /**
     * Writes the same keys fromBundle reads. type.toInt() is called directly, so type must already
     * be set.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("addon_form_data", formData);
        bundle.putString("addon_url", url);
        bundle.putString("addon_title", title);
        bundle.putInt("addon_type", type.toInt());
        return bundle;
    }

    /**
     * Needs the three string keys to be present, and a missing addon_type falls back to
     * SAVE_PASSCARD_TYPE. The fields are assigned before validation, so a false result can still
     * leave them filled, for example an empty url read from the bundle.
     */
    public boolean fromBundle(Bundle data) {
        if (data != null && data.containsKey("addon_form_data") &&
                data.containsKey("addon_url") && data.containsKey("addon_title")) {
            formData = data.getString("addon_form_data");
            url = data.getString("addon_url");
            title = data.getString("addon_title");
            type = SavePasscardDialog.SavePasscardType.fromInt(Compatibility.getBundleValue(data,
                    "addon_type", SavePasscardDialog.SavePasscardType.SAVE_PASSCARD_TYPE.toInt()));
            return isValid();
        }
        return false;
    }

    public String getFormData() {
        return formData;
    }

    public SavePasscardDialog.SavePasscardType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * For example, empty form data with SAVE_PASSCARD_TYPE is invalid, while empty form data with
     * another type and a non-empty URL and title is valid.
     */
    public boolean isValid() {

        return !((isEmpty(formData) && type == SavePasscardDialog.SavePasscardType.SAVE_PASSCARD_TYPE) ||
                isEmpty(url) ||
                isEmpty(title));
    }

    /**
     * Null and the empty string count alike; a string of spaces counts as non-empty.
     */
    private boolean isEmpty(String s) {
        return s == null || s.equals("");
    }
}
