/*
 * Provides two Compose functions for the password audit screens, an animated dropdown container
 * and a single menu item row, along with helpers that derive figures from PasswordAuditItems. Each
 * helper consults the excluded-items map, so excluded paths drop out of the strength and breach
 * percentages, the compromised list and the weak list. getPercent turns strength counts into five
 * shares adjusted to total 100, plus a reused versus non-reused split. The composables follow the
 * Compose pattern of a restart group, a dirty bitmask of changed parameters, and a restart lambda
 * that replays the call with the same arguments.
 */
package unnamed;

import androidx.compose.material3.tokens.MotionSchemeKeyTokens;

import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.passwordaudit.Percent;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PasswordAuditUtils {
    public static final void DropDownMenu(UiModifier modifier, TransitionStateHolder expandedState, StateHolder drawBorder,
            MenuScrollState elevationRequest, ShapeSpec callback, long j, float fontHandler,
            androidx.compose.runtime.internal.ComposableLambdaImpl content, Composer composer, int i) {
        composer.startRestartGroup(848986741);
        // Each argument, the constant 0.0F and null included, gets a three-bit slot: the upper bit
        // set means changed and the lower bit set means unchanged. For example, modifier
        // contributes 4 if changed and 2 if not.
        int dirty = i | (composer.changed(modifier) ? 4 : 2) | (composer.changed(expandedState) ? 32 : 16)
                | (composer.changed(drawBorder) ? 256 : 128)
                | (composer.changed(elevationRequest) ? 2048 : 1024) | (composer.changed(callback) ? 16384 : 8192)
                | (composer.changed(j) ? 131072 : 65536) | (composer.changed(0.0F) ? 1048576 : 524288)
                | (composer.changed(fontHandler) ? 8388608 : 4194304)
                | (composer.changed(null) ? 67108864 : 33554432) | (composer.changedInstance(content) ? 536870912 : 268435456);
        boolean z = true;
        // The mask selects bit 0 and the unchanged bit of each slot, so the body is skipped only
        // when every argument reports unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            Transition byState = ComposeTransitionState.rememberTransitionFor(expandedState, "DropDownMenu", composer,
                    dirty >> 3 & 0xe | 0x30);
            StateHolder targetState = byState.targetState;
            MotionSpec scaleMotionSpec = MotionTokenResolver.resolveMotionSpec(MotionSchemeKeyTokens.FastSpatial, composer);
            MotionSpec alphaMotionSpec = MotionTokenResolver.resolveMotionSpec(MotionSchemeKeyTokens.FastEffects, composer);
            boolean currentExpanded = (Boolean) byState.getCurrentState();
            composer.startReplaceGroup(143964305);
            float fullValue = 1.0F;
            // Scale animates between 0.8 when collapsed and 1.0 when expanded; the initial value
            // is read from the current state and the target from the target state.
            float initialScale = currentExpanded ? 1.0F : 0.8F;
            composer.end(false);
            Float initialScaleValue = initialScale;
            MutableState targetValueState = (MutableState) targetState;
            boolean targetExpanded = (Boolean) targetValueState.getValue();
            composer.startReplaceGroup(143964305);
            float targetScale = targetExpanded ? 1.0F : 0.8F;
            composer.end(false);
            Float targetScaleValue = targetScale;
            byState.getSegment();
            composer.startReplaceGroup(-745957716);
            composer.end(false);
            TwoWayConverter converter = RangePairConstants.typeRange;
            // Scale and alpha run on the same transition with separate motion specs, so both
            // follow one expanded state change together.
            TransitionAnimation scaleAnimation = ComposeTransitionState.rememberTransition(byState, initialScaleValue,
                    targetScaleValue, scaleMotionSpec, converter, composer, 0);
            boolean currentExpanded2 = (Boolean) byState.getCurrentState();
            composer.startReplaceGroup(892761509);
            // Alpha runs from 0 when collapsed to 1 when expanded.
            float initialAlpha = currentExpanded2 ? 1.0F : 0.0F;
            composer.end(false);
            Float initialAlphaValue = initialAlpha;
            boolean targetExpanded2 = (Boolean) targetValueState.getValue();
            composer.startReplaceGroup(892761509);
            float targetAlpha = !targetExpanded2 ? 0.0F : fullValue;
            composer.end(false);
            Float targetAlphaValue = targetAlpha;
            byState.getSegment();
            composer.startReplaceGroup(2839488);
            composer.end(false);
            TransitionAnimation alphaAnimation = ComposeTransitionState.rememberTransition(byState, initialAlphaValue,
                    targetAlphaValue, alphaMotionSpec, converter, composer, 0);
            boolean inspectionMode = (Boolean) composer.consume(androidx.compose.ui.platform.p.a);
            // The layer block is rebuilt when inspection mode, either animation, expandedState or
            // drawBorder changes. The 0x70 and 0x380 tests read their changed bits from dirty.
            boolean invalid = composer.changed(inspectionMode) | composer.changed(scaleAnimation)
                    | ((dirty & 0x70) != 32 ? false : z) | ((dirty & 0x380) == 256)
                    | composer.changed(alphaAnimation);
            Object rememberedValue = composer.rememberedValue();
            // EMPTY marks the first composition, where nothing is remembered yet, so the layer
            // block is built at least once.
            if (invalid || rememberedValue == ComposerSentinels.EMPTY) {
                MenuGraphicsLayerBlock layerBlock = new MenuGraphicsLayerBlock(inspectionMode, expandedState, drawBorder,
                        scaleAnimation, alphaAnimation);
                composer.updateRememberedValue(layerBlock);
                rememberedValue = layerBlock;
            }
            GraphicsLayerBlock block = (GraphicsLayerBlock) rememberedValue;
            UiModifier layerModifier = androidx.compose.ui.graphics.d.a(ModifierCompanion.INSTANCE, block);
            androidx.compose.runtime.internal.ComposableLambdaImpl surfaceContent = ComposableLambdas.composableLambda(-1463404422,
                    new ComposeContentLambda4(modifier, elevationRequest, content), composer);
            // The shifts move the changed bits of callback, j and fontHandler into
            // ElevationSurface's parameter slots. For example, callback's pair at dirty bits 13
            // and 14 lands at bits 4 and 5 after the shift by 9.
            int shifted9 = dirty >> 9;
            int shifted6 = dirty >> 6;
            ElevationSurface.ElevationSurface(layerModifier, callback, j, 0L, 0.0F, fontHandler, surfaceContent, composer,
                    shifted9 & 0x380 | (shifted9 & 0x70 | 0xc00000) | 0xe000 & shifted6 | 0x70000 & shifted6
                            | shifted6 & 0x380000,
                    8);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda stores the caller's original flags i, not the computed dirty mask, so
        // a recomposition recomputes the changes.
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambdaWrapper3(modifier, expandedState, drawBorder, elevationRequest, callback,
                    j, fontHandler, content, i);
        }
    }

    public static final void DropdownMenuItemContent(androidx.compose.runtime.internal.ComposableLambdaImpl text, NoArgFunction onClick,
            UiModifier modifier, boolean enabled, MenuItemColors colors, PaddingSpec contentPadding, Composer composer,
            int changed) {
        composer.startRestartGroup(-1325192924);
        int dirty;
        // A slot is computed only when the caller left it at zero; otherwise the caller's flags
        // are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(null) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(null) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(enabled) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(colors) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(contentPadding) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changed(null) ? 67108864 : 33554432;
        }
        // As in DropDownMenu, the body is skipped only when every slot reports unchanged and bit 0
        // is clear.
        if (composer.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            // Click handling with a ripple comes first, then full width, then size bounds of at
            // least 112 wide and 48 tall, at most 280 wide with no height cap (NaN), and
            // contentPadding applies last inside those bounds.
            UiModifier itemModifier = PaddingModifiers.padding(SizeModifiers.sizeIn(ClickableModifiers.clickable(modifier,
                    null, Ripples.ripple(0.0F, 6, true), enabled, null, onClick, 24).then(SizeModifiers.FILL_MAX_WIDTH),
                    112.0F, 48.0F, 280.0F, Float.NaN), contentPadding);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasurePolicy measurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48);
            int compositeKeyHash = CompositeKeys.currentHash(composer);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            UiModifier materializedModifier = androidx.compose.ui.b.c(composer, itemModifier);
            UiNodeCompanion.INSTANCE.getClass();
            NoArgFunction nodeConstructor = androidx.compose.ui.node.b.b;
            composer.startReusableNode();
            // A new layout node is created on first insertion; on recomposition the existing node
            // is reused and only its properties are updated below.
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, androidx.compose.ui.node.b.e, measurePolicy);
            Updaters.set(composer, androidx.compose.ui.node.b.d, localMap);
            NodeSetter setCompositeKeyHash = androidx.compose.ui.node.b.f;
            // The composite key hash is written only on insertion or when it differs from the
            // remembered one, which avoids redundant writes.
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            Updaters.set(composer, androidx.compose.ui.node.b.c, materializedModifier);
            // The row content gets the theme's labelLarge style, and colors and enabled are passed
            // to it.
            TextStyles.provideTextStyle(((Typography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelLarge,
                    ComposableLambdas.composableLambda(865999929, new MenuItemRowContent(colors, enabled, text), composer),
                    composer, 48);
            // Closes the reusable node opened by startReusableNode; skipping this would unbalance
            // the composer's groups.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MenuItemRestart(text, onClick, modifier, enabled, colors, contentPadding, changed);
        }
    }

    public static final Percent getPercent(PasswordAuditItems items) {
        Map<String, PasswordItem> passwordItems = items.getPasswordItems();
        // Holds only entries whose key is not in the excluded map, and its size is the denominator
        // for every percentage below.
        LinkedHashMap map = new LinkedHashMap<>();
        for (Map.Entry entry : passwordItems.entrySet()) {
            String key = (String) entry.getKey();
            if (!items.getExcludedItems().containsKey(key)) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        Collection collection = map.values();
        int size = collection.size();
        Iterable iterable = (Iterable) collection;
        boolean isCollection = iterable instanceof Collection;
        int zero = 0;
        int breachedCount;
        if (isCollection && ((Collection) iterable).isEmpty()) {
            breachedCount = 0;
        } else {
            breachedCount = 0;
            // Counts the included items with breaches; the negative check turns int overflow into
            // an error.
            for (PasswordItem item : (Iterable<PasswordItem>) iterable) {
                if (item.getHasBreaches() && ++breachedCount < 0) {
                    CollectionErrors.throwCountOverflow();
                    throw null;
                }
            }
        }
        // These three counts come straight from the audit counter rather than from the filtered
        // map.
        int strongCount = items.getCounter().getStrongCount();
        int goodCount = items.getCounter().getGoodCount();
        int mediumCount = items.getCounter().getMediumCount();
        int weakCount;
        if (isCollection && ((Collection) iterable).isEmpty()) {
            weakCount = 0;
        } else {
            weakCount = 0;
            for (PasswordItem item : (Iterable<PasswordItem>) iterable) {
                // Strength levels of 1 or lower count as weak here, breached items included.
                if (item.getStrengthLevel() <= 1 && ++weakCount < 0) {
                    CollectionErrors.throwCountOverflow();
                    throw null;
                }
            }
        }
        // The weak share excludes breached items so that each breached item is counted once, in
        // the last group. If breached items are not weak, the difference can be negative, and the
        // percent test below turns it into 0.
        int[] counts = {strongCount, goodCount, mediumCount, weakCount - breachedCount, breachedCount};
        ArrayList list = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            int count = counts[index];
            int percent;
            // The share is count divided by size times 100, rounded, and raised to at least 1 when
            // count is positive. For example, 1 of 300 gives 0.33, which rounds to 0 and becomes
            // 1.
            if (size != 0 && count > 0) {
                percent = MathUtils.roundToInt((double) count / size * 100.0);
                if (percent < 1) {
                    percent = 1;
                }
            } else {
                percent = 0;
            }
            list.add(Integer.valueOf(percent));
        }
        int[] percents = kotlin.collections.a.l0(list);
        int total = 0;
        for (int percent : percents) {
            total += percent;
        }
        // Example: with size 8 and counts 3, 3, 1, 1, 0, the shares are 38, 38, 13, 13, 0, which
        // total 102, so 2 comes off index 0, the first largest.
        if (total > 100) {
            // Take the surplus from the largest share
            IntProgressionIterator iterator = (IntProgressionIterator) new IntRange(0, percents.length - 1, 1).iterator();
            if (!iterator.hasNext) {
                AnimationUtils2.throwNoSuchElement();
                return null;
            }
            // percents always has five entries, so the range is never empty. Only a strictly
            // larger value replaces maxIndex, so ties go to the lowest index.
            int maxIndex = iterator.nextInt();
            if (iterator.hasNext) {
                int maxValue = percents[maxIndex];
                do {
                    int nextIndex = iterator.nextInt();
                    int value = percents[nextIndex];
                    if (maxValue < value) {
                        maxIndex = nextIndex;
                        maxValue = value;
                    }
                } while (iterator.hasNext);
            }
            percents[maxIndex] -= total - 100;
        } else if (total < 100 && size > 0) {
            // Give the shortfall to the last non-empty group
            int index = 4;
            // Scans from the breached group back to strong for the first count above zero. For
            // example, 33, 33, 33, 0, 0 out of 3 becomes 33, 33, 34. If no count is positive,
            // nothing changes.
            while (true) {
                int previous = index - 1;
                if (counts[index] <= 0) {
                    if (previous >= 0) {
                        index = previous;
                        continue;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    percents[index] = 100 - total + percents[index];
                }
                break;
            }
        }
        int allExcluded;
        // Every item counts as excluded when the excluded map is non-empty and the same size as
        // the password map; both reuse figures are then 0.
        if (!items.getExcludedItems().isEmpty() && items.getExcludedItems().size() == items.getPasswordItems().size()) {
            allExcluded = 1;
        } else {
            allExcluded = 0;
        }
        int reusedPercent;
        if (allExcluded != 0) {
            reusedPercent = 0;
        } else {
            int reusedCount = 0;
            // Adds up the members of every reuse group, and the result uses the same rounding and
            // minimum of 1 as the strength shares.
            for (List<PasswordItem> reusedList : items.getReusedItems().values()) {
                reusedCount += reusedList.size();
            }
            if (size != 0 && reusedCount > 0) {
                reusedPercent = MathUtils.roundToInt((double) reusedCount / size * 100.0);
                if (reusedPercent < 1) {
                    reusedPercent = 1;
                }
            } else {
                reusedPercent = 0;
            }
        }
        // The non-reused share is 100 minus the reused share, or 0 when everything is excluded.
        return new Percent(percents[0], percents[1], percents[2], percents[3], percents[4],
                allExcluded == 0 ? 100 - reusedPercent : zero, reusedPercent);
    }

    public static final ArrayList getCompromisedItems(PasswordAuditItems items) {
        items.getClass();
        Iterable<PasswordItem> iterable = (Iterable) items.getCompromisedItems().values();
        ArrayList list = new ArrayList<>();
        for (Object o : iterable) {
            Object current;
            Object element = current = o;
            String path = ((PasswordItem) current).getPath();
            path.getClass();
            // An item is dropped when its path maps to a non-null value in the excluded map; kept
            // items stay in the order of the compromised map's values.
            if (items.getExcludedItems().get(path) != null) {
                continue;
            }
            list.add(element);
        }
        return list;
    }

    public static final List getWeakItems(PasswordAuditItems items) {
        items.getClass();
        Collection<PasswordItem> collection = items.getPasswordItems().values();
        ArrayList list = new ArrayList<>();
        for (PasswordItem item : collection) {
            PasswordStrengthLevelCompanion companion = PasswordStrengthLevel.Companion;
            int strengthLevel = item.getStrengthLevel();
            companion.getClass();
            // The strength level is mapped through the companion, and only WEAK items whose path
            // is not excluded are kept.
            if (PasswordStrengthLevelCompanion.fromLevel(strengthLevel) == PasswordStrengthLevel.WEAK
                    && items.getExcludedItems().get(item.getPath()) == null) {
                list.add(item);
            }
        }
        // Callers get a read-only view, so mutation attempts throw UnsupportedOperationException.
        List unmodifiable = Collections.unmodifiableList(list);
        unmodifiable.getClass();
        return unmodifiable;
    }
}
