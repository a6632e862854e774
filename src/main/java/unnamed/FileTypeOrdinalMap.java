/*
 * Fills, in a static initializer, a FileType lookup table indexed by each constant's ordinal,
 * holding 1 for IDENTITY, 2 for CONTACT and 3 for PASSCARD.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.rffs.PasscardDataCommon;

public abstract class FileTypeOrdinalMap {
   public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

   static {
      // Entries for any other FileType constants stay 0. A constant missing at run time raises
      // NoSuchFieldError, which is swallowed, so its entry also stays 0.
      int[] fileTypeMap = new int[FileType.values().length];
      try {
         fileTypeMap[FileType.IDENTITY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         fileTypeMap[FileType.CONTACT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         fileTypeMap[FileType.PASSCARD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$evvitia$lib_util$data$FileType = fileTypeMap;

      // The decode result table is filled but not kept.
      int[] decodeResultMap = new int[PasscardDataCommon.DecodeResult.values().length];
      try {
         decodeResultMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         PasscardDataCommon.DecodeResult result = PasscardDataCommon.DecodeResult.SUCCESS;
         decodeResultMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         PasscardDataCommon.DecodeResult result = PasscardDataCommon.DecodeResult.SUCCESS;
         decodeResultMap[0] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
