/*
 * Builds a lookup from each ReloadData constant's ordinal to a fixed case number from 1 to 10.
 * Each entry sits in its own try, so a constant missing from the enum loaded at run time only
 * leaves its slot at 0 and does not abort the static initializer. Ordinals that receive no entry
 * also read 0.
 */
package unnamed;

import com.evvitia.roboform.filesystem.provider.ReloadData;

public abstract class ReloadDataSwitchMap {
   public static final int[] $SwitchMap$com$evvitia$roboform$filesystem$provider$ReloadData;

   static {
      // The array is sized from the enum as loaded at run time, so every ordinal it yields is a
      // valid index.
      int[] map = new int[ReloadData.values().length];
      try {
         map[ReloadData.ALL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.FOLDERS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.PINNED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.RECENTLY_USED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.POPULAR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.IDENTITY.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.TOTP.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.PASSWORD_AUDIT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.PASSKEYS.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         map[ReloadData.ITEM_TYPES.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$evvitia$roboform$filesystem$provider$ReloadData = map;
   }
}
