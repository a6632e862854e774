package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.evvitia.roboform.search.SearchScreenState;
import com.evvitia.roboform.uielements.ComposeTheme;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeLambdaWrapper2 implements CancellationHandler {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposeLambdaWrapper2(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        int kind = this.kind;
        EmptySlot empty = ComposerConstants.EMPTY;
        BaseModifier modifier = BaseModifier.INSTANCE;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    SurfaceShape shape = (SurfaceShape) first;
                    Callback2 content = (Callback2) second;
                    ConstraintLayoutContentSlot slot = (ConstraintLayoutContentSlot) arg0;
                    ComposerHost composer = (ComposerHost) arg1;
                    int n = (Integer) arg2;
                    slot.getClass();
                    if (composer.shouldExecute(n & 1, (n & 0x11) != 16)) {
                        ElevationSurface.ElevationSurface(PaddingFactory.padding(modifier, 12.0F, 0.0F, 2).then(PaddingModifiers.horizontal), shape,
                                ((CustomColors) composer.consume(ComposeTheme.colorScheme)).card, 0L, 2.0F, 0.0F,
                                LambdaFactory.composableLambda(50443466, new SlotContentLambda(1, content), composer), composer, 12804102, 72);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    Callback0 onClick = (Callback0) first;
                    SearchScreenState state = (SearchScreenState) second;
                    ConstraintLayoutContentSlot slot = (ConstraintLayoutContentSlot) arg0;
                    ComposerHost composer = (ComposerHost) arg1;
                    int n = (Integer) arg2;
                    slot.getClass();
                    if (composer.shouldExecute(n & 1, (n & 0x11) != 16)) {
                        UiModifier padded = PaddingFactory.paddingEdges(PaddingModifiers.horizontal, 0.0F, 0.0F, 16.0F, 0.0F, 11);
                        LayoutPolicy policy = BoxLayouts.boxPolicy(BoxAlignments.contentAlignment, false);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = androidx.compose.ui.b.c(composer, padded);
                        UiNodeHolder.companion.getClass();
                        Callback0 factory = androidx.compose.ui.node.b.b;
                        // emit the box layout node, reusing it when possible
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, androidx.compose.ui.node.b.e, policy);
                        NodeUpdater.set(composer, androidx.compose.ui.node.b.d, locals);
                        NodeUpdater.setKeyHash(composer, hashCode, androidx.compose.ui.node.b.f);
                        NodeUpdater.apply(composer, androidx.compose.ui.node.b.g);
                        NodeUpdater.set(composer, androidx.compose.ui.node.b.c, materialized);
                        androidx.compose.material3.a.b(onClick, PaddingModifiers.paddingVertical(modifier, 32.0F), false, null, null, null,
                                LambdaFactory.composableLambda(1218022996, new SearchMenuLambda(state, 1), composer), composer, 805306416, 508);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    Callback4 callback4 = (Callback4) first;
                    ItemHolder itemHolder = (ItemHolder) second;
                    TransitionHolder holder = (TransitionHolder) arg0;
                    ComposerHost composer = (ComposerHost) arg1;
                    int n = (Integer) arg2;
                    if (composer.shouldExecute(n & 1, (n & 0x11) != 16)) {
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new ItemListBuilder();
                            composer.updateRememberedValue(remembered);
                        }
                        ItemListBuilder builder = (ItemListBuilder) remembered;
                        builder.items.clear();
                        callback4.invoke(builder);
                        builder.build(itemHolder, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    Spannable spannable = (Spannable) first;
                    MeasurerHolder measurerHolder = (MeasurerHolder) second;
                    FontSpec fontSpec = (FontSpec) arg0;
                    int start = (Integer) arg1;
                    int end = (Integer) arg2;
                    FontFamilyRef fontFamily = fontSpec.fontFamily;
                    FontWeightValue weight = fontSpec.weight;
                    FontWeightValue resolvedWeight = weight == null ? FontWeightValue.DEFAULT : weight;
                    FontStyleValue style = fontSpec.style;
                    int styleValue = style != null ? style.value : 0;
                    FontStretch stretch = fontSpec.stretch;
                    int stretchValue = stretch != null ? stretch.value : 65535;
                    TextIntrinsics textMeasurer = (TextIntrinsics) measurerHolder.textMeasurer;
                    FontResult result = ((FontRegistry) textMeasurer.fontRegistry).resolve(fontFamily, resolvedWeight, styleValue, stretchValue);
                    Typeface typeface;
                    if (!(result instanceof FontResult)) {
                        IncludedLayouts previous = textMeasurer.cache;
                        Object cached = (textMeasurer.cache = new IncludedLayouts(result, previous)).cached;
                        cached.getClass();
                        typeface = (Typeface) cached;
                    } else {
                        Object value = result.value;
                        value.getClass();
                        typeface = (Typeface) value;
                    }
                    spannable.setSpan(new TypefaceStyleSpan(1, typeface), start, end, 33);
                    return unit;
                }
            default:
                {
                    Callback4 callback4 = (Callback4) first;
                    EventEmitter eventEmitter = (EventEmitter) second;
                    UiModifier base = (UiModifier) arg0;
                    ComposerHost composer = (ComposerHost) arg1;
                    ((Integer) arg2).getClass();
                    composer.startReplaceGroup(-102778667);
                    Object rememberedScope = composer.rememberedValue();
                    if (rememberedScope == empty) {
                        rememberedScope = EffectUtils.createScope(composer);
                        composer.updateRememberedValue(rememberedScope);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
                    Object rememberedState = composer.rememberedValue();
                    if (rememberedState == empty) {
                        rememberedState = androidx.compose.runtime.f.h(null);
                        composer.updateRememberedValue(rememberedState);
                    }
                    NavigationResponse navigationResponse = (NavigationResponse) rememberedState;
                    NavigationResponse currentCallback = androidx.compose.runtime.f.j(callback4, composer);
                    boolean emitterChanged = composer.changed(eventEmitter);
                    Object effect = composer.rememberedValue();
                    if (emitterChanged || effect == empty) {
                        effect = new DispatchLambda4(12, navigationResponse, eventEmitter);
                        composer.updateRememberedValue(effect);
                    }
                    EffectUtils.disposableEffect(eventEmitter, (Callback4) effect, composer);
                    boolean invalid = composer.changedInstance(coroutineScope) | composer.changed(eventEmitter) | composer.changed(currentCallback);
                    Object handler = composer.rememberedValue();
                    if (invalid || handler == empty) {
                        handler = new androidx.compose.foundation.text.h(coroutineScope, navigationResponse, eventEmitter, currentCallback);
                        composer.updateRememberedValue(handler);
                    }
                    UiModifier result = PointerInput.pointerInput(modifier, eventEmitter, (PointerInputEventHandler) handler);
                    composer.end(false);
                    return result;
                }
        }
    }
}
