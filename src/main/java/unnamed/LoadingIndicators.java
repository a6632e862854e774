/*
 * Composable loading indicator. It records in dirty bitmasks which arguments changed, and when the
 * group must run it builds a modifier chain and emits one layout node with a remembered default
 * measure policy. The chain is the caller's modifier, optional semantics for the content
 * description, sizing, then painting with the painter and content scale. When nothing needs
 * running it skips to the group end. Either way it stores a restart block carrying the final
 * argument values, so the composer can call it again later.
 */
package unnamed;

public abstract class LoadingIndicators {
    public static final void LoadingIndicator(PainterSource painter, String contentDescription, ContentSlot modifier, SizeCalculator alignment, LogAction contentScale, float alpha, UiComposer $composer, int $changed, int $default) {
        $composer.startRestartGroup(1142754848);
        // The painter adds 4 if its instance changed and 2 otherwise, and the modifier adds 256 or
        // 128. Both are ORed with the caller's changed bits.
        int $dirty = ($composer.changedInstance(painter) ? 4 : 2) | $changed | ($composer.changed(modifier) ? 256 : 128);
        int $dirty2 = $dirty | 0xc00;
        // Bit 0x10 of $default is set when contentScale was left to its default. The default
        // loader is substituted only inside the executing branch.
        int contentScaleDefault = $default & 0x10;
        LogAction contentScale2;
        if (contentScaleDefault != 0) {
            $dirty2 = $dirty | 0x6c00;
            contentScale2 = contentScale;
        } else if (($changed & 0x6000) == 0) {
            contentScale2 = contentScale;
            $dirty2 |= $composer.changed(contentScale) ? 16384 : 8192;
        } else {
            contentScale2 = contentScale;
        }
        int $dirty3 = $dirty2 | 0x1b0000;
        SizeCalculator alignment2;
        if ($composer.shouldExecute($dirty3 & 1, (0x92493 & $dirty3) != 599186)) {
            alignment2 = TypedHolder2.DefaultAlignment;
            if (contentScaleDefault != 0) {
                contentScale2 = SharedDefaults.defaultLoader;
            }
            ContentSlot composed = ModifierCompanion.Empty;
            EmptyMarker empty = ComposerDefaults.Empty;
            if (contentDescription != null) {
                $composer.startReplaceGroup(1899222916);
                // The semantics block is built once and kept in the composer slot. With no
                // description, an empty replace group with its own key keeps the group structure
                // consistent.
                Object remembered = $composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new ContentDescriptionBlock(contentDescription, 13);
                    $composer.updateRememberedValue(remembered);
                }
                composed = ModifierExtensions.semantics(composed, (Callback4) remembered);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(1899381698);
                $composer.end(false);
            }
            ContentSlot painted = PainterModifiers.paint(SizeModifiers.sized(modifier.then(composed)), painter, contentScale2, 1.0F, null, 2);
            Object rememberedPolicy = $composer.rememberedValue();
            if (rememberedPolicy == empty) {
                rememberedPolicy = MeasurePolicies.Default;
                $composer.updateRememberedValue(rememberedPolicy);
            }
            LayoutMeasurePolicy measure = (LayoutMeasurePolicy) rememberedPolicy;
            int compoundKeyHash = Long.hashCode($composer.compoundKeyHash);
            ContentSlot modifier2 = androidx.compose.ui.b.c($composer, painted);
            LocalValueMap localMap = $composer.currentCompositionLocalMap();
            NoArgCallback factory = androidx.compose.ui.node.b.b;
            $composer.startNode();
            // On first composition the node is created from the factory; on recomposition the
            // existing node is reused. The setters below then write its measure policy, locals,
            // modifier and key hash.
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set($composer, androidx.compose.ui.node.b.e, measure);
            NodeUpdater.set($composer, androidx.compose.ui.node.b.d, localMap);
            NodeUpdater.update($composer, androidx.compose.ui.node.b.g);
            NodeUpdater.set($composer, androidx.compose.ui.node.b.c, modifier2);
            NodeUpdater.setKeyHash($composer, compoundKeyHash, androidx.compose.ui.node.b.f);
            $composer.end(true);
            alpha = 1.0F;
        } else {
            $composer.skipToGroupEnd();
            alignment2 = alignment;
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        // The restart scope can be null, and then no restart block is stored.
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new RecomposeCallback(painter, contentDescription, modifier, alignment2, contentScale2, alpha, $changed, $default);
        }
    }
}
