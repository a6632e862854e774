/*
 * Anonymous Gson TypeToken subclass that keeps List<? extends AdblockWhitelistEntry> as a full
 * generic type at runtime.
 */
package com.evvitia.roboform.settings.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;

import java.util.List;

public final class AdblockWhitelistViewModel$type$1 extends TypeToken<List<? extends AdblockWhitelistEntry>>
{
}
