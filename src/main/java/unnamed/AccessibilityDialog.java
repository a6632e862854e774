package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class AccessibilityDialog {
    public final FocusRequestHandle focusHandle;
    public final boolean active;
    public final MutableState2 hasFocusState;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final PopupSpec spec;
    public final MutableState2 contentState;
    public final Callback4 onDismiss;
    public final IntStateHolder countState;
    public final IntStateHolder indexState;

    public AccessibilityDialog(FocusRequestHandle focusHandle, boolean active, MutableState2 hasFocusState, String primaryText,
            String secondaryText, String tertiaryText, PopupSpec spec, MutableState2 contentState, Callback4 onDismiss,
            IntStateHolder countState, IntStateHolder indexState) {
        this.focusHandle = focusHandle;
        this.active = active;
        this.hasFocusState = hasFocusState;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.spec = spec;
        this.contentState = contentState;
        this.onDismiss = onDismiss;
        this.countState = countState;
        this.indexState = indexState;
    }

    public final void accessibilityRow(boolean visible, Function0 action, ContentSlot onMovedAxesAccessories,
            MutatorScrollState scrollState, boolean focusedFirst, BorderSpec validParamAfterContent, long tabContent,
            float disabledContainerColor, androidx.compose.runtime.internal.ComposableLambdaImpl leadingIcon, Composer $composer,
            int $changed, int $changed1) {
        $composer.startRestartGroup(-126848451);
        int $dirty = $changed | ($composer.changed(visible) ? 4 : 2) | 0x36c96580;
        int $dirty1;
        if (($changed1 & 6) == 0) {
            $dirty1 = $changed1 | ($composer.changedInstance(leadingIcon) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        int $dirty2 = ($changed1 & 0x30) == 0 ? $dirty1 | ($composer.changed(this) ? 32 : 16) : $dirty1;
        long finalTabContent;
        float finalContainerColor;
        BorderSpec finalBorder;
        ContentSlot finalSlot;
        MutatorScrollState finalScrollState;
        boolean finalFocusedFirst;
        if ($composer.shouldExecute($dirty & 1, (0x12492493 & $dirty) != 306783378 || ($dirty2 & 0x13) != 18)) {
            $composer.startDefaults();
            ContentSlot slot;
            MutatorScrollState scroll;
            BorderSpec border;
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                slot = onMovedAxesAccessories;
                scroll = scrollState;
                border = validParamAfterContent;
            } else {
                scroll = ScrollStates.rememberDefault($composer);
                float defaultSpacing = BreachDimens.spacing;
                border = ShapeResolver.resolve(ThemeTokens.shapeToken, $composer);
                tabContent = ConfigDefaults2.resolveColor(ThemeTokens.colorToken, $composer);
                disabledContainerColor = BreachDimens.spacing;
                slot = ContentSlots.DEFAULT;
                focusedFirst = true;
            }
            $composer.endDefaults();
            Object triggerValue = $composer.rememberedValue();
            EmptyMarker empty = AppHelperRoles.EMPTY;
            if (triggerValue == empty) {
                triggerValue = androidx.compose.runtime.f.g(kotlin.Unit.INSTANCE, TypedHolder2.neverEqualPolicy);
                $composer.updateRememberedValue(triggerValue);
            }
            MutableState2 trigger = (MutableState2) triggerValue;
            ScreenDensity density = (ScreenDensity) $composer.consume(androidx.compose.ui.platform.m.h);
            WeakHashMap insetsByView = WindowInsetsRegistry.viewMap;
            int topInset = WindowInsetsAccess.current($composer).systemBars.getInsets().top;
            if (visible) {
                $composer.startReplaceGroup(629991660);
                Object effectValue = $composer.rememberedValue();
                if (effectValue == empty) {
                    effectValue = new StateCallback(trigger, 3);
                    $composer.updateRememberedValue(effectValue);
                }
                EffectsHelper.runEffect((Function0) effectValue, $composer, 6);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(630077189);
                $composer.end(false);
            }
            Object transitionValue = $composer.rememberedValue();
            if (transitionValue == empty) {
                transitionValue = new TransitionStateHolder(Boolean.FALSE);
                $composer.updateRememberedValue(transitionValue);
            }
            TransitionStateHolder transitionState = (TransitionStateHolder) transitionValue;
            Boolean visibleValue = visible;
            ((ObservableValue) transitionState.targetState).setValue(visibleValue);
            // The popup stays composed until both the current and the target state are hidden
            if (!(Boolean) ((ObservableValue) transitionState.currentState).getValue()
                    && !(Boolean) ((ObservableValue) transitionState.targetState).getValue()) {
                $composer.startReplaceGroup(631807237);
                $composer.end(false);
                finalScrollState = scroll;
                finalFocusedFirst = focusedFirst;
                finalSlot = slot;
                finalTabContent = tabContent;
                finalContainerColor = disabledContainerColor;
                finalBorder = border;
            } else {
                $composer.startReplaceGroup(630396489);
                Object originValue = $composer.rememberedValue();
                if (originValue == empty) {
                    long center = TransformOriginValue.CENTER;
                    originValue = androidx.compose.runtime.f.h(new TransformOriginValue(center));
                    $composer.updateRememberedValue(originValue);
                }
                MutableState2 transformOrigin = (MutableState2) originValue;
                boolean positionChanged = $composer.changed(density) | $composer.changed(topInset);
                Object positionValue = $composer.rememberedValue();
                if (positionChanged || positionValue == empty) {
                    positionValue = new AnchoredPopupPosition(density, topInset, trigger, new OriginCallback(transformOrigin, 0));
                    $composer.updateRememberedValue(positionValue);
                }
                AnchoredPopupPosition positionProvider = (AnchoredPopupPosition) positionValue;
                this.contentState.getValue();
                this.hasFocusState.getValue();
                boolean includeOthers;
                if ((7 & 4) != 0) {
                    includeOthers = true;
                } else {
                    includeOthers = false;
                }
                Object systemService = ((Context) $composer.consume(androidx.compose.ui.platform.g.b))
                        .getSystemService("accessibility");
                AccessibilityManager manager = (AccessibilityManager) systemService;
                int touchChanged = (0 & 0xe ^ 6) > 4 && $composer.changed(true) || (0 & 6) == 4 ? 1 : 0;
                int switchChanged = ((0 & 0x70 ^ 0x30) > 32 && $composer.changed(true) || (0 & 0x30) == 32 ? 1 : 0) | touchChanged;
                int stateChanged = ((0 & 0x380 ^ 0x180) > 256 && $composer.changed(includeOthers) || (0 & 0x180) == 256 ? 1 : 0) | switchChanged;
                Object stateValue = $composer.rememberedValue();
                if (stateChanged != 0 || stateValue == empty) {
                    stateValue = new AccessibilityEnabledState(true, true, includeOthers);
                    $composer.updateRememberedValue(stateValue);
                }
                AccessibilityEnabledState accessibilityState = (AccessibilityEnabledState) stateValue;
                LifecycleProvider lifecycleOwner = (LifecycleProvider) $composer.consume(LifecycleLocals.localOwner);
                boolean listenerChanged = $composer.changed(accessibilityState) | $composer.changedInstance(manager);
                Object listenerValue = $composer.rememberedValue();
                if (listenerChanged || listenerValue == empty) {
                    listenerValue = new LambdaDispatcher(2, accessibilityState, manager);
                    $composer.updateRememberedValue(listenerValue);
                }
                Callback4 onLifecycleEvent = (Callback4) listenerValue;
                boolean disposeChanged = $composer.changed(accessibilityState) | $composer.changedInstance(manager);
                Object disposeValue = $composer.rememberedValue();
                if (disposeChanged || disposeValue == empty) {
                    disposeValue = new SwitchedLambda(2, accessibilityState, manager);
                    $composer.updateRememberedValue(disposeValue);
                }
                LifecycleEffects.observe(lifecycleOwner, onLifecycleEvent, (Function0) disposeValue, $composer, 0);
                // Popup window flags depend on the current accessibility state
                int popupFlags = !((Boolean) accessibilityState.getValue()).booleanValue() ? 393248 : 393216;
                androidx.compose.ui.window.b.a(positionProvider, action, new PopupProps(popupFlags, true),
                        ComposableLambdas.rememberLambda(2063119149,
                        new TextFieldContent(this, finalSlot = slot, finalFocusedFirst = focusedFirst, transitionState,
                                transformOrigin, finalScrollState = scroll, finalBorder = border,
                                finalTabContent = tabContent, finalContainerColor = disabledContainerColor, leadingIcon),
                        $composer), $composer,
                        3120, 0);
                $composer.end(false);
            }
        } else {
            $composer.skipToGroupEnd();
            finalSlot = onMovedAxesAccessories;
            finalScrollState = scrollState;
            finalFocusedFirst = focusedFirst;
            finalBorder = validParamAfterContent;
            finalTabContent = tabContent;
            finalContainerColor = disabledContainerColor;
        }
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentLambda(this, visible, action, finalSlot, finalScrollState, finalFocusedFirst,
                    finalBorder, finalTabContent, finalContainerColor, leadingIcon, $changed, $changed1);
        }
    }
}
