/*
 * Packs many three-argument callbacks into one class: an integer case id picks the branch in
 * invoke, and a single captured state object supplies what that branch works on. Branches build
 * Compose content and modifiers, set a text field's selection, forward pointer moves, handle date
 * entry for the identity editor, react to start-page URLs, and release coroutine locks. Each
 * branch casts the state and the three arguments to its own types, so the id and state must be
 * paired correctly when an instance is made. Case 9 remembers a case-10 instance over its
 * LayoutInput, which the default branch then uses to measure content.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.ui.unit.LayoutDirection;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.datePicker.RFDatePickerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ComposeLambdaFunction implements CancellationHandler {
    /**
     * Selects the branch in invoke; any value other than 0 to 9 runs the default measuring branch.
     */
    public final int caseId;
    /**
     * Cast to a different type in each branch, so a state that does not match the case id throws
     * ClassCastException at invoke time.
     */
    public final Object state;

    public ComposeLambdaFunction(int caseId, Object state) {
        this.caseId = caseId;
        this.state = state;
    }

    /**
     * Returns Unit for most branches, a Boolean for case 2, a modifier for cases 8 and 9, and a
     * layout result for the default branch.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int intValue;
        // Compared with remembered values in cases 8 and 9: getting this shared object back from
        // the composer means nothing has been remembered in that slot yet.
        Logger6 logger6 = SharedHolder.SHARED;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.caseId) {
            case 0:
                String query = (String) this.state;
                ActionFunction actionFunction = (ActionFunction) first;
                Composer composer = (Composer) second;
                intValue = ((Integer) third).intValue();
                actionFunction.getClass();
                // When bits 1 and 2 of the change mask are both clear, the action's change state
                // is unknown, so it is computed here: 4 if the composer sees a new instance, 2 if
                // it does not.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changedInstance(actionFunction) ? 4 : 2;
                }
                // The body is skipped only when the masked bits equal exactly 18, for example when
                // the mask is 18 itself; a mask of 4 gives 4 & 19 = 4, so the body runs.
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    ContentSlot modifierBase = PaddingFactory.paddingEach(PaddingModifiers.both, 4.0f, 0.0f, 0.0f, 0.0f, 14);
                    LayoutPolicy layoutPolicy = ContextMenuDefaults.resolveOverride(TypedHolder2.defaultStyle, false);
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    LocalValueMap localMap = composer.currentCompositionLocalMap();
                    ContentSlot modifier = androidx.compose.ui.b.c(composer, modifierBase);
                    ComposeRoot.INSTANCE.getClass();
                    Function0 function0 = androidx.compose.ui.node.b.b;
                    // A node is created while inserting and reused otherwise; the updater writes
                    // below then store the policy, composition locals, key hash and resolved
                    // modifier on that node.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(function0);
                    } else {
                        composer.useNode();
                    }
                    ComposerUpdater.set(composer, androidx.compose.ui.node.b.e, layoutPolicy);
                    ComposerUpdater.set(composer, androidx.compose.ui.node.b.d, localMap);
                    ComposerUpdater.setInt(composer, keyHash, androidx.compose.ui.node.b.f);
                    ComposerUpdater.init(composer, androidx.compose.ui.node.b.g);
                    ComposerUpdater.set(composer, androidx.compose.ui.node.b.c, modifier);
                    // An empty query shows the placeholder text; the two branches use distinct
                    // group keys so switching between them replaces the group's contents instead
                    // of reusing them.
                    if (query.length() == 0) {
                        composer.startReplaceableGroup(712906974);
                        TextComposables.Text(StringResources.stringResource(StringResourceIds2.cm_Iphone_SearchRoboFormOrWeb, composer), null, ((ColorSchemeHolder) composer.consume(ConfigDefaults.LocalColor)).color, DownloadSegmentUtils.packInt(16), null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 262122);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(713260622);
                        composer.endGroup(false);
                    }
                    // Passes on only this parameter's change bits (mask 14) to the action's own
                    // content.
                    actionFunction.invoke(composer, intValue & 14);
                    // Closes the node group opened by startNode above; the two calls must stay
                    // paired.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                SwitchInvokeFunction switchInvokeFunction = (SwitchInvokeFunction) this.state;
                Throwable cause = (Throwable) first;
                CoroutineContextHandle coroutineContextHandle = (CoroutineContextHandle) third;
                // Only the cause is forwarded; the other two arguments are not read.
                switchInvokeFunction.invoke(cause);
                return unit;
            case 2:
                TextFieldSemanticsNode textFieldSemanticsNode = (TextFieldSemanticsNode) this.state;
                int start = ((Integer) first).intValue();
                int end = ((Integer) second).intValue();
                boolean booleanValue = ((Boolean) third).booleanValue();
                // A false third argument means the offsets are first mapped through the layout
                // state; true means they are used as given.
                if (!booleanValue) {
                    start = textFieldSemanticsNode.layoutState.mapOffset(start);
                }
                if (!booleanValue) {
                    end = textFieldSemanticsNode.layoutState.mapOffset(end);
                }
                boolean selectionChanged = false;
                if (textFieldSemanticsNode.editable) {
                    long selection = textFieldSemanticsNode.value.selection;
                    int rangeMarker = TextRangeData.marker;
                    // The current selection packs its start in the upper 32 bits and its end in
                    // the lower 32, so start 3 and end 7 are stored as (3 << 32) | 7; nothing
                    // happens when the requested range equals it.
                    if (start != (int) (selection >> 32) || end != (int) (4294967295L & selection)) {
                        // Both ends must lie from 0 to the text length inclusive; a range outside
                        // that only resets the selection manager's handle state.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= textFieldSemanticsNode.value.annotatedText.text.length()) {
                            if (!booleanValue && start != end) {
                                textFieldSemanticsNode.selectionManager.h(true);
                            } else {
                                androidx.compose.foundation.text.selection.f manager = textFieldSemanticsNode.selectionManager;
                                manager.u(false);
                                manager.r(HandleState.None);
                            }
                            ValueChangeCallback onValueChange = textFieldSemanticsNode.textState.onValueChange;
                            AnnotatedText annotatedText = textFieldSemanticsNode.value.annotatedText;
                            // The new range is packed the same way and pushed through
                            // onValueChange with the text left unchanged.
                            long range = RangeUtils.pack(start, end);
                            onValueChange.invoke(new TextFieldValueData(annotatedText, range, null));
                            selectionChanged = true;
                        } else {
                            androidx.compose.foundation.text.selection.f manager = textFieldSemanticsNode.selectionManager;
                            manager.u(false);
                            manager.r(HandleState.None);
                        }
                    }
                }
                // True only when a new value was pushed; a read-only field, an unchanged range or
                // an out-of-range request all give false.
                return Boolean.valueOf(selectionChanged);
            case 3:
                PointerInputCallback pointerInputCallback = (PointerInputCallback) this.state;
                PointerInputChange2 previous = (PointerInputChange2) first;
                PointerInputChange2 current = (PointerInputChange2) second;
                Offset offset = (Offset) third;
                // Only the current change's position is sent, as a MOVE event; the previous change
                // and the offset are not read.
                pointerInputCallback.dispatcher.dispatch(current.position, AppDownloadContextStore.MOVE);
                return unit;
            case 4:
                IdentityEditInstanceFragment identityEditInstanceFragment = (IdentityEditInstanceFragment) this.state;
                boolean fullDate = ((Boolean) first).booleanValue();
                String dateText = (String) second;
                String label = (String) third;
                dateText.getClass();
                label.getClass();
                // A full date is parsed as month name, day and year, for example "Mar 05 1990";
                // otherwise as month and year, for example "03/1990".
                SimpleDateFormat inputFormat = new SimpleDateFormat(fullDate ? "LLL dd yyyy" : "MM/yyyy", LocaleUtils2.getLocale());
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", LocaleUtils2.getLocale());
                try {
                    Date parsed = inputFormat.parse(dateText);
                    // The year is found by formatting the parsed date as "yyyy"; a null parse
                    // result falls back to the fragment's calendar time.
                    int year = Integer.parseInt(yearFormat.format(parsed == null ? identityEditInstanceFragment.calendar.getTime() : parsed));
                    // Years from 1800 to 2099 are accepted; "01/2150" yields 2150 and posts the
                    // calendar time instead of the typed date.
                    if (!(1800 <= year && year < 2100)) {
                        identityEditInstanceFragment.getGroupViewModel().events.setValue(identityEditInstanceFragment.calendar.getTime());
                    } else {
                        ObservableState groupViewModel = identityEditInstanceFragment.getGroupViewModel();
                        // The text is parsed a second time here, and a null result again falls
                        // back to the calendar time.
                        Date date = inputFormat.parse(dateText);
                        if (date == null) {
                            date = identityEditInstanceFragment.calendar.getTime();
                        }
                        groupViewModel.events.setValue(date);
                    }
                } catch (ParseException e) {
                    // Text that does not parse posts the calendar time, so the view model always
                    // receives some date.
                    identityEditInstanceFragment.getGroupViewModel().events.setValue(identityEditInstanceFragment.calendar.getTime());
                }
                // Records which format was used, and this happens whether or not parsing
                // succeeded.
                identityEditInstanceFragment.getGroupViewModel().active = fullDate;
                CollapsingScreenBinding collapsingScreenBinding = identityEditInstanceFragment.binding;
                // Reaching here with no binding throws UninitializedPropertyAccessException.
                if (collapsingScreenBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                collapsingScreenBinding.appBarLayout.setExpanded(false);
                androidx.fragment.app.FragmentActivity host = identityEditInstanceFragment.getActivity();
                // The date picker is added only when the host activity is a
                // ProtectedFragmentsActivity; any other host skips it without error.
                if (!(host instanceof ProtectedFragmentsActivity)) {
                    host = null;
                }
                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) host;
                if (protectedFragmentsActivity != null) {
                    ProtectedFragmentsActivity.addFragment(protectedFragmentsActivity, new RFDatePickerFragment(), 0, 6);
                }
                // The label is stored last, after the picker has been added.
                identityEditInstanceFragment.getGroupViewModel().label = label;
                return unit;
            case 5:
                kotlinx.coroutines.sync.Mutex mutex = (kotlinx.coroutines.sync.Mutex) this.state;
                Throwable mutexCause = (Throwable) first;
                kotlin.Unit mutexResult = (kotlin.Unit) second;
                CoroutineContextHandle mutexContext = (CoroutineContextHandle) third;
                // Only the captured mutex is used; the cause, result and context arguments are not
                // read.
                kotlinx.coroutines.sync.a.n0.set(mutex, null);
                mutex.e(null);
                return unit;
            case 6:
                NewStartPageFragment newStartPageFragment = (NewStartPageFragment) this.state;
                WebView webView = (WebView) first;
                String url = (String) second;
                Bitmap bitmap = (Bitmap) third;
                webView.getClass();
                url.getClass();
                // Only URLs accepted by shouldProcessUrl are posted, and each posted URL is
                // followed by a telemetry call on the load events channel.
                if (newStartPageFragment.shouldProcessUrl(webView, url, false)) {
                    EventChannels eventChannels = newStartPageFragment.getStartPageViewModel().pageEvents;
                    eventChannels.urlEvents.setValue(url);
                    ClientTelemetry.addTelemetryFeature(eventChannels.loadEvents);
                }
                return unit;
            case 7:
                kotlinx.coroutines.sync.b semaphore = (kotlinx.coroutines.sync.b) this.state;
                Throwable semaphoreCause = (Throwable) first;
                kotlin.Unit semaphoreResult = (kotlin.Unit) second;
                CoroutineContextHandle semaphoreContext = (CoroutineContextHandle) third;
                // Only the captured semaphore is used; the three arguments are not read.
                semaphore.f();
                return unit;
            case 8:
                androidx.compose.foundation.text.selection.f selectionManager = (androidx.compose.foundation.text.selection.f) this.state;
                ContentSlot inputModifier = (ContentSlot) first;
                Composer composer2 = (Composer) second;
                ((Integer) third).intValue();
                composer2.startReplaceableGroup(1980580247);
                ColorScheme colorScheme = (ColorScheme) composer2.consume(androidx.compose.ui.platform.m.h);
                Object rememberedValue = composer2.rememberedValue();
                // The offset state is created once, starting from a packed value of 0, and is then
                // shared by both callbacks built below.
                if (rememberedValue == logger6) {
                    rememberedValue = androidx.compose.runtime.f.h(new PackedValue(0L));
                    composer2.updateRememberedValue(rememberedValue);
                }
                MutableValueState offsetState = (MutableValueState) rememberedValue;
                boolean changed = composer2.changedInstance(selectionManager);
                Object rememberedValue2 = composer2.rememberedValue();
                // The drag-start callback is rebuilt whenever the selection manager instance
                // changes, so it never keeps a stale manager.
                if (changed || rememberedValue2 == logger6) {
                    rememberedValue2 = new DispatchingLambda(16, selectionManager, offsetState);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function0 dragStart = (Function0) rememberedValue2;
                boolean changed2 = composer2.changed(colorScheme);
                Object rememberedValue3 = composer2.rememberedValue();
                // The offset callback is rebuilt whenever the scheme read from the composition
                // local changes.
                if (changed2 || rememberedValue3 == logger6) {
                    rememberedValue3 = new SemanticsOffsetCallback(colorScheme, offsetState, 0);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                Function1 offsetCallback = (Function1) rememberedValue3;
                ModifierBase modifierBase3 = ModifierBaseHolder.INSTANCE;
                // The returned modifier is the input modifier with a selection element appended
                // that holds both callbacks.
                ContentSlot result = androidx.compose.ui.b.a(inputModifier, new androidx.compose.foundation.text.selection.d(dragStart, offsetCallback));
                composer2.endGroup(false);
                return result;
            case 9:
                TextConstraints textConstraints = (TextConstraints) this.state;
                ContentSlot incomingModifier = (ContentSlot) first;
                Composer composer3 = (Composer) second;
                ((Integer) third).intValue();
                composer3.startReplaceableGroup(1582736677);
                ColorScheme colorScheme2 = (ColorScheme) composer3.consume(androidx.compose.ui.platform.m.h);
                TextStyleCache textStyleCache = (TextStyleCache) composer3.consume(androidx.compose.ui.platform.m.k);
                LayoutDirection layoutDirection = (LayoutDirection) composer3.consume(androidx.compose.ui.platform.m.n);
                // The direction-resolved style is recomputed when either the constraints or the
                // layout direction changes; the direction is compared by its ordinal.
                boolean changed3 = composer3.changed(textConstraints) | composer3.changed(layoutDirection.ordinal());
                Object rememberedValue4 = composer3.rememberedValue();
                if (changed3 || rememberedValue4 == logger6) {
                    rememberedValue4 = HttpRangeUtils.resolveStyleForDirection(textConstraints, layoutDirection);
                    composer3.updateRememberedValue(rememberedValue4);
                }
                TextConstraints textConstraints2 = (TextConstraints) rememberedValue4;
                boolean changed4 = composer3.changed(textStyleCache) | composer3.changed(textConstraints2);
                Object rememberedValue5 = composer3.rememberedValue();
                if (changed4 || rememberedValue5 == logger6) {
                    TextSpecs specs = textConstraints2.specs;
                    FontRegistry registry = specs.registry;
                    FontFamily fontFamilyValue = specs.fontFamily;
                    // Unset attributes fall back to FontFamily.DEFAULT, style 0 and weight 65535
                    // before the resolver is asked for a typeface.
                    FontFamily fontFamily = fontFamilyValue == null ? FontFamily.DEFAULT : fontFamilyValue;
                    FontStyle fontStyleValue = specs.fontStyle;
                    int style = fontStyleValue != null ? fontStyleValue.style : 0;
                    FontWeight fontWeightValue = specs.fontWeight;
                    int weight = fontWeightValue != null ? fontWeightValue.weight : 65535;
                    TextStyleResolver textStyleResolver = (TextStyleResolver) textStyleCache;
                    rememberedValue5 = textStyleResolver.resolve(registry, fontFamily, style, weight);
                    composer3.updateRememberedValue(rememberedValue5);
                }
                TypefaceState typefaceState = (TypefaceState) rememberedValue5;
                Object rememberedValue6 = composer3.rememberedValue();
                // The layout input is allocated once per composition slot and afterwards only
                // updated in place.
                if (rememberedValue6 == logger6) {
                    Object value = typefaceState.getValue();
                    LayoutInput layoutInput = new LayoutInput();
                    layoutInput.layoutDirection = layoutDirection;
                    layoutInput.density = colorScheme2;
                    layoutInput.fontFamilyResolver = textStyleCache;
                    layoutInput.textStyle = textConstraints;
                    layoutInput.text = value;
                    layoutInput.constraints = TextLayoutConstraints.createConstraints(textConstraints, colorScheme2, textStyleCache);
                    composer3.updateRememberedValue(layoutInput);
                    rememberedValue6 = layoutInput;
                }
                LayoutInput layoutInput2 = (LayoutInput) rememberedValue6;
                Object value2 = typefaceState.getValue();
                // When direction, density, font resolver, resolved style or typeface differs from
                // what is stored, every field is overwritten and the packed constraints are
                // recomputed.
                if (layoutDirection != layoutInput2.layoutDirection || !kotlin.jvm.internal.Intrinsics.areEqual(colorScheme2, layoutInput2.density) || !kotlin.jvm.internal.Intrinsics.areEqual(textStyleCache, layoutInput2.fontFamilyResolver) || !kotlin.jvm.internal.Intrinsics.areEqual(textConstraints2, layoutInput2.textStyle) || !kotlin.jvm.internal.Intrinsics.areEqual(value2, layoutInput2.text)) {
                    layoutInput2.layoutDirection = layoutDirection;
                    layoutInput2.density = colorScheme2;
                    layoutInput2.fontFamilyResolver = textStyleCache;
                    layoutInput2.textStyle = textConstraints2;
                    layoutInput2.text = value2;
                    layoutInput2.constraints = TextLayoutConstraints.createConstraints(textConstraints2, colorScheme2, textStyleCache);
                }
                // Because the input is mutated in place, the instance stays the same and the
                // remembered case-10 callback is normally reused.
                boolean changed5 = composer3.changedInstance(layoutInput2);
                Object rememberedValue7 = composer3.rememberedValue();
                if (changed5 || rememberedValue7 == logger6) {
                    rememberedValue7 = new ComposeLambdaFunction(10, layoutInput2);
                    composer3.updateRememberedValue(rememberedValue7);
                }
                ContentSlot applyFilter = SafeAppender.applyFilter(ModifierHolder2.INSTANCE, (CancellationHandler) rememberedValue7);
                composer3.endGroup(false);
                return applyFilter;
            default:
                LayoutInput layoutInput3 = (LayoutInput) this.state;
                MeasureScope measureScope = (MeasureScope) first;
                FrameSource frameSource = (FrameSource) second;
                ConstraintsHelper constraintsHelper = (ConstraintsHelper) third;
                long packedSize = layoutInput3.constraints;
                long parentConstraints = constraintsHelper.value;
                int minWidth = ConstraintsHelper.getMinWidth(parentConstraints);
                long currentConstraints = constraintsHelper.value;
                // Width comes from the upper 32 bits of the stored constraints and height from the
                // lower 32, each clamped to the parent's minimum and maximum; a stored width of
                // 300 with parent widths 0 to 200 becomes 200, and a stored height of 50 with
                // parent heights 0 to 100 stays 50.
                PlacableHolder placableHolder = frameSource.getItem(ConstraintsHelper.copy(parentConstraints, kotlin.ranges.RangesKt.coerceIn((int) (packedSize >> 32), minWidth, ConstraintsHelper.getMaxWidth(currentConstraints)), 0, kotlin.ranges.RangesKt.coerceIn((int) (packedSize & 4294967295L), ConstraintsHelper.getMinHeight(currentConstraints), ConstraintsHelper.getMaxHeight(currentConstraints)), 0, 10));
                // The layout is reported at the measured placeable's own width and height.
                return MeasureScope.layout(measureScope, placableHolder.width, placableHolder.height, new PlacementLambda(placableHolder, 6));
        }
    }

    /**
     * Fixes the case id to 5, so invoke takes the mutex branch; only the mutex is kept as state.
     */
    public ComposeLambdaFunction(kotlinx.coroutines.sync.Mutex mutex, ContinuationHolder continuation) {
        this.caseId = 5;
        this.state = mutex;
    }
}
