/*
 * Composable body that emits a single layout node. Its modifier chains the given modifier,
 * surfaceBorder with a color from elevatedColor and padding in pixels, clickable with the shape,
 * an indication, enabled and onClick, and a semantics element. The node is started as reusable and
 * is created only when inserting. It then gets the policy, locals, key hash and modifier, and
 * content is composed into it before endNode. When the composer says nothing needs running, all of
 * this is skipped.
 */
package unnamed;

public final class ComposableBoxContent implements Callback2 {
   public final ContentSlot modifier;
   public final BorderSpec border;
   public final long contentColor;
   public final float borderWidth;
   public final EventEmitter shape;
   public final boolean enabled;
   public final Callback0 onClick;
   public final float padding;
   public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

   public ComposableBoxContent(ContentSlot modifier, BorderSpec border, long contentColor, float borderWidth, EventEmitter shape, boolean enabled, Callback0 onClick, float padding, androidx.compose.runtime.internal.ComposableLambdaImpl content) {
      this.modifier = modifier;
      this.border = border;
      this.contentColor = contentColor;
      this.borderWidth = borderWidth;
      this.shape = shape;
      this.enabled = enabled;
      this.onClick = onClick;
      this.padding = padding;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // The low two bits of changed let the composer decide to skip; in that case the else branch
      // jumps to the group end.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         WrappedTb tokens = androidx.compose.material3.c.a_2;
         BaseModifier base = BaseModifier.INSTANCE;
         ContentSlot slot = this.modifier.then(base);
         long color = ElevationSurface.elevatedColor(this.contentColor, this.borderWidth, composer);
         Object density = composer.readLocal(androidx.compose.ui.platform.m.h);
         // The local is cast to ColorScheme for toPx, so surfaceBorder receives the padding in
         // pixels.
         float paddingPx = ((ColorScheme) density).toPx(this.padding);
         slot = ElevationSurface.surfaceBorder(slot, this.border, color, null, paddingPx);
         RippleIndication indication = BorderDefaults.createBorder(0.0F, 7, false);
         slot = ClickableModifiers.clickable(slot, this.shape, indication, this.enabled, null, this.onClick, 24);
         SwitchFunction semantics = new SwitchFunction(9);
         slot = slot.then(new WrappedModifier(semantics));
         LayoutPolicy policy = ContextMenuDefaults.resolveOverride(TypedHolder2.defaultAlignment, true);
         int keyHash = ComposeUtils.getCompositeKeyHash(composer);
         LocalValues locals = composer.currentLocals();
         slot = androidx.compose.ui.b.c(composer, slot);
         UiNodeInfo.companion.getClass();
         Callback0 factory = androidx.compose.ui.node.b.b;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         NodeUpdates.set(composer, androidx.compose.ui.node.b.e, policy);
         NodeUpdates.set(composer, androidx.compose.ui.node.b.d, locals);
         Callback2 setKeyHash = androidx.compose.ui.node.b.f;
         // Writing the key hash only on insertion or when it differs from the remembered value
         // avoids a redundant node update.
         if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            Logger2.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
         }

         NodeUpdates.set(composer, androidx.compose.ui.node.b.c, slot);
         Integer zero = 0;
         // content runs before endNode so its nodes attach as children of this one; 0 is passed as
         // its changed flags.
         this.content.invoke(composer, zero);
         composer.endNode(true);
      } else {
         composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
