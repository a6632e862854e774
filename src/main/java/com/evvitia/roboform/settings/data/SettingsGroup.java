/*
 * Serializable contract for a settings group: an integer id and its list of SettingItem.
 */
package com.evvitia.roboform.settings.data;

import java.io.Serializable;
import java.util.List;

public interface SettingsGroup extends Serializable {
    int getId();

    List<SettingItem> getItems();
}
