/*
 * Compose UI for a search screen: file rows with thumbnails, checkbox and radio rows, a
 * search-options panel, a hint card, an action button, a helper that adds sections to a lazy list,
 * and screen and dialog entry points wrapped in ComposeTheme.AppTheme. Each composable follows one
 * pattern: it packs per-argument change bits into an int, lets the composer skip the body when
 * nothing relevant changed, and registers a restart lambda that calls it again with the same
 * arguments. Thumbnails go from FileSearchResultItem or FileInfoRow through FileThumbnail into
 * rememberFilePainterState, whose state starts as null, so the placeholder icon shows until a
 * painter arrives. SearchOptionsPanel never writes to SearchSettingsState itself; each option row
 * gets a remembered callback built from onChange and the current settings.
 */
package com.evvitia.roboform.search;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.compose.material3.i;
import androidx.compose.material3.k;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.platform.g;

import java.util.ArrayList;

import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.uielements.ComposeTheme;

import unnamed.Alignments;
import unnamed.BoxMeasurePolicy;
import unnamed.BoxPolicies;
import unnamed.CheckboxColorTokens;
import unnamed.CheckboxColors;
import unnamed.CheckboxComposable;
import unnamed.ClickModifiers;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnPolicies;
import unnamed.ComposableLambda2;
import unnamed.ComposableLambdas;
import unnamed.ComposeNodes;
import unnamed.Composer;
import unnamed.CompositionLocals;
import unnamed.ConfigDefaults;
import unnamed.CustomColors;
import unnamed.DividerComposable;
import unnamed.DropdownBoxComposable;
import unnamed.EffectUtils;
import unnamed.ElevationSurface;
import unnamed.EmptyMarker;
import unnamed.FileInfoCallback;
import unnamed.FileSearchResultItemLambda;
import unnamed.FillModifier;
import unnamed.FloatBooleanElement;
import unnamed.FlowLayoutPolicy;
import unnamed.FocusRequester;
import unnamed.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.IconComposable;
import unnamed.ImageComposable;
import unnamed.ImageVector;
import unnamed.ImmutableList;
import unnamed.LayoutFactory;
import unnamed.LayoutUtils;
import unnamed.LazyItemsBuilder;
import unnamed.ListUtils;
import unnamed.Modifier2;
import unnamed.ModifierCompanion;
import unnamed.MultiCaseFunction2;
import unnamed.MutableState2;
import unnamed.NegatedFlagAction;
import unnamed.PackedColor;
import unnamed.PaddingFactory;
import unnamed.PaddingModifiers;
import unnamed.Painter;
import unnamed.ProvidableLocal;
import unnamed.RadioButtonComposable;
import unnamed.RadioColors;
import unnamed.RadioTokens;
import unnamed.RecomposeScope;
import unnamed.ScrollState;
import unnamed.ScrollUtils;
import unnamed.SearchActionLambda;
import unnamed.SearchActionLambda2;
import unnamed.SearchDialogLambda;
import unnamed.SearchFilterCallback;
import unnamed.SearchHintCardLambda;
import unnamed.SearchHintContent;
import unnamed.SearchIcons;
import unnamed.SearchModeAction;
import unnamed.SearchResultItem;
import unnamed.SearchScreenContent;
import unnamed.SearchScreenLambda;
import unnamed.SearchSectionLambda2;
import unnamed.SearchSectionLambda3;
import unnamed.SearchToggleLambda;
import unnamed.ShapeAppearanceModel;
import unnamed.ShapeDefaults;
import unnamed.ShapeModifiers;
import unnamed.SharedConfigHolder;
import unnamed.SharedHolder;
import unnamed.SpacerComposable;
import unnamed.StringPair;
import unnamed.StringResourceIds2;
import unnamed.StringResources;
import unnamed.SwitchableComposeLambda;
import unnamed.TextConstraints;
import unnamed.TextKt;
import unnamed.ThemeConfig;
import unnamed.Typography;
import kotlin.Unit;
import unnamed.Updater;
import unnamed.VerticalAlignment;

/**
 * Abstract and holding only static members, so it serves purely as a container for these
 * composables and the sample data built in its static block.
 */
public abstract class SearchComposablesKt {
    // Builds a sample search state; the instance is discarded.
    static {
        // The first list has six entries; only the first carries a URL and the int 2, while the
        // rest pass null and 18. The values are fixed, so nothing here depends on runtime input.
        SearchResultItem[] searchResultItemArr = new SearchResultItem[]{new SearchResultItem("1", null, "0086-discord.com", new StringPair("", ""), "https://www.dropbox.com", 2), new SearchResultItem("2", null, "1059-discordapp.com", new StringPair("", ""), null, 18), new SearchResultItem("3", null, "Google - user@shop.example...", new StringPair("", ""), null, 18), new SearchResultItem("4", null, "Discord", new StringPair("", ""), null, 18), new SearchResultItem("5", null, "Wise.com", new StringPair("", ""), null, 18), new SearchResultItem("6", null, "Extra item beyond 5", new StringPair("", ""), null, 18)};
        ImmutableList all2 = ListUtils.immutableListOf(searchResultItemArr);
        SearchResultItem[] searchResultItemArr2 = new SearchResultItem[]{new SearchResultItem("7", null, "discord.com login", new StringPair("", ""), null, 18), new SearchResultItem("8", null, "discord.com/app", new StringPair("", ""), null, 18), new SearchResultItem("9", null, "discord.com@me", new StringPair("", ""), null, 18)};
        // The three immutable lists and the trailing int are handed to a SearchScreenState whose
        // reference is not kept, so class initialization leaves behind only whatever side effects
        // that constructor may have.
        new SearchScreenState(all2, ListUtils.immutableListOf(searchResultItemArr2), ListUtils.immutableListOf(new SearchResultItem[]{new SearchResultItem("h1", null, "Discord", new StringPair("", ""), null, 18), new SearchResultItem("h2", null, "Discord Web", new StringPair("", ""), null, 18)}), 1586);
    }

    /**
     * Draws either the loaded file image or a themed placeholder icon in the same slot. The int i
     * carries the caller's change bits, three bits per parameter starting at bit 1, with bit 0
     * passed on separately to shouldExecute.
     */
    public static final void FileThumbnail(final String iconNormalized, final String path, final FileImageService fileImageService, Composer composer, final int i) {
        composer.startRestartGroup(62296418);
        int i2;
        // A parameter's slot is filled in only when the caller left it zero; composer.changed then
        // writes 4 for changed or 2 for unchanged, shifted into the slot, which gives 32 or 16 for
        // path and 256 or 128 for the service.
        if ((i & 6) == 0) {
            i2 = (composer.changed(iconNormalized) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(path) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(fileImageService) ? 256 : 128;
        }
        // 147 masks bit 0 and the low bit of each of the three slots, and 146 is the pattern when
        // all three report unchanged. Example: i = 0 with nothing changed gives i2 = 2|16|128 =
        // 146, so the second argument is false and the body is skipped; if path changed, i2 = 162
        // and 162 & 147 = 130, so the body runs.
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // i2 & 1022 forwards bits 1 to 9, all three parameter slots without bit 0; the
            // argument order is the same in both methods, so no shifting is needed.
            final MutableState2 mutableStateRememberFilePainterState = rememberFilePainterState(iconNormalized, path, fileImageService, composer, i2 & 1022);
            // The state value is read once, and that single painter drives both branches below, so
            // each run emits exactly one of the image or the icon.
            Painter painter = (Painter) mutableStateRememberFilePainterState.getValue();
            if (painter != null) {
                // Separate replace-group keys for the present and absent cases keep the composer's
                // slot table aligned when the painter flips between null and non-null; the empty
                // group in the other arm keeps the group structure the same on both paths.
                composer.startReplaceGroup(446881998);
                // The image is drawn without a content description on the modifier built from
                // 24.0f, clipped with a uniform 2.0f shape; the placeholder below starts from the
                // same 24.0f modifier, so both take the same footprint.
                ImageComposable.Image(painter, null, ShapeModifiers.clip(PaddingModifiers.createPadding(24.0f), ShapeDefaults.uniform(2.0f)), null, null, 0.0f, composer, 56, 120);
                composer.end(false);
            } else {
                composer.startReplaceGroup(446881997);
                composer.end(false);
            }
            if (painter == null) {
                composer.startReplaceGroup(447094844);
                ImageVector searchIcon = SearchIcons.getSearchIcon();
                // The tint comes from the app's CustomColors through ComposeTheme.colorScheme, not
                // from the Material scheme, so changing placeholderIconColor there recolors every
                // empty thumbnail.
                long tint = ((CustomColors) composer.consume(ComposeTheme.colorScheme)).placeholderIconColor;
                IconComposable.Icon(searchIcon, null, ShapeModifiers.clip(PaddingModifiers.createPadding(24.0f), ShapeDefaults.uniform(4.0f)), tint, composer, 48, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-262679163);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means there is nothing to rerun. Otherwise the stored lambda keeps the
        // three arguments and the original flags i, not the computed i2, so a rerun works out the
        // change bits again from scratch.
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.block = new SwitchableComposeLambda(i, 13, iconNormalized, path, fileImageService);
        }
    }

    /**
     * A full-width row for one file hit: thumbnail, a 12.0f spacer, then the name in bodyLarge
     * with the theme's onSurface color; taps and long presses go to the two callbacks.
     */
    public static final void FileSearchResultItem(final String name, final String path, final String iconNormalized, final FileImageService aIconService, final Function0 onClick, final Function0 onLongClick, Composer composer, final int i) {
        composer.startRestartGroup(667384731);
        // Unlike FileThumbnail, every slot is computed unconditionally and ORed onto i, so the
        // composer is asked about all six arguments on every call, whatever the caller already
        // knew.
        int i2 = i | (composer.changed(name) ? 4 : 2) | (composer.changed(path) ? 32 : 16) | (composer.changed(iconNormalized) ? 256 : 128) | (composer.changedInstance(aIconService) ? 2048 : 1024) | (composer.changedInstance(onClick) ? 16384 : 8192) | (composer.changedInstance(onLongClick) ? 131072 : 65536);
        // 74899 is bit 0 plus the low bit of each of the six slots (2, 16, 128, 1024, 8192,
        // 65536); the body is skipped only when all six report unchanged, giving i2 & 74899 ==
        // 74898.
        if (composer.shouldExecute(i2 & 1, (i2 & 74899) != 74898)) {
            // Padding is applied after the click modifier, so the 16.0f and 6.0f margins lie
            // inside the touch target rather than outside it.
            Modifier2 rowModifier = PaddingFactory.paddingSymmetric(ClickModifiers.combinedClickable(PaddingModifiers.fillMaxWidth, onLongClick, onClick), 16.0f, 6.0f);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // Children are placed from the start edge and centered vertically, so the thumbnail
            // and the name line up on their midlines.
            FlowLayoutPolicy rowPolicy = LayoutFactory.rowMeasurePolicy(LayoutUtils.start, centerVertically, composer, 48);
            // These steps emit the row's layout node: take the key hash and current composition
            // locals, prepare the modifier, then create or reuse the node and write the measure
            // policy, locals, key hash and modifier through Updater. The node stays open for the
            // children and is closed by composer.end(true) after them; each startReusableNode in
            // this file has such a matching end.
            int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C = androidx.compose.ui.b.c(composer, rowModifier);
            ComposeNodes.Companion.getClass();
            Function0 function0 = androidx.compose.ui.node.b.b;
            composer.startReusableNode();
            // inserting is true when this position is composed for the first time; later passes
            // take useNode, and the Updater calls below write only values that differ.
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, androidx.compose.ui.node.b.e, rowPolicy);
            Updater.set(composer, androidx.compose.ui.node.b.d, currentCompositionLocalMap);
            Updater.setKeyHash(composer, currentCompositeKeyHash, androidx.compose.ui.node.b.f);
            Updater.update(composer, androidx.compose.ui.node.b.g);
            Updater.set(composer, androidx.compose.ui.node.b.c, modifier2C);
            // Argument bits are remapped into FileThumbnail's slot layout: iconNormalized moves
            // from slot 2 (mask 896) to slot 0 via (i2 >> 6) & 14, path stays in slot 1 (mask
            // 112), and aIconService moves from slot 3 to slot 2 via (i2 >> 3) & 896. Example: a
            // changed iconNormalized sets 256 here and arrives as 4.
            FileThumbnail(iconNormalized, path, aIconService, composer, ((i2 >> 6) & 14) | (i2 & 112) | ((i2 >> 3) & 896));
            SpacerComposable.Spacer(composer, PaddingModifiers.createStartPadding(12.0f));
            FloatBooleanElement floatBooleanElement = new FloatBooleanElement(1.0f, true);
            TextConstraints constraints = ((Typography) composer.consume(SharedConfigHolder.config)).bodyLarge;
            // Only the name's own bits (i2 & 14) are forwarded, because name sits in slot 0 in
            // both layouts.
            TextKt.Text(name, floatBooleanElement, ((ThemeConfig) composer.consume(ConfigDefaults.localColors)).onSurface, 0L, null, 0L, 0L, 0, false, 0, 0, constraints, composer, i2 & 14, 131064);
            // Closes the row node opened above; the restart handling below runs after it.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The restart lambda keeps all six arguments and the original i, so a rerun recomputes
            // every slot.
            recomposeScopeEndRestartGroup.block = new FileSearchResultItemLambda(name, path, iconNormalized, aIconService, onClick, onLongClick, i);
        }
    }

    /**
     * A full-width clickable row with a checkbox and its label. The row's click action is built
     * from onCheckedChange and z, while the box itself receives onCheckedChange directly.
     */
    public static final void SearchCheckboxRow(final String label, final boolean z, final Function1 onCheckedChange, Composer composer, final int i) {
        composer.startRestartGroup(-1388958753);
        // All three slots are computed unconditionally: label 4 or 2, z 32 or 16, onCheckedChange
        // 256 or 128.
        int i2 = i | (composer.changed(label) ? 4 : 2) | (composer.changed(z) ? 32 : 16) | (composer.changedInstance(onCheckedChange) ? 256 : 128);
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            FillModifier fillMaxWidth = PaddingModifiers.fillMaxWidth;
            // z2 is true when this call saw a new callback (slot value 256) or a new checked value
            // (32), so the remembered row action is rebuilt whenever either changes and never
            // holds a stale z; on a first composition the EMPTY marker forces it to be built
            // anyway.
            boolean z2 = ((i2 & 896) == 256) | ((i2 & 112) == 32);
            Object objRememberedValue = composer.rememberedValue();
            if (z2 || objRememberedValue == SharedHolder.EMPTY) {
                objRememberedValue = new NegatedFlagAction(onCheckedChange, z, 1);
                composer.updateRememberedValue(objRememberedValue);
            }
            // clickable comes before padding, so the padding lies inside the row's touch target;
            // 8.0f is the first padding value.
            Modifier2 rowModifier = PaddingFactory.paddingSymmetricDefault(ClickModifiers.clickable(fillMaxWidth, false, null, (Function0) objRememberedValue, 15), 8.0f, 0.0f, 2);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            FlowLayoutPolicy rowPolicy = LayoutFactory.rowMeasurePolicy(LayoutUtils.start, centerVertically, composer, 48);
            int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C = androidx.compose.ui.b.c(composer, rowModifier);
            ComposeNodes.Companion.getClass();
            Function0 function0 = androidx.compose.ui.node.b.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, androidx.compose.ui.node.b.e, rowPolicy);
            Updater.set(composer, androidx.compose.ui.node.b.d, currentCompositionLocalMap);
            Updater.setKeyHash(composer, currentCompositeKeyHash, androidx.compose.ui.node.b.f);
            Updater.update(composer, androidx.compose.ui.node.b.g);
            Updater.set(composer, androidx.compose.ui.node.b.c, modifier2C);
            // The checked box and checked border take controlColor from the app's CustomColors;
            // white and transparent fill the other override slots.
            long checkedBox = ((CustomColors) composer.consume(ComposeTheme.colorScheme)).controlColor;
            long white = PackedColor.white;
            ProvidableLocal localColors = ConfigDefaults.localColors;
            ThemeConfig themeColors = (ThemeConfig) composer.consume(localColors);
            CheckboxColors defaults = themeColors.defaultCheckboxColorsCached;
            // Material defaults are built once and cached on the color scheme.
            if (defaults == null) {
                long transparentDefault;
                ColorSchemeKeyTokens selectedContainer;
                ColorSchemeKeyTokens selectedDisabledContainer;
                // Disabled variants are the token color at alpha 0.38. Using the slot order of the
                // CheckboxColors call below, the selected-disabled container token feeds four of
                // the twelve slots (disabled checked box, disabled indeterminate box, disabled
                // border and disabled indeterminate border), and transparent fills the unchecked
                // checkmark, unchecked box and disabled unchecked box.
                defaults = themeColors.defaultCheckboxColorsCached = new CheckboxColors(ConfigDefaults.fromToken(themeColors, CheckboxColorTokens.selectedIconColor), transparentDefault = PackedColor.transparent, ConfigDefaults.fromToken(themeColors, selectedContainer = CheckboxColorTokens.selectedContainerColor), transparentDefault,
                        PackedColor.withAlpha(0.38f, ConfigDefaults.fromToken(themeColors, selectedDisabledContainer = CheckboxColorTokens.selectedDisabledContainerColor)), transparentDefault, PackedColor.withAlpha(0.38f, ConfigDefaults.fromToken(themeColors, selectedDisabledContainer)), ConfigDefaults.fromToken(themeColors, selectedContainer),
                        ConfigDefaults.fromToken(themeColors, CheckboxColorTokens.unselectedOutlineColor), PackedColor.withAlpha(0.38f, ConfigDefaults.fromToken(themeColors, selectedDisabledContainer)), PackedColor.withAlpha(0.38f, ConfigDefaults.fromToken(themeColors, CheckboxColorTokens.unselectedDisabledOutlineColor)),
                        PackedColor.withAlpha(0.38f, ConfigDefaults.fromToken(themeColors, selectedDisabledContainer)));
            }
            long transparent = PackedColor.transparent;
            // Each slot keeps its override unless the override equals 16L, which this code treats
            // as having no value; then the cached default fills in. With white, transparent and
            // controlColor as the overrides, a default is used only where one of those values
            // equals 16L.
            long checkedCheckmark = white != 16L ? white : defaults.checkedCheckmarkColor;
            long uncheckedCheckmark = transparent != 16L ? transparent : defaults.uncheckedCheckmarkColor;
            long checkedBoxColor = checkedBox != 16L ? checkedBox : defaults.checkedBoxColor;
            long uncheckedBox = transparent != 16L ? transparent : defaults.uncheckedBoxColor;
            long disabledCheckedBox = white != 16L ? white : defaults.disabledCheckedBoxColor;
            long disabledUncheckedBox = transparent == 16L ? defaults.disabledUncheckedBoxColor : transparent;
            long disabledIndeterminateBox = white != 16L ? white : defaults.disabledIndeterminateBoxColor;
            long checkedBorder = checkedBox == 16L ? defaults.checkedBorderColor : checkedBox;
            long uncheckedBorder = white != 16L ? white : defaults.uncheckedBorderColor;
            long disabledBorder = white != 16L ? white : defaults.disabledBorderColor;
            long disabledUncheckedBorder = white != 16L ? white : defaults.disabledUncheckedBorderColor;
            long disabledIndeterminateBorder = white != 16L ? white : defaults.disabledIndeterminateBorderColor;
            // (i2 >> 3) & 126 moves z from slot 1 to slot 0 and onCheckedChange from slot 2 to
            // slot 1, matching Checkbox's first two parameters; a changed z (32) arrives as 4 and
            // a changed callback (256) as 32.
            CheckboxComposable.Checkbox(z, onCheckedChange, null, false, new CheckboxColors(checkedCheckmark, uncheckedCheckmark, checkedBoxColor, uncheckedBox, disabledCheckedBox, disabledUncheckedBox, disabledIndeterminateBox, checkedBorder, uncheckedBorder, disabledBorder, disabledUncheckedBorder, disabledIndeterminateBorder), composer, (i2 >> 3) & 126);
            TextConstraints constraints = ((Typography) composer.consume(SharedConfigHolder.config)).bodyLarge;
            // The label uses bodyLarge with onSurface, and only the label's slot (i2 & 14) is
            // forwarded.
            TextKt.Text(label, null, ((ThemeConfig) composer.consume(localColors)).onSurface, 0L, null, 0L, 0L, 0, false, 0, 0, constraints, composer, i2 & 14, 131066);
            // Closes the row node, after both the checkbox and the label have been emitted inside
            // it.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // FileInfoCallback with trailing 2 serves as this row's restart block; SearchRadioRow
            // uses the same class with trailing 3.
            recomposeScopeEndRestartGroup.block = new FileInfoCallback(label, z, onCheckedChange, i, 2);
        }
    }

    /**
     * Radio counterpart of SearchCheckboxRow. The row click and the button share function0
     * directly, so no remembered wrapper is needed and a new function0 simply flows into the click
     * modifier.
     */
    public static final void SearchRadioRow(String str, boolean z, Function0 function0, Composer composer, int i) {
        composer.startRestartGroup(979267149);
        int i2 = i | (composer.changed(str) ? 4 : 2) | (composer.changed(z) ? 32 : 16) | (composer.changedInstance(function0) ? 256 : 128);
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // Same layout as the checkbox row: clickable, then padding with 8.0f first, so the
            // padding is part of the touch target.
            Modifier2 rowModifier = PaddingFactory.paddingSymmetricDefault(ClickModifiers.clickable(PaddingModifiers.fillMaxWidth, false, null, function0, 15), 8.0f, 0.0f, 2);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            FlowLayoutPolicy rowPolicy = LayoutFactory.rowMeasurePolicy(LayoutUtils.start, centerVertically, composer, 48);
            int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C = androidx.compose.ui.b.c(composer, rowModifier);
            ComposeNodes.Companion.getClass();
            Function0 function02 = androidx.compose.ui.node.b.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function02);
            } else {
                composer.useNode();
            }
            Updater.set(composer, androidx.compose.ui.node.b.e, rowPolicy);
            Updater.set(composer, androidx.compose.ui.node.b.d, currentCompositionLocalMap);
            Updater.setKeyHash(composer, currentCompositeKeyHash, androidx.compose.ui.node.b.f);
            Updater.update(composer, androidx.compose.ui.node.b.g);
            Updater.set(composer, androidx.compose.ui.node.b.c, modifier2C);
            long checkedBox = ((CustomColors) composer.consume(ComposeTheme.colorScheme)).controlColor;
            long white = PackedColor.white;
            ProvidableLocal localColors = ConfigDefaults.localColors;
            ThemeConfig themeColors = (ThemeConfig) composer.consume(localColors);
            // Radio defaults are cached in their own field on the same ThemeConfig, separate from
            // the checkbox cache, so each kind is built at most once per ThemeConfig instance.
            RadioColors defaults = themeColors.defaultRadioButtonColorsCached;
            // Material defaults are built once and cached on the color scheme.
            if (defaults == null) {
                // The two disabled slots use their tokens at alpha 0.38; the enabled selected and
                // unselected slots use their tokens unchanged.
                defaults = themeColors.defaultRadioButtonColorsCached = new RadioColors(ConfigDefaults.fromToken(themeColors, RadioTokens.selectedIconColor), ConfigDefaults.fromToken(themeColors, RadioTokens.unselectedIconColor), PackedColor.withAlpha(0.38f, ConfigDefaults.fromToken(themeColors, RadioTokens.disabledSelectedIconColor)),
                        PackedColor.withAlpha(0.38f, ConfigDefaults.fromToken(themeColors, RadioTokens.disabledUnselectedIconColor)));
            }
            // Same 16L fallback rule as the checkbox: the selected color comes from controlColor,
            // and the other three slots come from white.
            long selected = checkedBox != 16L ? checkedBox : defaults.selectedColor;
            long unselected = white != 16L ? white : defaults.unselectedColor;
            long disabledSelected = white != 16L ? white : defaults.disabledSelectedColor;
            long disabledUnselected = white == 16L ? defaults.disabledUnselectedColor : white;
            // The same shift as in the checkbox row places z and function0 in RadioButton's first
            // two slots.
            RadioButtonComposable.RadioButton(z, function0, null, false, new RadioColors(selected, unselected, disabledSelected, disabledUnselected), composer, (i2 >> 3) & 126);
            TextConstraints constraints = ((Typography) composer.consume(SharedConfigHolder.config)).bodyLarge;
            TextKt.Text(str, null, ((ThemeConfig) composer.consume(localColors)).onSurface, 0L, null, 0L, 0L, 0, false, 0, 0, constraints, composer, i2 & 14, 131066);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // Trailing 3 selects this row's restart behavior in the shared FileInfoCallback class.
            recomposeScopeEndRestartGroup.block = new FileInfoCallback(str, z, function0, i, 3);
        }
    }

    /**
     * Top-level search screen. It remembers a focus requester and a boolean state, starts a
     * one-time effect with the requester, and hosts SearchScreenContent inside AppTheme, which
     * receives !z.
     */
    public static final void SearchScreen(final FileImageService aIconService, final SearchScreenState state, final Function1 onQueryChange, final Function1 onItemClick, final Function0 onBack, final Function0 onSearch, final Function1 onSearchEngine, final Function0 onClear, final Function1 onSettings, final Function1 onMatchClick, final Function0 onShowAll, final boolean z, Modifier2 modifier, Composer composer, final int i, final int i2) {
        Modifier2 modifier2;
        // getClass() on each listed parameter throws NullPointerException for a null argument
        // before any composition group is opened. aIconService is not checked;
        // rememberFilePainterState in this file accepts a null service and then gives back its
        // null state.
        state.getClass();
        onQueryChange.getClass();
        onItemClick.getClass();
        onBack.getClass();
        onSearch.getClass();
        onSearchEngine.getClass();
        onClear.getClass();
        onSettings.getClass();
        onMatchClick.getClass();
        onShowAll.getClass();
        composer.startRestartGroup(-677773081);
        // i holds ten three-bit slots (aIconService through onMatchClick) and i2 holds onShowAll,
        // z and modifier. The state slot is always recomputed; the others only when the caller
        // left them zero.
        int iChanged = (i & 6) == 0 ? (composer.changedInstance(aIconService) ? 4 : 2) | i : i;
        iChanged |= composer.changedInstance(state) ? 32 : 16;
        if ((i & 384) == 0) {
            iChanged |= composer.changedInstance(onQueryChange) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            iChanged |= composer.changedInstance(onItemClick) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            iChanged |= composer.changedInstance(onBack) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            iChanged |= composer.changedInstance(onSearch) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            iChanged |= composer.changedInstance(onSearchEngine) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            iChanged |= composer.changedInstance(onClear) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            iChanged |= composer.changedInstance(onSettings) ? 67108864 : 33554432;
        }
        if ((i & 805306368) == 0) {
            iChanged |= composer.changedInstance(onMatchClick) ? 536870912 : 268435456;
        }
        int iChanged2;
        if ((i2 & 6) == 0) {
            iChanged2 = i2 | (composer.changedInstance(onShowAll) ? 4 : 2);
        } else {
            iChanged2 = i2;
        }
        if ((i2 & 48) == 0) {
            iChanged2 |= composer.changed(z) ? 32 : 16;
        }
        iChanged2 |= 384;
        // 306783379 is bit 0 plus the low bit of all ten slots in i, and 306783378 is the
        // all-unchanged pattern. The body runs when either int shows a change: with z unchanged, a
        // new onShowAll gives i2 = 4|16|384 = 404, and 404 & 147 = 144, which is not 146.
        if (composer.shouldExecute(iChanged & 1, (iChanged & 306783379) != 306783378 || (iChanged2 & 147) != 146)) {
            // Created only while the slot still holds EMPTY, so one FocusRequester survives every
            // recomposition, and the effect and the content always see the same instance.
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = SharedHolder.EMPTY;
            if (objRememberedValue == empty) {
                objRememberedValue = new FocusRequester();
                composer.updateRememberedValue(objRememberedValue);
            }
            final FocusRequester focusRequester = (FocusRequester) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                // A boolean remembered once, built from Boolean.FALSE and held as MutableState2;
                // in this method its only use is being passed into SearchScreenContent.
                objRememberedValue2 = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.updateRememberedValue(objRememberedValue2);
            }
            MutableState2 booleanState = (MutableState2) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == empty) {
                // The effect block is remembered once and keyed on Unit.INSTANCE, so
                // LaunchedEffect starts it when the screen enters composition and does not restart
                // it on later recompositions.
                objRememberedValue3 = new SearchScreenKt$SearchScreen$1$1(focusRequester, null);
                composer.updateRememberedValue(objRememberedValue3);
            }
            EffectUtils.LaunchedEffect(composer, (Function2) objRememberedValue3, Unit.INSTANCE);
            // One composable lambda captures the state, every callback, and the remembered
            // requester and boolean; AppTheme receives !z as its first argument.
            ComposeTheme.AppTheme(!z, ComposableLambdas.composableLambda(-500739376, new SearchScreenContent(state, z, onSearchEngine, onClear, onQueryChange, onItemClick, onBack, onSearch, focusRequester, aIconService, onSettings, onMatchClick, onShowAll, booleanState), composer), composer, 384);
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The restart block keeps both flag ints, i and i2, so a rerun rebuilds both sets of
            // slots.
            recomposeScopeEndRestartGroup.block = new SearchScreenLambda(aIconService, state, onQueryChange, onItemClick, onBack, onSearch, onSearchEngine, onClear, onSettings, onMatchClick, onShowAll, z, modifier2, i, i2);
        }
    }

    /**
     * Wraps SearchDialogLambda in AppTheme(!z), handing it onDone, a value obtained from i.f, the
     * settings, onChange and onCancel.
     */
    public static final void SearchDialogContent(final SearchSettingsState settings, final boolean z, final Function0 onDone, final Function1 onChange, final Function0 onCancel, Composer composer, final int changed) {
        composer.startRestartGroup(604427736);
        // All computed slots are ORed onto changed unconditionally; settings and z are compared by
        // value, onChange and onCancel by instance.
        int iChanged = (composer.changed(settings) ? 4 : 2) | changed | (composer.changed(z) ? 32 : 16) | (composer.changedInstance(onChange) ? 2048 : 1024) | (composer.changedInstance(onCancel) ? 16384 : 8192);
        if (composer.shouldExecute(iChanged & 1, (iChanged & 9363) != 9362)) {
            // sheetState is obtained during composition and passed by reference into the dialog
            // lambda, so its content works on this same object.
            k sheetState = i.f(6, 2, composer);
            ComposeTheme.AppTheme(!z, ComposableLambdas.composableLambda(-1093722097, new SearchDialogLambda(onDone, sheetState, settings, onChange, onCancel), composer), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // SearchActionLambda keeps the five arguments and the original changed value for
            // reruns.
            recomposeScopeEndRestartGroup.block = new SearchActionLambda(settings, z, onDone, onChange, onCancel, changed);
        }
    }

    /**
     * Builds a scrolling column: a caption row with a dropdown, then three groups split by
     * dividers (search mode radios, case and whole-word checkboxes, filename and content
     * checkboxes), and finally a box holding the done button. Every option row gets a remembered
     * callback rebuilt when settings or onChange change.
     */
    public static final void SearchOptionsPanel(final SearchSettingsState settings, final Function1 onChange, final Function0 onDone, Composer composer, final int i) {
        settings.getClass();
        // searchFor is read after settings.getClass(), so a null settings fails before the field
        // access; this snapshot decides which radio shows as selected during this composition.
        LocalSearchSettings.SearchFor searchFor = settings.searchFor;
        onChange.getClass();
        onDone.getClass();
        composer.startRestartGroup(1772728819);
        // The settings slot is always recomputed with changed, which compares by equality;
        // onChange and onDone use changedInstance, which compares identity, and only when the
        // caller left their slots zero.
        int iChanged = (composer.changed(settings) ? 4 : 2) | i;
        if ((i & 48) == 0) {
            iChanged |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            iChanged |= composer.changedInstance(onDone) ? 256 : 128;
        }
        if (composer.shouldExecute(iChanged & 1, (iChanged & 147) != 146)) {
            // The scroll state is remembered, so the panel keeps its scroll offset when settings
            // change and the body runs again.
            ScrollState scrollState = ScrollUtils.rememberScrollState(composer);
            FillModifier fillMaxWidth = PaddingModifiers.fillMaxWidth;
            // Vertical scroll is applied to the full-width column first, then padding built with
            // 32.0f as the last of the four side values.
            Modifier2 columnModifier = PaddingFactory.paddingSidesDefault(ScrollUtils.verticalScroll(fillMaxWidth, scrollState), 0.0f, 0.0f, 0.0f, 32.0f, 7);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(composer);
            int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C = androidx.compose.ui.b.c(composer, columnModifier);
            ComposeNodes.Companion.getClass();
            Function0 function0 = androidx.compose.ui.node.b.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            // The node setters are kept in locals because the panel emits several nested nodes and
            // uses the same setters for each.
            Function2 setMeasurePolicy = androidx.compose.ui.node.b.e;
            Updater.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = androidx.compose.ui.node.b.d;
            Updater.set(composer, setLocalMap, currentCompositionLocalMap);
            Integer keyHash = currentCompositeKeyHash;
            Function2 setCompositeKeyHash = androidx.compose.ui.node.b.f;
            Updater.setKeyHash(composer, keyHash, setCompositeKeyHash);
            Function1 updateNode = androidx.compose.ui.node.b.g;
            Updater.update(composer, updateNode);
            Function2 setModifier = androidx.compose.ui.node.b.c;
            Updater.set(composer, setModifier, modifier2C);
            // The caption row holds the search-in caption text and the dropdown, with symmetric
            // padding 16.0f and 4.0f.
            Modifier2 captionRowModifier = PaddingFactory.paddingSymmetric(fillMaxWidth, 16.0f, 4.0f);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            FlowLayoutPolicy rowPolicy = LayoutFactory.rowMeasurePolicy(LayoutUtils.start, centerVertically, composer, 48);
            int currentCompositeKeyHash2 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C2 = androidx.compose.ui.b.c(composer, captionRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, rowPolicy);
            Updater.set(composer, setLocalMap, currentCompositionLocalMap2);
            Updater.setKeyHash(composer, currentCompositeKeyHash2, setCompositeKeyHash);
            Updater.update(composer, updateNode);
            Updater.set(composer, setModifier, modifier2C2);
            String strStringResource = StringResources.stringResource(StringResourceIds2.cm_Search_Dialog_SearchInCaption_Text, composer);
            TextConstraints constraints = ((Typography) composer.consume(SharedConfigHolder.config)).bodyMedium;
            long captionColor = ((ThemeConfig) composer.consume(ConfigDefaults.localColors)).onSurfaceVariant;
            ModifierCompanion modifier2 = ModifierCompanion.INSTANCE;
            // The caption uses bodyMedium with onSurfaceVariant, and 12.0f padding on one side
            // separates it from the dropdown.
            TextKt.Text(strStringResource, PaddingFactory.paddingSidesDefault(modifier2, 0.0f, 0.0f, 12.0f, 0.0f, 11), captionColor, 0L, null, 0L, 0L, 0, false, 0, 0, constraints, composer, 48, 131064);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = SharedHolder.EMPTY;
            if (objRememberedValue == empty) {
                objRememberedValue = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.updateRememberedValue(objRememberedValue);
            }
            // expanded is remembered once and starts FALSE. The dropdown gets its current value,
            // and both the toggle lambda and the content lambda hold this same state object.
            MutableState2 expanded = (MutableState2) objRememberedValue;
            boolean booleanValue = (Boolean) expanded.getValue();
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                // Built only on first composition: the lambda captures nothing but expanded, whose
                // identity never changes, so there is no reason to rebuild it.
                objRememberedValue2 = new SearchToggleLambda(expanded, 4);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The content lambda is given settings and onChange on each run of the body, so the
            // options it shows follow the current settings.
            DropdownBoxComposable.DropdownBox(booleanValue, (Function1) objRememberedValue2, new FloatBooleanElement(1.0f, true), ComposableLambdas.composableLambda(1965155971, new SearchSectionLambda2(settings, expanded, onChange), composer), composer, 3120);
            // Closes the caption row; the outer column is still open.
            composer.end(true);
            // Dividers with 4.0f padding separate the three option groups below.
            DividerComposable.Divider(PaddingFactory.paddingSymmetricDefault(modifier2, 0.0f, 4.0f, 1), 0.0f, 0L, composer, 6);
            // The mode column is padded with 8.0f first and holds one radio row per search mode.
            Modifier2 modifier2F3 = PaddingFactory.paddingSymmetricDefault(modifier2, 8.0f, 0.0f, 2);
            ColumnMeasurePolicy columnPolicy2 = ColumnPolicies.columnMeasurePolicy(composer);
            int currentCompositeKeyHash3 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C3 = androidx.compose.ui.b.c(composer, modifier2F3);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy2);
            Updater.set(composer, setLocalMap, currentCompositionLocalMap3);
            Updater.setKeyHash(composer, currentCompositeKeyHash3, setCompositeKeyHash);
            Updater.update(composer, updateNode);
            Updater.set(composer, setModifier, modifier2C3);
            String strStringResource2 = StringResources.stringResource(StringResourceIds2.cm_Search_Dialog_AnyWord_Text, composer);
            // A radio is marked only when searchFor equals its mode, so when searchFor holds one
            // of these three values exactly one radio is on.
            boolean z = searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD;
            // i2 isolates onChange's slot (mask 112) and i3 the settings slot (mask 14); 32 and 4
            // are their changed values. Each row's remembered action is rebuilt when either input
            // is new, so it always holds the current settings and callback. Example: edited
            // settings with the same onChange give i3 == 4 and a fresh action.
            int i2 = iChanged & 112;
            int i3 = iChanged & 14;
            boolean z2 = (i2 == 32) | (i3 == 4);
            Object objRememberedValue3 = composer.rememberedValue();
            if (z2 || objRememberedValue3 == empty) {
                // The trailing 0, 1 and 2 make the three rows' actions differ, although all are
                // built from the same onChange and settings.
                objRememberedValue3 = new SearchModeAction(onChange, settings, 0);
                composer.updateRememberedValue(objRememberedValue3);
            }
            // Flags 0 leave every slot unknown, so SearchRadioRow compares each argument itself.
            SearchRadioRow(strStringResource2, z, (Function0) objRememberedValue3, composer, 0);
            String strStringResource3 = StringResources.stringResource(StringResourceIds2.cm_Search_Dialog_AllWords_Text, composer);
            boolean z3 = searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS;
            boolean z4 = (i3 == 4) | (i2 == 32);
            Object objRememberedValue4 = composer.rememberedValue();
            if (z4 || objRememberedValue4 == empty) {
                objRememberedValue4 = new SearchModeAction(onChange, settings, 1);
                composer.updateRememberedValue(objRememberedValue4);
            }
            SearchRadioRow(strStringResource3, z3, (Function0) objRememberedValue4, composer, 0);
            String strStringResource4 = StringResources.stringResource(StringResourceIds2.cm_Search_Dialog_ExactPhrase_Text, composer);
            boolean z5 = searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE;
            boolean z6 = (i2 == 32) | (i3 == 4);
            Object objRememberedValue5 = composer.rememberedValue();
            if (z6 || objRememberedValue5 == empty) {
                objRememberedValue5 = new SearchModeAction(onChange, settings, 2);
                composer.updateRememberedValue(objRememberedValue5);
            }
            SearchRadioRow(strStringResource4, z5, (Function0) objRememberedValue5, composer, 0);
            // Closes the mode column before the next divider.
            composer.end(true);
            DividerComposable.Divider(PaddingFactory.paddingSymmetricDefault(modifier2, 0.0f, 4.0f, 1), 0.0f, 0L, composer, 6);
            Modifier2 modifier2F4 = PaddingFactory.paddingSymmetricDefault(modifier2, 8.0f, 0.0f, 2);
            ColumnMeasurePolicy columnPolicy3 = ColumnPolicies.columnMeasurePolicy(composer);
            int currentCompositeKeyHash4 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C4 = androidx.compose.ui.b.c(composer, modifier2F4);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy3);
            Updater.set(composer, setLocalMap, currentCompositionLocalMap4);
            Updater.setKeyHash(composer, currentCompositeKeyHash4, setCompositeKeyHash);
            Updater.update(composer, updateNode);
            Updater.set(composer, setModifier, modifier2C4);
            String strStringResource5 = StringResources.stringResource(StringResourceIds2.cm_Search_Dialog_CaseSensitive_Text, composer);
            // The case-sensitive and whole-words rows show the matching settings fields and use
            // the same rebuild rule as the radio actions.
            boolean z7 = settings.caseSensitive;
            boolean z8 = (i2 == 32) | (i3 == 4);
            Object objRememberedValue6 = composer.rememberedValue();
            if (z8 || objRememberedValue6 == empty) {
                objRememberedValue6 = new SearchFilterCallback(onChange, settings, 0);
                composer.updateRememberedValue(objRememberedValue6);
            }
            // Flags 0 again make SearchCheckboxRow compare every argument on its own.
            SearchCheckboxRow(strStringResource5, z7, (Function1) objRememberedValue6, composer, 0);
            String strStringResource6 = StringResources.stringResource(StringResourceIds2.cm_Search_Dialog_WholeWords_Text, composer);
            boolean z9 = settings.wholeWords;
            boolean z10 = (i3 == 4) | (i2 == 32);
            Object objRememberedValue7 = composer.rememberedValue();
            if (z10 || objRememberedValue7 == empty) {
                objRememberedValue7 = new SearchFilterCallback(onChange, settings, 1);
                composer.updateRememberedValue(objRememberedValue7);
            }
            SearchCheckboxRow(strStringResource6, z9, (Function1) objRememberedValue7, composer, 0);
            // Closes the case and whole-word column.
            composer.end(true);
            DividerComposable.Divider(PaddingFactory.paddingSymmetricDefault(modifier2, 0.0f, 4.0f, 1), 0.0f, 0L, composer, 6);
            Modifier2 modifier2F5 = PaddingFactory.paddingSymmetricDefault(modifier2, 8.0f, 0.0f, 2);
            ColumnMeasurePolicy columnPolicy4 = ColumnPolicies.columnMeasurePolicy(composer);
            int currentCompositeKeyHash5 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C5 = androidx.compose.ui.b.c(composer, modifier2F5);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy4);
            Updater.set(composer, setLocalMap, currentCompositionLocalMap5);
            Updater.setKeyHash(composer, currentCompositeKeyHash5, setCompositeKeyHash);
            Updater.update(composer, updateNode);
            Updater.set(composer, setModifier, modifier2C5);
            String strStringResource7 = StringResources.stringResource(StringResourceIds2.cm_StartPage_Search_SearchIn_Filename, composer);
            // The filename and content rows show settings.searchInFilename and
            // settings.searchInContent in a column of their own.
            boolean z11 = settings.searchInFilename;
            boolean z12 = (i3 == 4) | (i2 == 32);
            Object objRememberedValue8 = composer.rememberedValue();
            if (z12 || objRememberedValue8 == empty) {
                objRememberedValue8 = new SearchFilterCallback(settings, onChange, 2);
                composer.updateRememberedValue(objRememberedValue8);
            }
            SearchCheckboxRow(strStringResource7, z11, (Function1) objRememberedValue8, composer, 0);
            String strStringResource8 = StringResources.stringResource(StringResourceIds2.cm_StartPage_Search_SearchIn_Content, composer);
            boolean z13 = settings.searchInContent;
            boolean z14 = (i3 == 4) | (i2 == 32);
            Object objRememberedValue9 = composer.rememberedValue();
            if (z14 || objRememberedValue9 == empty) {
                objRememberedValue9 = new SearchFilterCallback(settings, onChange, 3);
                composer.updateRememberedValue(objRememberedValue9);
            }
            SearchCheckboxRow(strStringResource8, z13, (Function1) objRememberedValue9, composer, 0);
            // Closes the search-in column; the box for the done button follows inside the outer
            // column.
            composer.end(true);
            Modifier2 modifier2F6 = PaddingFactory.paddingSidesDefault(fillMaxWidth, 0.0f, 8.0f, 16.0f, 0.0f, 9);
            // centerEnd alignment places the done button at the trailing edge, vertically
            // centered, within the full-width box.
            BoxMeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.centerEnd, false);
            int currentCompositeKeyHash6 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap6 = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C6 = androidx.compose.ui.b.c(composer, modifier2F6);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, boxPolicy);
            Updater.set(composer, setLocalMap, currentCompositionLocalMap6);
            Updater.setKeyHash(composer, currentCompositeKeyHash6, setCompositeKeyHash);
            Updater.update(composer, updateNode);
            Updater.set(composer, setModifier, modifier2C6);
            // (iChanged >> 6) & 14 moves onDone's bits from slot 2 (mask 896) into the callee's
            // slot 0, so a new onDone (256) arrives as 4. The button content is the shared
            // ComposableSingletons.doneButtonContent field, used here as is rather than built
            // again.
            androidx.compose.material3.a.b(onDone, null, false, null, null, null, ComposableSingletons.doneButtonContent, composer, ((iChanged >> 6) & 14) | 805306368, 510);
            // The first end closes the box and the second closes the outer scroll column,
            // balancing the first startReusableNode.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // Trailing 12 selects this panel's restart behavior in SwitchableComposeLambda;
            // FileThumbnail uses the same class with 13.
            recomposeScopeEndRestartGroup.block = new SwitchableComposeLambda(i, 12, settings, onChange, onDone);
        }
    }

    /**
     * A hint card drawn on an ElevationSurface with CustomColors.hintCardColor. Its body,
     * SearchHintContent, receives the callbacks, the prefix, the focus requester and the resolved
     * hint string.
     */
    public static final void SearchHintCard(final String searchPrefix, final Function1 onSearchPrefixChange, final Function1 onWholeWordsChange, final Function0 onExempleInputClick, final Function0 onOk, final Function0 onFilterClick, final FocusRequester filterFocusRequester, Composer composer, int i) {
        composer.startRestartGroup(-1489730372);
        int iChanged = i | (composer.changed(searchPrefix) ? 4 : 2) | (composer.changedInstance(onSearchPrefixChange) ? 32 : 16) | (composer.changedInstance(onWholeWordsChange) ? 256 : 128) | (composer.changedInstance(onExempleInputClick) ? 2048 : 1024) | (composer.changedInstance(onOk) ? 16384 : 8192) | (composer.changedInstance(onFilterClick) ? 131072 : 65536);
        if (composer.shouldExecute(iChanged & 1, (iChanged & 599187) != 599186)) {
            // The hint string is looked up here, during composition, and passed into the card body
            // as a plain String.
            String strStringResource = StringResources.stringResource(StringResourceIds2.cm_Iphone_SearchRoboFormOrWeb, composer);
            ElevationSurface.ElevationSurface(null, null, ((CustomColors) composer.consume(ComposeTheme.colorScheme)).hintCardColor, 0L, 4.0f, 0.0f, ComposableLambdas.composableLambda(1660567767, new SearchHintContent(onExempleInputClick, onFilterClick, filterFocusRequester, strStringResource, searchPrefix, onWholeWordsChange, onSearchPrefixChange, onOk), composer), composer, 12607488, 107);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.block = new SearchHintCardLambda(searchPrefix, onSearchPrefixChange, onWholeWordsChange, onExempleInputClick, onOk, onFilterClick, filterFocusRequester, i);
        }
    }

    /**
     * A section header: titleMedium with FontWeight.titleWeight, padded 16.0f and 4.0f on
     * alternating sides, colored onSurfaceVariant.
     */
    public static final void SearchSectionTitle(final String text, Composer composer, final int i) {
        composer.startRestartGroup(538728979);
        int iChanged = i | (composer.changed(text) ? 4 : 2);
        // With one parameter, mask 3 checks only bit 0 and the text's low bit. An unchanged text
        // gives iChanged = 2, and 2 & 3 = 2, so the body is skipped; a changed one gives 4 & 3 =
        // 0, and the body runs.
        if (composer.shouldExecute(iChanged & 1, (iChanged & 3) != 2)) {
            Modifier2 modifier2G = PaddingFactory.paddingSides(ModifierCompanion.INSTANCE, 16.0f, 4.0f, 16.0f, 4.0f);
            // The header style is derived from titleMedium with FontWeight.titleWeight supplied,
            // and it is derived again on each run of the body.
            TextConstraints textConstraintsA = TextConstraints.copy(((Typography) composer.consume(SharedConfigHolder.config)).titleMedium, 0L, 0L, FontWeight.titleWeight, null, 0L, 0L, null, 16777211);
            TextKt.Text(text, modifier2G, ((ThemeConfig) composer.consume(ConfigDefaults.localColors)).onSurfaceVariant, 0L, null, 0L, 0L, 0, false, 0, 0, textConstraintsA, composer, iChanged & 14, 131064);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.block = new MultiCaseFunction2(text, i);
        }
    }

    /**
     * A tappable row for file info: a thumbnail found by name, a 16.0f spacer, then the info text
     * in bodyLarge.
     */
    public static final void FileInfoRow(final String info, final String name, final FileImageService fileImageService, final Function0 onTap, Composer composer, final int i) {
        composer.startRestartGroup(269217011);
        // info, the service and onTap slots are always computed; the name slot only when the
        // caller left it zero.
        int iChanged = i | (composer.changed(info) ? 4 : 2);
        if ((i & 48) == 0) {
            iChanged |= composer.changed(name) ? 32 : 16;
        }
        iChanged |= (composer.changedInstance(fileImageService) ? 256 : 128) | (composer.changedInstance(onTap) ? 2048 : 1024);
        // 1171 is bit 0 plus the low bits of four slots (2, 16, 128, 1024), and 1170 is the
        // all-unchanged pattern.
        if (composer.shouldExecute(iChanged & 1, (iChanged & 1171) != 1170)) {
            Modifier2 modifier2E = PaddingFactory.paddingSymmetric(ClickModifiers.clickable(PaddingModifiers.fillMaxWidth, false, null, onTap, 15), 16.0f, 6.0f);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            FlowLayoutPolicy rowPolicy = LayoutFactory.rowMeasurePolicy(LayoutUtils.start, centerVertically, composer, 48);
            int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier2 modifier2C = androidx.compose.ui.b.c(composer, modifier2E);
            ComposeNodes.Companion.getClass();
            Function0 function0 = androidx.compose.ui.node.b.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(composer, androidx.compose.ui.node.b.e, rowPolicy);
            Updater.set(composer, androidx.compose.ui.node.b.d, currentCompositionLocalMap);
            Updater.setKeyHash(composer, currentCompositeKeyHash, androidx.compose.ui.node.b.f);
            Updater.update(composer, androidx.compose.ui.node.b.g);
            Updater.set(composer, androidx.compose.ui.node.b.c, modifier2C);
            // The thumbnail always gets a null icon name and name as its path, so loading relies
            // on name alone; a null or empty name yields the fixed null state and the placeholder.
            // Slot 0 gets the constant 6 for the literal null, while name (mask 112) and the
            // service (mask 896) already sit in the matching slots.
            FileThumbnail(null, name, fileImageService, composer, (iChanged & 112) | 6 | (iChanged & 896));
            SpacerComposable.Spacer(composer, PaddingModifiers.createStartPadding(16.0f));
            TextConstraints constraints = ((Typography) composer.consume(SharedConfigHolder.config)).bodyLarge;
            TextKt.Text(info, null, ((ThemeConfig) composer.consume(ConfigDefaults.localColors)).onSurface, 0L, null, 0L, 0L, 0, false, 0, 0, constraints, composer, iChanged & 14, 131066);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.block = new SearchSectionLambda3(info, name, fileImageService, onTap, i, 3);
        }
    }

    /**
     * A rounded action button: a surface with 12.0f and 6.0f padding, filling the width, 16.0f
     * uniform corners and actionButtonColor, whose content comes from SearchActionLambda2 built
     * with onClick, z, text and the service.
     */
    public static final void SearchActionButton(final String text, final boolean z, final FileImageService fileImageService, final Function0 onClick, Composer composer, final int i) {
        composer.startRestartGroup(-896430241);
        int iChanged = i | (composer.changed(text) ? 4 : 2) | (composer.changed(z) ? 32 : 16) | (composer.changedInstance(fileImageService) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(iChanged & 1, (iChanged & 1171) != 1170)) {
            // Padding comes before fillMaxWidth in the chain, so the surface fills the width that
            // remains inside the padding.
            Modifier2 modifier2F = PaddingFactory.paddingSymmetric(ModifierCompanion.INSTANCE, 12.0f, 6.0f).then(PaddingModifiers.fillMaxWidth);
            ShapeAppearanceModel shapeAppearanceModelUniform = ShapeDefaults.uniform(16.0f);
            ElevationSurface.ElevationSurface(modifier2F, shapeAppearanceModelUniform, ((CustomColors) composer.consume(ComposeTheme.colorScheme)).actionButtonColor, 0L, 2.0f, 0.0f, ComposableLambdas.composableLambda(-123937606, new SearchActionLambda2(onClick, z, text, fileImageService), composer), composer, 12804102, 72);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // SearchActionLambda2 is used twice: the four-argument form builds the surface
            // content, and the five-argument form, which adds i, is the restart block.
            recomposeScopeEndRestartGroup.block = new SearchActionLambda2(text, z, fileImageService, onClick, i);
        }
    }

    /**
     * Adds each composable in list as its own lazy item, keyed by the prefix str and its index,
     * with a shape chosen by its position.
     */
    public static final void addIndexedItems(LazyItemsBuilder lazyItemsBuilder, String str, ArrayList list) {
        // An empty list adds no items and leaves the builder untouched.
        if (!list.isEmpty()) {
            int i = 0;
            for (Object obj : list) {
                int i2 = i + 1;
                // i turns negative only after Integer.MAX_VALUE items; throwIndexOverflow then
                // throws, and the throw after it is reached only if that call returns.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Function2 itemContent = (Function2) obj;
                // The first and last items get rounded outer corners.
                ShapeAppearanceModel shapeAppearanceModelUniform = list.size() == 1 ? ShapeDefaults.uniform(16.0f) : i == 0 ? ShapeDefaults.createWithDefaults(16.0f, 16.0f, 12) : i == list.size() - 1 ? ShapeDefaults.createWithDefaults(0.0f, 0.0f, 3) : ShapeDefaults.uniform(0.0f);
                // Keys are str, then "_", then the index, for example "recent_2". Two calls with
                // the same prefix on one builder would produce equal keys, which lazy lists do not
                // allow, so each section needs its own prefix.
                String str2 = str + "_" + i;
                // The item content and its computed shape travel together in one
                // ComposableLambda2, which the lazy item then renders.
                ComposableLambda2 content = new ComposableLambda2(0, shapeAppearanceModelUniform, itemContent);
                LazyItemsBuilder.item(lazyItemsBuilder, str2, new androidx.compose.runtime.internal.ComposableLambdaImpl(-960989585, true, content));
                i = i2;
            }
        }
    }

    /**
     * Returns a painter state for a thumbnail. It expects i in FileThumbnail's layout:
     * iconNormalized in slot 0, path in slot 1, service in slot 2.
     */
    public static final MutableState2 rememberFilePainterState(final String iconNormalized, final String path, final FileImageService fileImageService, Composer composer, int i) {
        MutableState2 mutableStateH;
        composer.startReplaceGroup(-180638119);
        EmptyMarker empty = SharedHolder.EMPTY;
        // A null service, or both strings null or empty, gives the null state. One non-empty
        // string plus a service is enough for the loading branch; for example an empty
        // iconNormalized with path "a.txt" loads.
        if (fileImageService == null || ((iconNormalized == null || iconNormalized.length() == 0) && (path == null || path.length() == 0))) {
            // Nothing to load: a state that stays null.
            composer.startReplaceGroup(204044689);
            // The null state is remembered, so every pass through this branch returns the same
            // object.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == empty) {
                objRememberedValue = androidx.compose.runtime.f.h(null);
                composer.updateRememberedValue(objRememberedValue);
            }
            mutableStateH = (MutableState2) objRememberedValue;
            composer.end(false);
        } else {
            // This branch's empty group carries a key different from the null branch's, keeping
            // slot positions consistent when the inputs switch between the two branches.
            composer.startReplaceGroup(204098505);
            composer.end(false);
            // The Context read from the composition is one of the producer's keys, so a different
            // instance rebuilds the producer.
            Context context = (Context) composer.consume(g.b);
            // Each string input counts as changed if the caller's slot says so or the composer
            // reports it. Path trace: slot 32 (changed) gives 32 ^ 48 = 16, not over 32, but (i &
            // 48) == 32 holds; slot 16 (unchanged) gives 32, not over 32, and 16 is not 32, so it
            // is false without asking; slot 0 (unknown) gives 48, over 32, so
            // composer.changed(path) decides. The non-short-circuit | runs both changedInstance
            // calls on every pass, so the composer sees the same sequence of comparisons each
            // time.
            boolean z = (((i & 112) ^ 48) > 32 && composer.changed(path) || (i & 48) == 32) | composer.changedInstance(fileImageService)
                    | (((i & 14) ^ 6) > 4 && composer.changed(iconNormalized) || (i & 6) == 4) | composer.changedInstance(context);
            Object objRememberedValue2 = composer.rememberedValue();
            if (z || objRememberedValue2 == empty) {
                // The producer is rebuilt whenever path, service, icon name or context changed, so
                // it always holds the current values.
                objRememberedValue2 = new SearchScreenKt$rememberFilePainter$2$1(path, fileImageService, iconNormalized, context, null);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function2 producer = (Function2) objRememberedValue2;
            // i << 3 shifts iconNormalized's slot to 1 (mask 112) and path's slot to 2 (mask 896),
            // matching their positions after the leading null, and slot 0 gets the constant 6 for
            // that literal null. Example: a changed path (32 in i) becomes 256.
            int i2 = i << 3;
            mutableStateH = androidx.compose.runtime.f.i(null, iconNormalized, path, producer, composer, (i2 & 112) | 6 | (i2 & 896));
        }
        // Closes the outer replace group that wraps both branches, so the caller's group structure
        // stays balanced whichever branch ran.
        composer.end(false);
        return mutableStateH;
    }
}
