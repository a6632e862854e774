/*
 * Renders three Compose pieces from one Action2 class, and the int mode fixed by the constructor
 * picks the branch of invoke(composer, changedFlags) that runs. Mode 0 emits a column node whose
 * modifier is built from the header's insets and remembered lambdas. It then draws a handle built
 * from a mode 1 instance when a content lambda exists, and runs the sheet content. Mode 1 emits a
 * box node that carries remembered callback modifiers and draws its header lambda inside. Mode 2
 * blends two text styles by an animated fraction and passes the result, a content color and a
 * remembered content lambda to a material3 internal call. Every mode calls skipToGroupEnd instead
 * of its body when shouldExecute returns false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;

public final class BottomSheetLambda implements Action2 {
    /**
     * Selects the invoke branch: the first constructor sets 0, the second 1 and the third 2. Any
     * value other than 0 or 1 falls into the default branch, which is the mode 2 text-style path.
     */
    public final int mode;
    /**
     * Typed Object because each mode stores a different type here: a material3 sheet state in
     * modes 0 and 1, and a ReadableState yielding the PackedColor content color in mode 2.
     */
    public final Object sheetState;
    /**
     * An Action0 dismiss callback in modes 0 and 1, and a CancellationHandler in mode 2 that is
     * wrapped into the remembered content lambda.
     */
    public final ActionBase onDismiss;
    /**
     * A CoroutineScope in modes 0 and 1, and a SlotContent in mode 2 that is passed to
     * ComposeContentLambda2.
     */
    public final Object scope;
    /**
     * In modes 0 and 1 it is forwarded into the handle and its remembered actions. In mode 2 it
     * decides whether the blended style receives the color from the sheetContent state.
     */
    public final boolean expanded;
    /**
     * Mode 0 holds the optional content lambda, where null means no handle is drawn. Mode 1 holds
     * the dismiss description string, and mode 2 holds the end text style.
     */
    public final Object content;
    /**
     * Mode 0 holds the animation spec that keys the remembered modifier lambda. Mode 1 holds the
     * expand description string, and mode 2 holds the state that yields the blend fraction.
     */
    public final Object animationSpec;
    /**
     * Mode 0 holds the composable run inside the column. Mode 1 holds the collapse description
     * string, and mode 2 holds the state that yields the override color.
     */
    public final Object sheetContent;
    /**
     * Mode 0 holds a lambda that returns the InsetsValue used for padding. Mode 1 holds mode 0's
     * content lambda, drawn inside the box, and mode 2 holds the start text style.
     */
    public final Object header;

    /**
     * Mode 0 constructor; its parameters arrive in a different order from the fields, so check
     * each assignment when changing it.
     */
    public BottomSheetLambda(Action2 header, androidx.compose.animation.core.a animationSpec, androidx.compose.material3.k sheetState, Action2 content,
                             androidx.compose.runtime.internal.ComposableLambdaImpl sheetContent, Action0 onDismiss, CoroutineScope scope, boolean expanded) {
        this.mode = 0;
        this.header = header;
        this.animationSpec = animationSpec;
        this.sheetState = sheetState;
        this.content = content;
        this.sheetContent = sheetContent;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.expanded = expanded;
    }

    /**
     * Mode 1 constructor, called from mode 0's invoke with the dismiss, expand and collapse
     * strings in the content, animationSpec and sheetContent positions, and with mode 0's content
     * lambda as header.
     */
    public BottomSheetLambda(androidx.compose.material3.k sheetState, Action0 onDismiss, CoroutineScope scope, boolean expanded, String content, String animationSpec, String sheetContent,
            Action2 header) {
        this.mode = 1;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.expanded = expanded;
        this.content = content;
        this.animationSpec = animationSpec;
        this.sheetContent = sheetContent;
        this.header = header;
    }

    /**
     * Mode 2 constructor. Header and content are the start and end styles, animationSpec is the
     * fraction state, and sheetContent and sheetState are color states. onDismiss and scope become
     * the remembered content lambda.
     */
    public BottomSheetLambda(TextConstraints header, TextConstraints content, HeldState animationSpec, HeldState sheetState, boolean expanded, HeldState sheetContent, CancellationHandler onDismiss, SlotContent scope) {
        this.mode = 2;
        this.header = header;
        this.content = content;
        this.animationSpec = animationSpec;
        this.sheetState = sheetState;
        this.expanded = expanded;
        this.sheetContent = sheetContent;
        this.onDismiss = onDismiss;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        // Each remember block below builds a new value when its inputs changed or when the stored
        // slot is this empty marker.
        SlotMarker sharedMarker = ComposerSlots.empty;
        boolean expandedValue = this.expanded;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object sheetStateValue = this.sheetState;
        Object headerValue = this.header;
        Object scopeValue = this.scope;
        ActionBase onDismissValue = this.onDismiss;
        Object animationSpecValue = this.animationSpec;
        Object sheetContentValue = this.sheetContent;
        Object contentValue = this.content;
        switch (mode) {
            case 0: {
                androidx.compose.material3.k sheetState = (androidx.compose.material3.k) sheetStateValue;
                UiComposer composer = (UiComposer) o;
                int intValue = ((Number)o1).intValue();
                androidx.compose.animation.core.a animSpec = (androidx.compose.animation.core.a) animationSpecValue;
                // Bit 0 and a test on the low two bits feed shouldExecute: flags 2 give (0, false)
                // and flags 3 give (1, true).
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The header lambda is invoked with the composer and 0 and must return an
                    // InsetsValue, which becomes the padding at the root of the modifier chain.
                    UiModifier modifier = InsetsModifiers.insetsPadding(ModifierRoot.instance, (InsetsValue) ((Action2) headerValue).invoke(composer, 0));
                    // The ComposeLambda over animSpec is rebuilt only when animSpec is a different
                    // instance or nothing is stored yet, so the modifier keeps the same lambda
                    // across recompositions.
                    boolean changed = composer.changedInstance(animSpec);
                    Object slot = composer.rememberedValue();
                    if (changed || slot == sharedMarker) {
                        slot = new ComposeLambda(23, animSpec);
                        composer.updateRememberedValue(slot);
                    }
                    // Two layers are added through androidx.compose.ui.graphics.d.a in order:
                    // first the remembered lambda, then a StateLambda over sheetState with tag 1.
                    UiModifier modifier1 = androidx.compose.ui.graphics.d.a(androidx.compose.ui.graphics.d.a(modifier, (Action1)slot), new StateLambda(sheetState, 1));
                    Action2 content = (Action2) contentValue;
                    androidx.compose.runtime.internal.ComposableLambdaImpl sheetContent = (androidx.compose.runtime.internal.ComposableLambdaImpl) sheetContentValue;
                    Action0 onDismiss = (Action0) onDismissValue;
                    CoroutineScope scope = (CoroutineScope) scopeValue;
                    // The column policy, composite key hash and local map are gathered before the
                    // node is opened. The modifier is passed through androidx.compose.ui.b.c with
                    // the composer.
                    ColumnMeasureRule columnPolicy = ColumnPolicies.columnPolicy(composer);
                    int compositeKeyHash = CompositionKeys.currentKeyHash(composer);
                    LocalMap localMap = composer.currentLocalMap();
                    UiModifier modifier2 = androidx.compose.ui.b.c(composer, modifier1);
                    UiNodeFactory.companion.getClass();
                    Action0 constructor = androidx.compose.ui.node.b.b;
                    // A new node is created only while inserting; otherwise the existing one is
                    // reused. The matching endGroup(true) comes after the sheet content.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    }
                    else {
                        composer.useNode();
                    }
                    // Policy, local map and modifier are written with NodeUpdater.set. The key
                    // hash is applied only when inserting or when the remembered value differs
                    // from the current hash.
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.e, columnPolicy);
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.d, localMap);
                    Action2 setCompositeKeyHash = androidx.compose.ui.node.b.f;
                    if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        ComposeHelpers.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.c, modifier2);
                    // Each branch opens its own replace-group key, so the with-handle and
                    // without-handle cases keep distinct group identities. The empty branch still
                    // opens and closes a group.
                    if (content != null) {
                        composer.startReplaceGroup(1352934765);
                        // The three description strings are resolved here so the mode 1 instance
                        // receives plain strings and compares them with changed().
                        String collapse = Strings.resource(StringIds.m3c_bottom_sheet_collapse_description, composer);
                        String dismiss = Strings.resource(StringIds.m3c_bottom_sheet_dismiss_description, composer);
                        String expand = Strings.resource(StringIds.m3c_bottom_sheet_expand_description, composer);
                        boolean expandedFlag = this.expanded;
                        // Builds the mode 1 instance with dismiss, expand and collapse in its
                        // content, animationSpec and sheetContent fields, remembers it under a
                        // fixed key and renders it through HandleContainer with flags 54.
                        HandleContainer.render(ComposableLambdas.remember(2000500644, new BottomSheetLambda(sheetState, onDismiss, scope, expandedFlag, dismiss, expand, collapse, content), composer), composer, 54);
                        composer.endGroup(false);
                    }
                    else {
                        composer.startReplaceGroup(1356009965);
                        composer.endGroup(false);
                    }
                    Integer integer = 6;
                    // The sheet content runs last, inside the column node, with
                    // ColumnContent.instance as receiver and flags 6.
                    sheetContent.invoke(ColumnContent.instance, composer, integer);
                    // Closes the node opened by startReusableNode.
                    composer.endGroup(true);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer) o;
                int intValue = ((Number)o1).intValue();
                CoroutineScope scope = (CoroutineScope) scopeValue;
                Action0 onDismiss = (Action0) onDismissValue;
                androidx.compose.material3.k sheetState = (androidx.compose.material3.k) sheetStateValue;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The callback is remembered against sheetState, onDismiss and scope. A change
                    // in any of them, or an empty slot, builds a new androidx.compose.material3.e
                    // from the three.
                    boolean changed = composer.changed(sheetState) | composer.changed(onDismiss) | composer.changedInstance(scope);
                    Object slot1 = composer.rememberedValue();
                    if (changed || slot1 == sharedMarker) {
                        slot1 = new androidx.compose.material3.e(onDismiss, sheetState, scope);
                        composer.updateRememberedValue(slot1);
                    }
                    Action0 onSwipe = (Action0)slot1;
                    // That callback is wrapped in an ActionLambda with tag 0 and then a
                    // LambdaModifier, which forms the first layer of the box modifier.
                    ActionLambda swipeAction = new ActionLambda(0, onSwipe);
                    UiModifier swipeable = new LambdaModifier(swipeAction);
                    // Go by the fields, not these local names: content holds the dismiss text,
                    // animationSpec the expand text and sheetContent the collapse text, as mode 0
                    // set them.
                    String expand = (String)contentValue;
                    String collapse = (String)animationSpecValue;
                    String dismiss = (String)sheetContentValue;
                    onDismiss = (Action0) onDismissValue;
                    scope = (CoroutineScope) scopeValue;
                    // All seven inputs of the actions lambda are compared, including expanded, so
                    // a change to expanded alone rebuilds it.
                    boolean changed1 = composer.changedBoolean(this.expanded) | composer.changed(sheetState) | composer.changed(expand) | composer.changed(onDismiss) | composer.changed(collapse) | composer.changedInstance(scope) | composer.changed(dismiss);
                    String collapse1 = (String)contentValue;
                    String dismiss1 = (String)animationSpecValue;
                    String expand1 = (String)sheetContentValue;
                    Action0 onDismiss1 = (Action0) onDismissValue;
                    scope = (CoroutineScope) scopeValue;
                    Object slot2 = composer.rememberedValue();
                    if (changed1 || slot2 == sharedMarker) {
                        boolean expandedFlag = this.expanded;
                        // SheetActionsLambda receives the fields in the order content,
                        // animationSpec, sheetContent, which is the dismiss, expand and collapse
                        // text.
                        slot2 = new SheetActionsLambda(expandedFlag, sheetState, collapse1, dismiss1, expand1, onDismiss1, scope);
                        composer.updateRememberedValue(slot2);
                    }
                    Action1 action = (Action1)slot2;
                    AtomicInteger counter = SemanticsIds.counter;
                    // The remembered actions lambda is attached after the LambdaModifier layer
                    // through a CallbackKey created with true.
                    UiModifier modifier = swipeable.then(new CallbackKey(action, true));
                    Action2 header = (Action2) headerValue;
                    // Uses a box policy aligned to topStart with false as the second argument; the
                    // node setup that follows mirrors mode 0.
                    MeasureRule policy = BoxPolicies.boxPolicy(Alignments.topStart, false);
                    int compositeKeyHash = CompositionKeys.currentKeyHash(composer);
                    LocalMap localMap = composer.currentLocalMap();
                    UiModifier modifier1 = androidx.compose.ui.b.c(composer, modifier);
                    UiNodeFactory.companion.getClass();
                    Action0 constructor = androidx.compose.ui.node.b.b;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    }
                    else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.e, policy);
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.d, localMap);
                    Action2 setCompositeKeyHash = androidx.compose.ui.node.b.f;
                    if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        ComposeHelpers.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.c, modifier1);
                    // Draws the header field, which holds mode 0's content lambda, inside the box
                    // with flags 0.
                    header.invoke(composer, 0);
                    composer.endGroup(true);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer) o;
                int intValue = ((Number)o1).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Interpolates between the two text styles by the animated fraction
                    TextConstraints startStyle = (TextConstraints) headerValue;
                    TextConstraints endStyle = (TextConstraints) contentValue;
                    // The fraction comes from the state in the animationSpec field, and that state
                    // must yield a Number.
                    float fraction = ((Number)((ReadableState) animationSpecValue).getValue()).floatValue();
                    Object styleCompanion = TextConstraints.companion;
                    SpanAttributes startSpan = startStyle.spanAttributes;
                    SpanAttributes endSpan = endStyle.spanAttributes;
                    ForegroundStyle defaultForeground = StyleLerp.defaultForeground;
                    ForegroundStyle startForeground = startSpan.foreground;
                    ForegroundStyle endForeground = endSpan.foreground;
                    boolean startIsBrush = startForeground instanceof BrushForeground;
                    ForegroundStyle foreground = EmptyStyle.instance;
                    // There are three foreground cases. If neither side is a brush, the colors are
                    // blended; if both are brushes, paint and alpha are blended; a mix goes to
                    // lerpDiscrete as a whole. The foreground stays EmptyStyle.instance when a
                    // blended color equals 16L.
                    if (!startIsBrush && !(endForeground instanceof BrushForeground)) {
                        long color = ColorMath.lerp(startForeground.color(), endForeground.color(), fraction);
                        if (color != 16L) {
                            foreground = new ColorForeground(color);
                        }
                    }
                    else if (startIsBrush && endForeground instanceof BrushForeground) {
                        BrushForeground startBrush = (BrushForeground) startForeground;
                        ShaderPaint startPaint = startBrush.brush;
                        BrushForeground endBrush = (BrushForeground) endForeground;
                        PaintBrush paint = (PaintBrush) StyleLerp.lerpDiscrete(fraction, startPaint, endBrush.brush);
                        float alpha = FloatMathUtils.lerp(startBrush.alpha, endBrush.alpha, fraction);
                        // A null paint leaves the empty foreground. A solid brush becomes a color
                        // modulated by the blended alpha, and a shader keeps a BrushForeground
                        // with that alpha. Any other paint type calls throwNoBranchMatched and the
                        // method returns null.
                        if (paint != null) {
                            if (paint instanceof SolidColorBrush) {
                                long modulated = DownloadPolicy.modulate(alpha, ((SolidColorBrush) paint).value);
                                if (modulated != 16L) {
                                    foreground = new ColorForeground(modulated);
                                }
                            }
                                else {
                                if (!(paint instanceof ShaderPaint)) {
                                    Logger5.throwNoBranchMatched();
                                    return null;
                                }
                                ShaderPaint shader = (ShaderPaint) paint;
                                foreground = new BrushForeground(shader, alpha);
                            }
                        }
                    }
                    else {
                        foreground = (ForegroundStyle) StyleLerp.lerpDiscrete(fraction, startForeground, endForeground);
                    }
                    CachedRegistry fontFamily = (CachedRegistry) StyleLerp.lerpDiscrete(fraction, startSpan.fontFamily, endSpan.fontFamily);
                    long fontSize = StyleLerp.lerpTextUnit(startSpan.fontSize, endSpan.fontSize, fraction);
                    WeightSpec startWeightValue = startSpan.fontWeight;
                    // A missing weight on either side is replaced by WeightSpec.normal before
                    // blending.
                    WeightSpec startWeight = startWeightValue == null ? WeightSpec.normal : startWeightValue;
                    WeightSpec endWeightValue = endSpan.fontWeight;
                    WeightSpec endWeight = endWeightValue == null ? WeightSpec.normal : endWeightValue;
                    // The blended weight is clamped into 1 to 1000, so a result of 0 becomes 1 and
                    // a result of 1200 becomes 1000.
                    int weight = RangesUtil.coerceIn(FloatMathUtils.lerpInt(startWeight.weight, fraction, endWeight.weight), 1, 1000);
                    WeightSpec fontWeight = new WeightSpec(weight);
                    FontSlant fontStyle = (FontSlant) StyleLerp.lerpDiscrete(fraction, startSpan.fontStyle, endSpan.fontStyle);
                    SynthesisMode fontSynthesis = (SynthesisMode) StyleLerp.lerpDiscrete(fraction, startSpan.fontSynthesis, endSpan.fontSynthesis);
                    String featureSettings = (String) StyleLerp.lerpDiscrete(fraction, startSpan.featureSettings, endSpan.featureSettings);
                    long letterSpacing = StyleLerp.lerpTextUnit(startSpan.letterSpacing, endSpan.letterSpacing, fraction);
                    BaselineOffset startShift = startSpan.baselineShift;
                    // A null baseline shift counts as multiplier 0. Only the multiplier is
                    // blended, and it is wrapped in a new BaselineOffset when the span is built.
                    float startMultiplier = startShift != null ? startShift.multiplier : 0.0F;
                    BaselineOffset endShift = endSpan.baselineShift;
                    float multiplier = FloatMathUtils.lerp(startMultiplier, endShift != null ? endShift.multiplier : 0.0F, fraction);
                    SkewScale startTransform = startSpan.geometricTransform;
                    // endTransform starts as SkewScale.none and serves as the fallback for a null
                    // start transform. Only afterwards is it replaced by a non-null end transform.
                    SkewScale endTransform = SkewScale.none;
                    if (startTransform == null) {
                        startTransform = endTransform;
                    }
                    SkewScale endTransformValue = endSpan.geometricTransform;
                    if (endTransformValue != null) {
                        endTransform = endTransformValue;
                    }
                    float scaleX = FloatMathUtils.lerp(startTransform.scaleX, endTransform.scaleX, fraction);
                    float skewX = FloatMathUtils.lerp(startTransform.skewX, endTransform.skewX, fraction);
                    SkewScale transform = new SkewScale(scaleX, skewX);
                    LocaleSet localeList = (LocaleSet) StyleLerp.lerpDiscrete(fraction, startSpan.localeList, endSpan.localeList);
                    long background = ColorMath.lerp(startSpan.background, endSpan.background, fraction);
                    DecorationLine decoration = (DecorationLine) StyleLerp.lerpDiscrete(fraction, startSpan.decoration, endSpan.decoration);
                    DropShadow startShadow = startSpan.shadow;
                    // A missing shadow on either side becomes a default DropShadow, so color,
                    // offset and blur can always be blended.
                    if (startShadow == null) {
                        startShadow = new DropShadow();
                    }
                    DropShadow endShadow = endSpan.shadow;
                    if (endShadow == null) {
                        endShadow = new DropShadow();
                    }
                    Object shadowCompanion = DropShadow.companion;
                    long shadowColor = ColorMath.lerp(startShadow.color, endShadow.color, fraction);
                    long startOffset = startShadow.offset;
                    long endOffset = endShadow.offset;
                    // Offsets are packed as two floats: x in the high 32 bits, y in the low 32 bits
                    float offsetX = FloatMathUtils.lerp(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)), fraction);
                    float offsetY = FloatMathUtils.lerp(Float.intBitsToFloat((int) (startOffset & 0xFFFFFFFFL)), Float.intBitsToFloat((int) (endOffset & 0xFFFFFFFFL)), fraction);
                    // Packs x into the high word and y into the low word. The mask stops y from
                    // sign-extending: y = -1.0f has bits 0xBF800000, which as a long would
                    // otherwise set all 32 high bits and overwrite x.
                    long offset = (((long) Float.floatToRawIntBits(offsetX)) << 32) | (Float.floatToRawIntBits(offsetY) & 0xFFFFFFFFL);
                    float blurRadius = FloatMathUtils.lerp(startShadow.blurRadius, endShadow.blurRadius, fraction);
                    DropShadow shadow = new DropShadow(shadowColor, offset, blurRadius);
                    SpanPlatformStyle startPlatform = startSpan.platformStyle;
                    SpanPlatformStyle endPlatform = endSpan.platformStyle;
                    SpanPlatformStyle platformStyle;
                    // The span platform style is null only when both sides are null. Otherwise the
                    // start style is used, or the default when start is null, and the end style is
                    // not read.
                    if (startPlatform == null && endPlatform == null) {
                        platformStyle = null;
                    }
                    else{
                        if (startPlatform == null) {
                            startPlatform = SpanPlatformStyle.defaultStyle;
                        }
                        platformStyle = startPlatform;
                    }
                    DrawMode drawStyle = (DrawMode) StyleLerp.lerpDiscrete(fraction, startSpan.drawStyle, endSpan.drawStyle);
                    BaselineOffset baselineShift = new BaselineOffset(multiplier);
                    SpanAttributes span = new SpanAttributes(foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings, letterSpacing, baselineShift, transform, localeList, background, decoration, shadow, platformStyle, drawStyle);
                    ParagraphAttributes startParagraph = startStyle.paragraphAttributes;
                    ParagraphAttributes endParagraph = endStyle.paragraphAttributes;
                    int paragraphDefault = ParagraphDefaults.unspecified;
                    int startAlign = startParagraph.textAlign;
                    AlignValue startAlignValue = new AlignValue(startAlign);
                    int endAlign = endParagraph.textAlign;
                    // Int-valued paragraph settings are boxed into small value types so
                    // lerpDiscrete can choose between them, then unboxed through value.
                    int textAlign = ((AlignValue) StyleLerp.lerpDiscrete(fraction, startAlignValue, new AlignValue(endAlign))).value;
                    int startDirection = startParagraph.textDirection;
                    DirectionValue startDirectionValue = new DirectionValue(startDirection);
                    int endDirection = endParagraph.textDirection;
                    int textDirection = ((DirectionValue) StyleLerp.lerpDiscrete(fraction, startDirectionValue, new DirectionValue(endDirection))).value;
                    long lineHeight = StyleLerp.lerpTextUnit(startParagraph.lineHeight, endParagraph.lineHeight, fraction);
                    IndentSpec startIndent = startParagraph.textIndent;
                    // Null indents count as IndentSpec.none. The first-line and rest-line indents
                    // are blended separately.
                    if (startIndent == null) {
                        startIndent = IndentSpec.none;
                    }
                    IndentSpec endIndent = endParagraph.textIndent;
                    if (endIndent == null) {
                        endIndent = IndentSpec.none;
                    }
                    Object indentNone = IndentSpec.none;
                    long firstLine = StyleLerp.lerpTextUnit(startIndent.firstLine, endIndent.firstLine, fraction);
                    long restLine = StyleLerp.lerpTextUnit(startIndent.restLine, endIndent.restLine, fraction);
                    IndentSpec indent = new IndentSpec(firstLine, restLine);
                    ParagraphPlatformStyle startPlatformParagraph = startParagraph.platformStyle;
                    ParagraphPlatformStyle endPlatformParagraph = endParagraph.platformStyle;
                    // The paragraph platform style is null when both sides are null. Otherwise
                    // nulls become the default, a new style is built only when includePadding
                    // differs, and otherwise the start style is kept.
                    if (startPlatformParagraph == null && endPlatformParagraph == null) {
                        startPlatformParagraph = null;
                    }
                    else{
                        ParagraphPlatformStyle defaultParagraphPlatform = ParagraphPlatformStyle.defaultStyle;
                        if (startPlatformParagraph == null) {
                            startPlatformParagraph = defaultParagraphPlatform;
                        }
                        boolean startPadding = startPlatformParagraph.includePadding;
                        if (endPlatformParagraph == null) {
                            endPlatformParagraph = defaultParagraphPlatform;
                        }
                        boolean endPadding = endPlatformParagraph.includePadding;
                        if (startPadding != endPadding) {
                            int startEmoji = startPlatformParagraph.emojiSupport;
                            EmojiMatch startEmojiValue = new EmojiMatch(startEmoji);
                            int endEmoji = endPlatformParagraph.emojiSupport;
                            int emojiSupport = ((EmojiMatch) StyleLerp.lerpDiscrete(fraction, startEmojiValue, new EmojiMatch(endEmoji))).value;
                            boolean includePadding = (Boolean) StyleLerp.lerpDiscrete(fraction, startPadding, endPadding);
                            startPlatformParagraph = new ParagraphPlatformStyle(emojiSupport, includePadding);
                        }
                    }
                    LineHeightMode lineHeightStyle = (LineHeightMode) StyleLerp.lerpDiscrete(fraction, startParagraph.lineHeightStyle, endParagraph.lineHeightStyle);
                    int startLineBreak = startParagraph.lineBreak;
                    LineBreakValue startLineBreakValue = new LineBreakValue(startLineBreak);
                    int endLineBreak = endParagraph.lineBreak;
                    int lineBreak = ((LineBreakValue) StyleLerp.lerpDiscrete(fraction, startLineBreakValue, new LineBreakValue(endLineBreak))).value;
                    int startHyphens = startParagraph.hyphens;
                    HyphensValue startHyphensValue = new HyphensValue(startHyphens);
                    int endHyphens = endParagraph.hyphens;
                    int hyphens = ((HyphensValue) StyleLerp.lerpDiscrete(fraction, startHyphensValue, new HyphensValue(endHyphens))).value;
                    MotionValue textMotion = (MotionValue) StyleLerp.lerpDiscrete(fraction, startParagraph.textMotion, endParagraph.textMotion);
                    ParagraphAttributes paragraph = new ParagraphAttributes(textAlign, textDirection, lineHeight, indent, startPlatformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion);
                    // The blended span and paragraph attributes together form the interpolated
                    // style.
                    TextConstraints lerped = new TextConstraints(span, paragraph);
                    ReadableState colorState = (ReadableState) sheetContentValue;
                    TextConstraints style;
                    // When expanded is true, the PackedColor from the sheetContent state goes
                    // through copyWith on the blended style; otherwise the blended style is used
                    // unchanged.
                    if (this.expanded) {
                        style = TextConstraints.copyWith(lerped, ((PackedColor) colorState.getValue()).value, 0L, null, null, 0L, 0L, null, 16777214);
                    }
                    else{
                        style = lerped;
                    }
                    // The content color comes from the sheetState field's state. It is passed with
                    // the chosen style and a ComposeContentLambda2 remembered under a fixed key to
                    // androidx.compose.material3.internal.b.b with flags 384.
                    long contentColor = ((PackedColor) ((ReadableState)sheetStateValue).getValue()).value;
                    CancellationHandler onDismissHandler = (CancellationHandler) onDismissValue;
                    SlotContent slot = (SlotContent) scopeValue;
                    androidx.compose.material3.internal.b.b(contentColor, style, ComposableLambdas.remember(1157484991, new ComposeContentLambda2(3, onDismissHandler, slot), composer), composer, 384);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
