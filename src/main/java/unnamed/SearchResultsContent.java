/*
 * Composable body for a search-scope dropdown, with two behaviors chosen by the mode field that
 * each constructor fixes. Mode 0 runs inside an exposed-dropdown scope: it shows the selected
 * option's title in a text field anchored to the menu, builds that field's colors, and opens the
 * menu. The menu's content is a new mode-1 instance sharing the same results, callback and
 * expanded state. Mode 1 emits one dropdown item per option, each with a click lambda carrying
 * that option's index. The shared expandedState reaches the trailing icon, the dismiss callback
 * and every item's click lambda.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

import com.evvitia.roboform.search.SearchSettingsState;
import com.evvitia.roboform.uielements.ComposeTheme;

public final class SearchResultsContent implements CancellationHandler {

    /**
     * Supplies the option list and the selected index; mode 1 also uses it as a change key for the
     * click lambdas.
     */
    public final SearchSettingsState results;

    /**
     * Handed to each item's click lambda and used as its change key; mode 0 only forwards it to
     * the mode-1 content.
     */
    public final Callback4 callback;

    public final MutableState2 expandedState;

    /**
     * 0 for the anchored text field with its menu, 1 for the menu items; the two constructors
     * differ only in argument order and this value.
     */
    public final int mode;

    public SearchResultsContent(SearchSettingsState results, Callback4 callback, MutableState2 expandedState) {
        this.mode = 1;
        this.results = results;
        this.callback = callback;
        this.expandedState = expandedState;
    }

    public SearchResultsContent(SearchSettingsState results, MutableState2 expandedState, Callback4 callback) {
        this.mode = 0;
        this.results = results;
        this.expandedState = expandedState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        // Sentinel that rememberedValue returns when nothing is stored in the current slot yet,
        // which is how the lazy creations below detect first composition.
        EmptySlot empty = ComposerSlots.EMPTY;
        switch (this.mode) {
            case 0: {
                // Text field anchored to the dropdown menu, followed by the menu itself.
                AccessibilityDialog scope = (AccessibilityDialog) o;
                UiComposer composer = (UiComposer) o1;
                int changedFlags = (Integer) o2;
                // getClass() throws if scope is null, so it acts as a non-null check.
                scope.getClass();
                // If bits 6 hold no information about scope, ask the composer and record 4 for
                // changed or 2 for unchanged; bit 8 selects changedInstance over changed. For
                // example, changedFlags 0 with scope unchanged gives dirty 2.
                int dirty = (changedFlags & 6) == 0
                        ? changedFlags | (((changedFlags & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2)
                        : changedFlags;
                // The second argument is true unless the masked bits equal exactly 18 (bits 16 and
                // 2 set, bit 1 clear); dirty 4 masks to 4, not 18, so the body runs.
                if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
                    OptionList options = this.results.options;
                    // getOrNull yields null for any index outside the list, including an empty
                    // list, so an invalid selection shows an empty title instead of throwing.
                    SearchIn selected = (SearchIn) kotlin.collections.CollectionsKt.getOrNull(options, this.results.selected);
                    String selectedTitle = selected != null ? selected.title : "";
                    AnchorTarget anchor = scope.anchor;
                    EmptyModifier root = EmptyModifier.INSTANCE;
                    // The field modifier starts from the empty modifier, is anchored to the
                    // scope's anchor and then gets a callback keyed by the scope's expanded state.
                    Modifier2 anchored = ProcessUtils.withCallback(root, anchor);
                    MutableState2 scopeExpandedState = scope.expandedState;
                    NodeKey sizeCallback = new NodeKey(scopeExpandedState, 4);
                    Modifier2 sized = anchored.then(new KeyedNodeElement2(sizeCallback));
                    boolean menuExpanded = scope.expanded;
                    Callback4 onExpandedChange = scope.onExpandedChange;
                    // One toggle lambda, built from the scope's expanded state, its change
                    // callback and the current expanded flag, is shared by the pointer handlers,
                    // the anchor element and the semantics dispatcher.
                    MultiTaskLambda2 toggle = new MultiTaskLambda2(0, scopeExpandedState, onExpandedChange, menuExpanded);
                    MutableState2 anchorState = scope.anchorState;
                    String expandedLabel = scope.expandedLabel;
                    String collapsedLabel = scope.collapsedLabel;
                    String toggleLabel = scope.toggleLabel;
                    MenuConfig menuConfig = scope.menuConfig;
                    // Semantics receive the expanded flag, the three labels and the menu config;
                    // horizontal padding is appended last in the chain.
                    Modifier2 fieldModifier = sized.then(SemanticsModifiers.semantics(ModifierOps.withElement(
                            PointerModifiers.withHandlers(root, toggle, new androidx.compose.material3.b(toggle)),
                            new AnchorElement(toggle, menuExpanded, anchorState)),
                            new LambdaDispatcher(menuExpanded, expandedLabel, collapsedLabel, toggleLabel, toggle, menuConfig)))
                            .then(PaddingModifiers.horizontal);
                    ArrowDropDownIcons icons = ArrowDropDownIcons.instance;
                    // The theme's custom link color fills the focused indicator slot of the final
                    // colors instead of a color scheme token.
                    long linkColor = ((CustomColors) composer.consume(ComposeTheme.colorScheme)).link;
                    long focusedText = ColorSchemes.current(ComponentColorTokens.focusedInput, composer);
                    long unfocusedText = ColorSchemes.current(ComponentColorTokens.input, composer);
                    long disabledInput = ColorSchemes.current(ComponentColorTokens.disabledInput, composer);
                    // Disabled colors are the scheme color with the token's opacity applied as
                    // alpha.
                    long disabledText = PackedColor.withAlpha(ComponentColorTokens.disabledInputOpacity, disabledInput);
                    long errorText = ColorSchemes.current(ComponentColorTokens.errorInput, composer);
                    // All four container colors use this transparent value.
                    long transparent = PackedColor.TRANSPARENT;
                    long cursor = ColorSchemes.current(ComponentColorTokens.caret, composer);
                    long errorCursor = ColorSchemes.current(ComponentColorTokens.errorCaret, composer);
                    SelectionColors selectionColors = (SelectionColors) composer.consume(ThemeDefaults.defaultTypography);
                    long unfocusedIndicator = ColorSchemes.current(ComponentColorTokens.outline, composer);
                    long disabledOutline = ColorSchemes.current(ComponentColorTokens.disabledOutline, composer);
                    long disabledIndicator = PackedColor.withAlpha(ComponentColorTokens.disabledOutlineOpacity, disabledOutline);
                    long errorIndicator = ColorSchemes.current(ComponentColorTokens.errorOutline, composer);
                    long focusedLeading = ColorSchemes.current(ComponentColorTokens.focusedLeadingIcon, composer);
                    long unfocusedLeading = ColorSchemes.current(ComponentColorTokens.leadingIcon, composer);
                    long disabledLeadingIcon = ColorSchemes.current(ComponentColorTokens.disabledLeadingIcon, composer);
                    long disabledLeading = PackedColor.withAlpha(ComponentColorTokens.disabledLeadingIconOpacity, disabledLeadingIcon);
                    long errorLeading = ColorSchemes.current(ComponentColorTokens.errorLeadingIcon, composer);
                    long focusedTrailing = ColorSchemes.current(ComponentColorTokens.focusedTrailingIcon, composer);
                    long unfocusedTrailing = ColorSchemes.current(ComponentColorTokens.trailingIcon, composer);
                    long disabledTrailingIcon = ColorSchemes.current(ComponentColorTokens.disabledTrailingIcon, composer);
                    long disabledTrailing = PackedColor.withAlpha(ComponentColorTokens.disabledTrailingIconOpacity, disabledTrailingIcon);
                    long errorTrailing = ColorSchemes.current(ComponentColorTokens.errorTrailingIcon, composer);
                    long focusedLabel = ColorSchemes.current(ComponentColorTokens.focusedLabel, composer);
                    long unfocusedLabel = ColorSchemes.current(ComponentColorTokens.label, composer);
                    long disabledLabelColor = ColorSchemes.current(ComponentColorTokens.disabledLabel, composer);
                    long disabledLabel = PackedColor.withAlpha(ComponentColorTokens.disabledLabelOpacity, disabledLabelColor);
                    long errorLabel = ColorSchemes.current(ComponentColorTokens.errorLabel, composer);
                    // Placeholder, prefix and suffix colors all read this one token, while their
                    // disabled forms read the disabled placeholder token at its opacity.
                    ColorSchemeKeyTokens placeholderToken = ComponentColorTokens.placeholder;
                    long focusedPlaceholder = ColorSchemes.current(placeholderToken, composer);
                    long unfocusedPlaceholder = ColorSchemes.current(placeholderToken, composer);
                    ColorSchemeKeyTokens disabledPlaceholderToken = ComponentColorTokens.disabledPlaceholder;
                    long disabledPlaceholderColor = ColorSchemes.current(disabledPlaceholderToken, composer);
                    float disabledOpacity = ComponentColorTokens.disabledPlaceholderOpacity;
                    long disabledPlaceholder = PackedColor.withAlpha(disabledOpacity, disabledPlaceholderColor);
                    long errorPlaceholder = ColorSchemes.current(placeholderToken, composer);
                    long focusedPrefix = ColorSchemes.current(placeholderToken, composer);
                    long unfocusedPrefix = ColorSchemes.current(placeholderToken, composer);
                    long disabledPrefix = PackedColor.withAlpha(disabledOpacity, ColorSchemes.current(disabledPlaceholderToken, composer));
                    long errorPrefix = ColorSchemes.current(placeholderToken, composer);
                    long focusedSuffix = ColorSchemes.current(placeholderToken, composer);
                    long unfocusedSuffix = ColorSchemes.current(placeholderToken, composer);
                    long disabledSuffix = PackedColor.withAlpha(disabledOpacity, ColorSchemes.current(disabledPlaceholderToken, composer));
                    long errorSuffix = ColorSchemes.current(placeholderToken, composer);
                    // Used for all four supporting-text colors in the final copy.
                    long unspecified = PackedColor.UNSPECIFIED;
                    SchemeColors scheme = (SchemeColors) composer.consume(ColorSchemes.LocalScheme);
                    // The color scheme caches one default FieldColors instance that is shared
                    // across compositions.
                    FieldColors cached = scheme.cachedFieldColors;
                    if (cached == null) {
                        // Each branch opens a replace group with its own key, so slot positions
                        // stay consistent whichever branch runs.
                        composer.startReplaceGroup(390452338);
                        composer.endGroup(false);
                        cached = null;
                    } else {
                        composer.startReplaceGroup(390452339);
                        SelectionColors currentSelection = (SelectionColors) composer.consume(ThemeDefaults.defaultTypography);
                        // Only the text selection colors are replaced; every other field is
                        // carried over and the refreshed instance is written back to the scheme.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(cached.textSelectionColors, currentSelection)) {
                            cached = cached.copy(cached.focusedTextColor, cached.unfocusedTextColor,
                                    cached.disabledTextColor, cached.errorTextColor, cached.focusedContainerColor,
                                    cached.unfocusedContainerColor, cached.disabledContainerColor,
                                    cached.errorContainerColor, cached.cursorColor, cached.errorCursorColor,
                                    currentSelection, cached.focusedIndicatorColor, cached.unfocusedIndicatorColor,
                                    cached.disabledIndicatorColor, cached.errorIndicatorColor,
                                    cached.focusedLeadingIconColor, cached.unfocusedLeadingIconColor,
                                    cached.disabledLeadingIconColor, cached.errorLeadingIconColor,
                                    cached.focusedTrailingIconColor, cached.unfocusedTrailingIconColor,
                                    cached.disabledTrailingIconColor, cached.errorTrailingIconColor,
                                    cached.focusedLabelColor, cached.unfocusedLabelColor, cached.disabledLabelColor,
                                    cached.errorLabelColor, cached.focusedPlaceholderColor,
                                    cached.unfocusedPlaceholderColor, cached.disabledPlaceholderColor,
                                    cached.errorPlaceholderColor, cached.focusedSupportingTextColor,
                                    cached.unfocusedSupportingTextColor, cached.disabledSupportingTextColor,
                                    cached.errorSupportingTextColor, cached.focusedPrefixColor,
                                    cached.unfocusedPrefixColor, cached.disabledPrefixColor, cached.errorPrefixColor,
                                    cached.focusedSuffixColor, cached.unfocusedSuffixColor, cached.disabledSuffixColor,
                                    cached.errorSuffixColor);
                            scheme.cachedFieldColors = cached;
                        }
                        composer.endGroup(false);
                    }
                    if (cached == null) {
                        // No cached colors yet: build the defaults from the color scheme.
                        composer.startReplaceGroup(-1788321191);
                        long baseFocusedText = ColorSchemes.get(scheme, FilledFieldTokens.focusedInput);
                        long baseUnfocusedText = ColorSchemes.get(scheme, FilledFieldTokens.input);
                        ColorSchemeKeyTokens disabledInputToken = FilledFieldTokens.disabledInput;
                        // Fixed alphas in the defaults: 0.38 for every disabled content color and
                        // 0.12 for the disabled indicator.
                        long baseDisabledText = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, disabledInputToken));
                        long baseErrorText = ColorSchemes.get(scheme, FilledFieldTokens.errorInput);
                        long baseTransparent = PackedColor.TRANSPARENT;
                        long baseCursor = ColorSchemes.get(scheme, FilledFieldTokens.caret);
                        long baseErrorCursor = ColorSchemes.get(scheme, FilledFieldTokens.errorCaret);
                        SelectionColors baseSelection = (SelectionColors) composer.consume(ThemeDefaults.defaultTypography);
                        long baseFocusedIndicator = ColorSchemes.get(scheme, FilledFieldTokens.focusIndicator);
                        long baseUnfocusedIndicator = ColorSchemes.get(scheme, FilledFieldTokens.indicator);
                        long baseDisabledIndicator = PackedColor.withAlpha(0.12F, ColorSchemes.get(scheme, FilledFieldTokens.disabledIndicator));
                        long baseErrorIndicator = ColorSchemes.get(scheme, FilledFieldTokens.errorIndicator);
                        long baseFocusedLeading = ColorSchemes.get(scheme, FilledFieldTokens.focusedLeadingIcon);
                        long baseUnfocusedLeading = ColorSchemes.get(scheme, FilledFieldTokens.leadingIcon);
                        long baseDisabledLeading = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, FilledFieldTokens.disabledLeadingIcon));
                        long baseErrorLeading = ColorSchemes.get(scheme, FilledFieldTokens.errorLeadingIcon);
                        long baseFocusedTrailing = ColorSchemes.get(scheme, FilledFieldTokens.focusedTrailingIcon);
                        long baseUnfocusedTrailing = ColorSchemes.get(scheme, FilledFieldTokens.trailingIcon);
                        long baseDisabledTrailing = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, FilledFieldTokens.disabledTrailingIcon));
                        long baseErrorTrailing = ColorSchemes.get(scheme, FilledFieldTokens.errorTrailingIcon);
                        long baseFocusedLabel = ColorSchemes.get(scheme, FilledFieldTokens.focusedLabel);
                        long baseUnfocusedLabel = ColorSchemes.get(scheme, FilledFieldTokens.label);
                        long baseDisabledLabel = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, FilledFieldTokens.disabledLabel));
                        long baseErrorLabel = ColorSchemes.get(scheme, FilledFieldTokens.errorLabel);
                        ColorSchemeKeyTokens placeholderKey = FilledFieldTokens.placeholder;
                        long baseFocusedPlaceholder = ColorSchemes.get(scheme, placeholderKey);
                        long baseUnfocusedPlaceholder = ColorSchemes.get(scheme, placeholderKey);
                        // The disabled placeholder reuses the disabled input token rather than a
                        // placeholder token.
                        long baseDisabledPlaceholder = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, disabledInputToken));
                        long baseErrorPlaceholder = ColorSchemes.get(scheme, placeholderKey);
                        long baseFocusedSupporting = ColorSchemes.get(scheme, FilledFieldTokens.focusedSupportingText);
                        long baseUnfocusedSupporting = ColorSchemes.get(scheme, FilledFieldTokens.supportingText);
                        long baseDisabledSupporting = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, FilledFieldTokens.disabledSupportingText));
                        long baseErrorSupporting = ColorSchemes.get(scheme, FilledFieldTokens.errorSupportingText);
                        ColorSchemeKeyTokens prefixKey = FilledFieldTokens.prefix;
                        long baseFocusedPrefix = ColorSchemes.get(scheme, prefixKey);
                        long baseUnfocusedPrefix = ColorSchemes.get(scheme, prefixKey);
                        long baseDisabledPrefix = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, prefixKey));
                        long baseErrorPrefix = ColorSchemes.get(scheme, prefixKey);
                        ColorSchemeKeyTokens suffixKey = FilledFieldTokens.suffix;
                        long baseFocusedSuffix = ColorSchemes.get(scheme, suffixKey);
                        long baseUnfocusedSuffix = ColorSchemes.get(scheme, suffixKey);
                        long baseDisabledSuffix = PackedColor.withAlpha(0.38F, ColorSchemes.get(scheme, suffixKey));
                        long baseErrorSuffix = ColorSchemes.get(scheme, suffixKey);
                        // Storing the defaults in the scheme lets later compositions take the
                        // cached branch above.
                        cached = scheme.cachedFieldColors = new FieldColors(baseFocusedText, baseUnfocusedText,
                                baseDisabledText, baseErrorText, baseTransparent, baseTransparent, baseTransparent,
                                baseTransparent, baseCursor, baseErrorCursor, baseSelection, baseFocusedIndicator,
                                baseUnfocusedIndicator, baseDisabledIndicator, baseErrorIndicator, baseFocusedLeading,
                                baseUnfocusedLeading, baseDisabledLeading, baseErrorLeading, baseFocusedTrailing,
                                baseUnfocusedTrailing, baseDisabledTrailing, baseErrorTrailing, baseFocusedLabel,
                                baseUnfocusedLabel, baseDisabledLabel, baseErrorLabel, baseFocusedPlaceholder,
                                baseUnfocusedPlaceholder, baseDisabledPlaceholder, baseErrorPlaceholder,
                                baseFocusedSupporting, baseUnfocusedSupporting, baseDisabledSupporting,
                                baseErrorSupporting, baseFocusedPrefix, baseUnfocusedPrefix, baseDisabledPrefix,
                                baseErrorPrefix, baseFocusedSuffix, baseUnfocusedSuffix, baseDisabledSuffix,
                                baseErrorSuffix);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1788515437);
                        composer.endGroup(false);
                    }
                    // The final colors are a copy of the cached defaults with the component-token
                    // values computed above in every slot, transparent containers and unspecified
                    // supporting text.
                    FieldColors colors = cached.copy(focusedText, unfocusedText, disabledText, errorText, transparent,
                            transparent, transparent, transparent, cursor, errorCursor, selectionColors, linkColor,
                            unfocusedIndicator, disabledIndicator, errorIndicator, focusedLeading, unfocusedLeading,
                            disabledLeading, errorLeading, focusedTrailing, unfocusedTrailing, disabledTrailing,
                            errorTrailing, focusedLabel, unfocusedLabel, disabledLabel, errorLabel, focusedPlaceholder,
                            unfocusedPlaceholder, disabledPlaceholder, errorPlaceholder, unspecified, unspecified,
                            unspecified, unspecified, focusedPrefix, unfocusedPrefix, disabledPrefix, errorPrefix,
                            focusedSuffix, unfocusedSuffix, disabledSuffix, errorSuffix);
                    // Field text uses the body style of the current type scale.
                    TextConstraints bodyStyle = ((TypeScale) composer.consume(TypeScales.LOCAL)).bodyStyle;
                    // Created once and remembered; it captures nothing from this scope, so no
                    // change keys are checked.
                    Object onValueChange = composer.rememberedValue();
                    if (onValueChange == empty) {
                        onValueChange = new Callback2(15);
                        composer.updateRememberedValue(onValueChange);
                    }
                    // The trailing icon lambda receives the shared expandedState.
                    DebugUtils.textField(selectedTitle, (Callback4) onValueChange, fieldModifier, false, true, bodyStyle,
                            ComposableLambdas.composableLambda(1143960812, new TrailingIconLambda(this.expandedState, 1), composer),
                            null, null, null, 0, 0, null, colors, composer, 805330992);
                    // The current value of the shared expandedState decides whether the menu is
                    // shown.
                    boolean isExpanded = (Boolean) this.expandedState.getValue();
                    Object onDismiss = composer.rememberedValue();
                    if (onDismiss == empty) {
                        // The dismiss callback is remembered once and wraps the same
                        // expandedState.
                        onDismiss = new NodeKey(this.expandedState, 8);
                        composer.updateRememberedValue(onDismiss);
                    }
                    // The last flag argument ORs 6 with the scope's dirty bits shifted into the
                    // next parameter slot; dirty 4 gives 4 << 3 = 32, masked by 0x70 stays 32, so
                    // 38 is passed.
                    scope.renderAccessibilityDialog(isExpanded, (Callback0) onDismiss, null, null, false, null, 0L, 0.0F,
                            ComposableLambdas.composableLambda(-249753723, new SearchResultsContent(this.results, this.callback, this.expandedState), composer),
                            composer, 48, 6 | dirty << 3 & 0x70);
                } else {
                    // Nothing changed and skipping is allowed, so the group's previous output is
                    // kept.
                    composer.skipToGroupEnd();
                }

                return done;
            }
            default: {
                // One menu item per search option.
                MenuColumnScope column = (MenuColumnScope) o;
                UiComposer composer = (UiComposer) o1;
                int changedFlags = (Integer) o2;
                // getClass() throws if column is null, so it acts as a non-null check.
                column.getClass();
                // Same skip test as mode 0 but on the first parameter's bits: execute unless the
                // masked flags equal exactly 16.
                if (composer.shouldExecute(1 & changedFlags, (changedFlags & 0x11) != 16)) {
                    int index = 0;
                    // index counts options in iteration order and is used both as a change key and
                    // inside each click lambda.
                    for (Object item : this.results.options) {
                        int nextIndex = index + 1;
                        // A negative index can only come from int overflow past Integer.MAX_VALUE
                        // items; throwIndexOverflow throws, so the throw null after it is never
                        // reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        SearchIn option = (SearchIn) item;
                        androidx.compose.runtime.internal.ComposableLambdaImpl text = ComposableLambdas.composableLambda(1214015339, new MultiCaseFunction2(12, option), composer);
                        // The non-short-circuit OR calls all three changed checks every time, so
                        // the composer records each key even when an earlier one already reports a
                        // change.
                        boolean changed = composer.changed(this.callback) | composer.changed(this.results) | composer.changedInt(index);
                        Object onClick = composer.rememberedValue();
                        // The click lambda is rebuilt when the callback, results or index changed,
                        // or on first composition.
                        if (changed || onClick == empty) {
                            onClick = new OptionClickLambda(this.callback, this.results, index, this.expandedState);
                            composer.updateRememberedValue(onClick);
                        }

                        DropdownItems.item(text, (Callback0) onClick, null, false, null, null, composer, 6);
                        index = nextIndex;
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return done;
            }
        }
    }
}
