/*
 * Emits one layout node whose content is a composable lambda, in one of two variants. Variant 0 is
 * a padded, scrollable node driven by a MutatorScrollState. Variant 1 is a node whose modifier
 * wraps a TransitionHost and whose content receives a ContentBlock. Both variants keep the same
 * order: build the modifier and measure policy, read the composite key hash and local map, open
 * the node, set policy, locals, key hash and modifier, run the content, then call
 * composer.p(true).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.IntrinsicSize;

// Composable content lambda; caseId selects which of the two layouts is emitted.
public final class ComposeContentLambda4 implements Function2 {
   public final int caseId;
   /**
    * Holds the ContentSlot in variant 0 and the TransitionHost in variant 1. The constructor's
    * caseId tells invoke how to cast it.
    */
   public final Object modifier;
   /**
    * Holds the MutatorScrollState in variant 0 and the ContentBlock in variant 1.
    */
   public final Object alignment;
   public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

   public ComposeContentLambda4(ContentSlot slot, MutatorScrollState scrollState, androidx.compose.runtime.internal.ComposableLambdaImpl content) {
      this.caseId = 0;
      this.modifier = slot;
      this.alignment = scrollState;
      this.content = content;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int caseId = this.caseId;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object state = this.alignment;
      androidx.compose.runtime.internal.ComposableLambdaImpl content = this.content;
      Object slot = this.modifier;
      switch(caseId) {
      case 0: {
         Composer composer = (Composer)first;
         int flags = ((Number)second).intValue();
         // flags is the second invoke argument. Its low bit, and whether its low two bits differ
         // from 2, are passed to composer.O. When that call returns false, composer.R() runs
         // instead and nothing is emitted.
         if(!composer.O(flags & 1, (flags & 3) != 2)) {
            composer.R();
         } else {
            // Padding comes first, then applyDefaults, then scrolling with the stored state; this
            // is the order of the modifier chain.
            ContentSlot padded = PaddingFactory.padding((ContentSlot)slot, 0.0F, 8.0F, 1);
            IntrinsicSize intrinsicSize = IntrinsicSize.Min;
            ContentSlot scrollable = ScrollHelper.scrollable(ModifierHelper.applyDefaults(padded), (MutatorScrollState)state);
            DefaultState measurePolicy = PassCardLabels.rememberDefaultState(composer);
            int keyHash = ComposeUtils.getCompositeKeyHash(composer);
            LocalMap localMap = composer.l();
            ContentSlot materialized = androidx.compose.ui.b.c(composer, scrollable);
            UiNodeHost.companion.getClass();
            Function0 constructor = androidx.compose.ui.node.b.b;
            composer.Z();
            if(composer.S) {
               composer.k(constructor);
            } else {
               composer.i0();
            }

            NodeUpdater.set(composer, androidx.compose.ui.node.b.e, measurePolicy);
            NodeUpdater.set(composer, androidx.compose.ui.node.b.d, localMap);
            Function2 setKeyHash = androidx.compose.ui.node.b.f;
            // The key hash goes to Logger2.reconcile only when composer.S holds or the value read
            // by composer.L() differs, so an unchanged hash is not written again.
            if(composer.S || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), keyHash)) {
               Logger2.reconcile(keyHash, composer, keyHash, setKeyHash);
            }

            NodeUpdater.set(composer, androidx.compose.ui.node.b.c, materialized);
            // The content runs inside the node only after all of the node's properties are set,
            // and 6 is passed as its flags argument.
            content.invoke(ContentScope.INSTANCE, composer, Integer.valueOf(6));
            composer.p(true);
         }

         return unit;
      }
      default: {
         Composer composer = (Composer)first;
         int flags = ((Number)second).intValue();
         if(composer.O(flags & 1, (flags & 3) != 2)) {
            TransitionHost host = (TransitionHost)slot;
            // The host is wrapped as a TransitionAdapter inside a ContentWrapper, and the wrapper
            // serves as this node's modifier.
            TransitionAdapter adapter = new TransitionAdapter(5, host);
            ContentWrapper wrapper = new ContentWrapper(adapter);
            ContentBlock block = (ContentBlock)state;
            OverrideResult measurePolicy = ContextMenuDefaults.resolveOverride(SerializersModule.defaultOverride, false);
            int keyHash = ComposeUtils.getCompositeKeyHash(composer);
            LocalMap localMap = composer.l();
            ContentSlot materialized = androidx.compose.ui.b.c(composer, wrapper);
            UiNodeHost.companion.getClass();
            Function0 constructor = androidx.compose.ui.node.b.b;
            composer.Z();
            if(composer.S) {
               composer.k(constructor);
            } else {
               composer.i0();
            }

            NodeUpdater.set(composer, androidx.compose.ui.node.b.e, measurePolicy);
            NodeUpdater.set(composer, androidx.compose.ui.node.b.d, localMap);
            Function2 setKeyHash = androidx.compose.ui.node.b.f;
            if(composer.S || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), keyHash)) {
               Logger2.reconcile(keyHash, composer, keyHash, setKeyHash);
            }

            NodeUpdater.set(composer, androidx.compose.ui.node.b.c, materialized);
            // Unlike variant 0, the content gets the stored ContentBlock as its receiver rather
            // than ContentScope.INSTANCE.
            content.invoke(block, composer, Integer.valueOf(6));
            composer.p(true);
         } else {
            composer.R();
         }

         return unit;
      }
      }
   }

   public ComposeContentLambda4(TransitionHost host, androidx.compose.runtime.internal.ComposableLambdaImpl content, ContentBlock block) {
      this.caseId = 1;
      this.modifier = host;
      this.content = content;
      this.alignment = block;
   }
}
