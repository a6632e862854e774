/*
 * Implements one two-argument function whose branch is fixed by kind at construction. Most
 * branches turn the value in arg2, with the save scope in arg1 where needed, into a saveable form:
 * a list of parts, a map, a boxed primitive, or null when a map is empty. Other branches compare
 * log files by name, read intrinsic sizes, start a detector task, log a linkage error or count up.
 * Kinds outside 0 to 28 reach the default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.playservices.controllers.ResponseUtils;

import com.evvitia.roboform.rasp.RaspCheckUnavailableException;
import com.evvitia.roboform.settings.logs.LogFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ArgumentMapper implements Function2 {
   /**
    * Read on every call to pick the branch; it is not validated, so any unexpected value takes the
    * default branch.
    */
   public final int kind;

   public ArgumentMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // Returned by the map-saving branches in place of an empty map.
      Map emptyResult = null;
      int index = 0;
      switch (this.kind) {
         case 0: {
            // Built with mutableListOf rather than listOf as in the other branches, holding two
            // int state values read from arg2.
            Integer[] positions = new Integer[2];
            androidx.compose.foundation.lazy.c listState = (androidx.compose.foundation.lazy.c)arg2;
            positions[0] = ((IntStateHolder)listState.e.s).intValue();
            positions[1] = ((IntStateHolder)listState.e.X).intValue();
            return CollectionsKt.mutableListOf(positions);
         }
         case 1: {
            Map saved = ((StateRegistry)arg2).performSave();
            return !saved.isEmpty() ? saved : emptyResult;
         }
         case 2: {
            dev.tornelor.biometric.compat.engine.internal.c module = (dev.tornelor.biometric.compat.engine.internal.c)arg1;
            CompletionListener listener = (CompletionListener)arg2;
            dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c detector = module.t();
            // With no detector the listener completes at once on the calling thread; otherwise a
            // DispatchTask carrying a main-looper Handler is built and passed on, and the listener
            // is not called here.
            if (detector == null) {
               listener.onComplete();
            } else {
               Handler handler = new Handler(Looper.getMainLooper());
               dev.tornelor.common.misc.a.e(new DispatchTask(detector, handler, listener, 5));
            }
            return unit;
         }
         case 3: {
            LogFileInfo info = (LogFileInfo)arg1;
            // Names go in swapped, arg2's first, so as a comparator this gives the reverse of
            // comparing arg1 with arg2 by name.
            return StringUtils.compareValues(((LogFileInfo)arg2).name, info.name);
         }
         case 4:
            // Kinds 4 to 7 each forward the Integer in arg2 to a different query on the size
            // source in arg1.
            return ((IntrinsicSizeSource)arg1).sizeFor((Integer)arg2);
         case 5:
            return ((IntrinsicSizeSource)arg1).extentFor((Integer)arg2);
         case 6:
            return ((IntrinsicSizeSource)arg1).spanFor((Integer)arg2);
         case 7:
            return ((IntrinsicSizeSource)arg1).lengthFor((Integer)arg2);
         case 8: {
            String stage = (String)arg1;
            LinkageError error = (LinkageError)arg2;
            // The stage is appended to the message and the LinkageError is kept as the cause, so
            // the log shows both.
            ErrorLog.logException("RASPManager", new RaspCheckUnavailableException("RASP check unavailable: stage=".concat(stage), error));
            return unit;
         }
         case 9:
            return ((ResponseUtils.Companion)null)
               .$r8$lambda$4xDG5tuFzF9vPvJ3Fz0XD1ZPNoc((CancellationSignal)arg1, (NoArgCallback)arg2);
         case 10: {
            int count = (Integer)arg1;
            // Returns the Integer in arg1 plus one, so 4 gives 5; arg2 is ignored.
            return count + 1;
         }
         case 11: {
            SavedStateHolder holder = (SavedStateHolder)arg2;
            // The holder's own map is updated in place: a registry with an empty save has its key
            // removed, otherwise its entry is replaced.
            Map savedStates = holder.savedStates;
            SlotHashMap registries = holder.registries;
            Object[] keys = registries.keys;
            Object[] values = registries.values;
            long[] metadata = registries.metadata;
            // With a three-word metadata array lastGroup is 1; an array shorter than two words
            // skips the scan entirely.
            int lastGroup = metadata.length - 2;
            // walks the occupied slots of the open-addressing table, eight per metadata word
            if (lastGroup >= 0) {
               int group = 0;
               while (true) {
                  long slotBits = metadata[group];
                  if ((~slotBits << 7 & slotBits & 0x8080808080808080L) != -9187201950435737472L) {
                     // Gives 8 for each group before lastGroup and 7 on lastGroup itself, where ~0
                     // >>> 31 is 1; that short count also ends the scan.
                     int slotCount = 8 - (~(group - lastGroup) >>> 31);
                     for (int slot = 0; slot < slotCount; slot++) {
                        // Only the low byte is tested and then shifted out; a value below 128
                        // marks a used slot whose key and value sit at index group * 8 + slot.
                        if ((0xffL & slotBits) < 128L) {
                           int entry = (group << 3) + slot;
                           Object key = keys[entry];
                           Map saved = ((RegistryEntry)values[entry]).performSave();
                           if (saved.isEmpty()) {
                              savedStates.remove(key);
                           } else {
                              savedStates.put(key, saved);
                           }
                        }
                        slotBits >>= 8;
                     }
                     if (slotCount != 8) {
                        break;
                     }
                  }
                  if (group == lastGroup) {
                     break;
                  }
                  group++;
               }
            }

            return !savedStates.isEmpty() ? savedStates : emptyResult;
         }
         case 12:
            // arg2 is returned unchanged and arg1 is ignored.
            return arg2;
         case 13: {
            AnnotatedText text = (AnnotatedText)arg2;
            // Kinds 13, 18 and default share one shape: the plain first field, then the nested
            // annotations or styles run through Safe.resolveOrFalse with the scope in arg1.
            Object[] values = new Object[]{text.text, Safe.resolveOrFalse(text.annotations, Safe.nameComparator, (StateSaverScope)arg1)};
            return CollectionsKt.listOf(values);
         }
         case 14:
            // Kinds 14, 17, 19 and 23 to 27 each return one field of arg2 as is.
            return ((TextDecorationValue)arg2).mask;
         case 15: {
            Float[] values = new Float[]{((FloatPair)arg2).first, ((FloatPair)arg2).second};
            return CollectionsKt.listOf(values);
         }
         case 16: {
            StateSaverScope scope = (StateSaverScope)arg1;
            TextIndent indent = (TextIndent)arg2;
            SaveStrategy unitSaver = Safe.urlSorter;
            Object[] values = new Object[]{
               Safe.resolveOrFalse(new TextUnitValue(indent.firstLine), unitSaver, scope),
               Safe.resolveOrFalse(new TextUnitValue(indent.restLine), unitSaver, scope)
            };
            return CollectionsKt.listOf(values);
         }
         case 17:
            return ((FontWeightValue)arg2).weight;
         case 18: {
            StyledLink link = (StyledLink)arg2;
            Object[] values = new Object[]{link.target, Safe.resolveOrFalse(link.styles, Safe.noteComparator, (StateSaverScope)arg1)};
            return CollectionsKt.listOf(values);
         }
         case 19:
            return ((BaselineShiftValue)arg2).multiplier;
         case 20: {
            StateSaverScope scope = (StateSaverScope)arg1;
            List ranges = (List)arg2;
            // Presized to the input; order and count are kept, and an empty list gives an empty
            // list.
            ArrayList saved = new ArrayList(ranges.size());

            for(int size = ranges.size(); index < size; ++index) {
               saved.add(Safe.resolveOrFalse((Range2)ranges.get(index), Safe.typeComparator, scope));
            }

            return saved;
         }
         case 21: {
            LongHalves halves = (LongHalves)arg2;
            // High 32 bits first, then low: 0x0000000500000003 becomes [5, 3].
            Integer[] values = new Integer[]{(int)(halves.packed >> 32), (int)(halves.packed & 4294967295L)};
            return CollectionsKt.listOf(values);
         }
         case 22: {
            StateSaverScope scope = (StateSaverScope)arg1;
            ShadowSpec shadow = (ShadowSpec)arg2;
            // Color and offset are wrapped and saved with their own savers; blurRadius goes in
            // unwrapped as the third item.
            Object[] values = new Object[]{
               Safe.resolveOrFalse(new PackedColor(shadow.color), Safe.nameSorter, scope),
               Safe.resolveOrFalse(new Offset(shadow.offset), Safe.noteSorter, scope),
               shadow.blurRadius
            };
            return CollectionsKt.listOf(values);
         }
         case 23:
            return ((TextAlignValue)arg2).value;
         case 24:
            return ((TextDirectionValue)arg2).value;
         case 25:
            return ((LineBreakValue)arg2).value;
         case 26:
            return ((FontStyle)arg2).style;
         case 27:
            return ((FontSynthesisValue)arg2).value;
         case 28: {
            StateSaverScope scope = (StateSaverScope)arg1;
            TextUnitValue unit28 = (TextUnitValue)arg2;
            // An unspecified unit is saved as Boolean.FALSE instead of a list of raw value and
            // unit type.
            if (unit28 != null && TextUnitValue.equalsPacked(unit28.packedValue, TextUnitValue.UNSPECIFIED)) {
               return Boolean.FALSE;
            }

            Object[] values = new Object[]{
               TextUnitValue.rawValue(unit28.packedValue),
               Safe.resolveOrFalse(new TextUnitKind(TextUnitValue.typeOf(unit28.packedValue)), Safe.loginSorter, scope)
            };
            return CollectionsKt.listOf(values);
         }
         default: {
            StyledTag tag = (StyledTag)arg2;
            Object[] values = new Object[]{tag.tag, Safe.resolveOrFalse(tag.styles, Safe.noteComparator, (StateSaverScope)arg1)};
            return CollectionsKt.listOf(values);
         }
      }
   }
}
