/*
 * Two composables that tie a callback to a lifecycle owner. LifecycleEffectContent takes the owner
 * from LifecycleLocals.LOCAL_LIFECYCLE_OWNER and remembers a LifecycleStateObserver for the
 * current enabled flag, key and owner. It then hands owner, observer and callback to
 * LifecycleBindingContent. That function remembers a LambdaDispatcher2 over the same three values
 * and passes it to EffectUtils.bindLifecycle. Each function builds a dirty bit mask of its
 * parameters' change state to decide whether to run or skip, and leaves a restarter that can call
 * it again with the same arguments.
 */
package unnamed;

public abstract class LifecycleComposables {
   public static final void LifecycleEffectContent(Boolean enabled, Object key1, LifecycleProvider lifecycleOwner, Callback4 onEvent, ComposerState composer, int changedFlags) {
      composer.startRestartGroup(696924721);
      int dirty;
      // Each parameter owns a three-bit slot: enabled in bits 1–2 (mask 6), key1 in bits 4–5 (48),
      // lifecycleOwner in bits 7–8 (384) and onEvent in bits 10–11 (3072). The code writes 4, 32
      // or 2048 for changed, and 2, 16, 128 or 1024 for unchanged.
      if ((changedFlags & 6) == 0) {
         dirty = (composer.changed(enabled) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }

      if ((changedFlags & 48) == 0) {
         dirty |= composer.changed(key1) ? 32 : 16;
      }

      if ((changedFlags & 384) == 0) {
         // The owner slot is marked unchanged (128) without asking the composer.
         dirty |= 128;
      }

      if ((changedFlags & 3072) == 0) {
         dirty |= composer.changed(onEvent) ? 2048 : 1024;
      }

      // 1170 is 2|16|128|1024, every slot's unchanged value, and 1171 adds bit 0. The mask test is
      // false only when all four slots read unchanged and bit 0 is clear.
      if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
         composer.startDefaults();
         if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
         } else {
            lifecycleOwner = (LifecycleProvider)composer.consume(LifecycleLocals.LOCAL_LIFECYCLE_OWNER);
         }

         // -897 is ~896, so this clears bits 7–9, the owner's slot.
         int dirtyWithoutOwner = dirty & -897;
         composer.endDefaults();
         boolean invalid = composer.changedInstance(enabled) | composer.changedInstance(key1) | composer.changedInstance(lifecycleOwner);
         Object observer = composer.rememberedValue();
         // A new observer is built when enabled, key1 or the owner changed, or when the remembered
         // value is SharedHolder.shared. So a new key replaces the observer with a fresh object.
         if (invalid || observer == SharedHolder.shared) {
            observer = new LifecycleStateObserver(lifecycleOwner.getLifecycle());
            composer.updateRememberedValue(observer);
         }

         // Shifting right by 3 moves onEvent's slot (bits 10–12) into bits 7–9, where
         // LifecycleBindingContent keeps its third parameter. Masking with 896 drops everything
         // else. For example, onEvent changed (2048) arrives as 256.
         LifecycleBindingContent(lifecycleOwner, (LifecycleStateObserver)observer, onEvent, composer, dirtyWithoutOwner >> 3 & 896);
      } else {
         composer.skipToGroupEnd();
      }

      // owner is the owner after any replacement from the composition local, and it is what a
      // restart passes back in.
      LifecycleProvider owner = lifecycleOwner;
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restarter gets the caller's original changedFlags rather than dirty, so a rerun
         // recomputes the masks.
         scope.block = new EffectContentRestarter(enabled, key1, owner, onEvent, changedFlags, 2);
      }

   }

   public static final void LifecycleBindingContent(LifecycleProvider lifecycleOwner, LifecycleStateObserver lifecycleObserver, Callback4 onEvent, ComposerState composer, int changedFlags) {
      composer.startRestartGroup(228371534);
      int dirty;
      // This function uses the same layout, with lifecycleOwner, lifecycleObserver and onEvent in
      // slots one to three. In the check below, 146 is 2|16|128, the value of all three slots
      // unchanged.
      if ((changedFlags & 6) == 0) {
         dirty = (composer.changed(lifecycleOwner) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }

      if ((changedFlags & 48) == 0) {
         dirty |= composer.changed(lifecycleObserver) ? 32 : 16;
      }

      if ((changedFlags & 384) == 0) {
         dirty |= composer.changed(onEvent) ? 256 : 128;
      }

      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         // (dirty & 896) == 256 means onEvent was flagged changed, so a new callback alone also
         // rebuilds the dispatcher.
         boolean invalid = composer.changed(lifecycleObserver) | ((dirty & 896) == 256) | composer.changed(lifecycleOwner);
         Object effect = composer.rememberedValue();
         if (invalid || effect == SharedHolder.shared) {
            effect = new LambdaDispatcher2(lifecycleOwner, lifecycleObserver, onEvent, 12);
            composer.updateRememberedValue(effect);
         }

         EffectUtils.bindLifecycle(lifecycleOwner, lifecycleObserver, (Callback4)effect, composer);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new BindingContentRestarter(changedFlags, 10, lifecycleOwner, lifecycleObserver, onEvent);
      }

   }
}
