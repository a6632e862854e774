package com.evvitia.roboform.setup.data.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

// The account's auto-lock choice is stored as JSON: by name (an unknown name reads as Never, the
// old misspelt name stays itself) or by number (1 is either on-device-lock spelling).
public class RfStoredLogInSettingsDataTest {
    private final Gson gson = new Gson();

    @Test
    public void lockSettingByName() {
        RfStoredLogInSettingsData read = gson.fromJson(
                "{\"whenToAutoLock\":\"OnDeviceLockOrInactivity\",\"allowOffline\":true}", RfStoredLogInSettingsData.class);
        assertEquals(RfWhenToAutoLockSetting.OnDeviceLockOrInactivity, read.getWhenToAutoLock());
        assertTrue(read.getAllowOffline());

        assertEquals(RfWhenToAutoLockSetting.Never,
                gson.fromJson("{\"whenToAutoLock\":\"Sometimes\"}", RfStoredLogInSettingsData.class).getWhenToAutoLock());

        String legacy = gson.toJson(new RfStoredLogInSettingsData(RfWhenToAutoLockSetting.OnDeviceLockOrInativity, false));
        assertEquals(RfWhenToAutoLockSetting.OnDeviceLockOrInativity,
                gson.fromJson(legacy, RfStoredLogInSettingsData.class).getWhenToAutoLock());
    }

    @Test
    public void lockSettingByNumber() {
        assertEquals(RfWhenToAutoLockSettingAsInt.Never,
                gson.fromJson("{\"whenToAutoLock\":0}", RfStoredLogInSettingsDataAsInt.class).getWhenToAutoLock());
        assertEquals(1, gson.fromJson("{\"whenToAutoLock\":1}", RfStoredLogInSettingsDataAsInt.class).getWhenToAutoLock().getValue());
        assertNull(gson.fromJson("{\"whenToAutoLock\":5}", RfStoredLogInSettingsDataAsInt.class).getWhenToAutoLock());
        assertEquals("{\"whenToAutoLock\":1}",
                gson.toJson(new RfStoredLogInSettingsDataAsInt(RfWhenToAutoLockSettingAsInt.OnDeviceLockOrInactivity, null)));
    }
}
