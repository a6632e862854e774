/*
 * Three-argument callback whose kind picks the behaviour. Kinds 0 and 3 to 6 are composer bodies
 * that either emit content or skip to the group end, and kind 1 wraps a modifier with a pointer
 * modifier built from the theme handle color. Kind 2 settles a pending choice for a session, and
 * the default merges start page command payloads. Kind 1 returns the new modifier, the default
 * returns a command, and the rest return VoidResult.INSTANCE.
 */
package unnamed;

import com.evvitia.roboform.main.startpage.StartPageCommandClass;
import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.uielements.ComposeTheme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class MultiCaseLambda2 implements CancellationHandler {
    public final int kind;

    public MultiCaseLambda2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ItemScope item = (ItemScope) obj;
                UiComposer itemComposer = (UiComposer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // When bits 2 and 4 are both clear, one is set from itemComposer.changed(item): 4
                // if it changed, 2 if not.
                if ((intValue & 6) == 0) {
                    intValue |= itemComposer.changed(item) ? 4 : 2;
                }
                // The second argument tests bits 1, 2 and 16 against 18: a value of 18 gives false
                // and 20 gives true.
                if (itemComposer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    ContextMenuDefaults.ContextMenuNode(DebugUtils.withPadding(PaddingModifiers.paddingVertical(PaddingFactory.create(ModifierCompanion.INSTANCE, 0.0f, FeedbackDefaults.defaultSpacing, 1).then(PaddingModifiers.horizontal), FeedbackDefaults.defaultPadding), item.contentPadding, TriangleAreaUtils.SHARED_BUFFER), itemComposer, 0);
                    break;
                } else {
                    itemComposer.skipToGroupEnd();
                    break;
                }
            case 1:
                Modifier2 composed = (Modifier2) obj;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).getClass();
                // Opens a replaceable group that the endReplaceableGroup call below must close on
                // the same path.
                composer.startReplaceableGroup(-2126899193);
                long j = ((CursorContextMenuDefaults) composer.consume(ThemeDefaults.defaultTypography)).handleColor;
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                boolean changed = composer.changedLong(j);
                Object nextSlot = composer.nextSlot();
                // The stored ColorTransform is reused unless the color changed or the slot still
                // holds SharedHolder.SHARED.
                if (changed || nextSlot == SharedHolder.SHARED) {
                    nextSlot = new ColorTransform(j, 0);
                    composer.updateValue(nextSlot);
                }
                Modifier2 then = composed.then(PointerModifiers.pointerSemantics(modifierCompanion, (Callback4) nextSlot));
                composer.endReplaceableGroup(false);
                return then;
            case 2:
                dev.tornelor.biometric.compat.engine.internal.c session = (dev.tornelor.biometric.compat.engine.internal.c) obj;
                PendingChoices choices = (PendingChoices) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                session.getClass();
                choices.getClass();
                // session.q is cleared only while it still points at these choices.
                if (session.q == choices) {
                    session.q = null;
                }
                List restart = null;
                // Only the first call records the choice; later calls find it set, leave restart
                // null and run nothing.
                synchronized (choices) {
                    if (choices.choice == null) {
                        choices.choice = Boolean.valueOf(booleanValue);
                        // Options are copied and cleared under the lock, and the callbacks then
                        // run outside it.
                        restart = kotlin.collections.CollectionsKt.toList(choices.options);
                        choices.options.clear();
                    }
                }
                // Pending callbacks only run when the choice was declined.
                if (!booleanValue && restart != null) {
                    for (NoArgCallback fn : (List<NoArgCallback>) restart) {
                        fn.invoke();
                    }
                    break;
                }
                break;
            case 3:
                PairHolder2 cm_Tour_End = (PairHolder2) obj;
                UiComposer composer2 = (UiComposer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                cm_Tour_End.getClass();
                // Bits 1 and 16 are tested against 16: a value of 16 gives false and 17 gives
                // true.
                if (composer2.shouldExecute(1 & intValue3, (intValue3 & 17) != 16)) {
                    SpacerComposables.Spacer(composer2, PaddingModifiers.paddingVertical(ModifierCompanion.INSTANCE, 8.0f));
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 4:
                PairHolder2 cm_Iphone_MatchingItems = (PairHolder2) obj;
                UiComposer composer3 = (UiComposer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                cm_Iphone_MatchingItems.getClass();
                if (composer3.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    // The section title text comes from the string resources through the composer.
                    SearchComposablesKt.SearchSectionTitle(StringResolver.resolve(StringResourceIds2.cm_Iphone_MatchingItems, composer3), composer3, 0);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            case 5:
                PairHolder2 browser_history_title = (PairHolder2) obj;
                UiComposer composer4 = (UiComposer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                browser_history_title.getClass();
                if (composer4.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    SearchComposablesKt.SearchSectionTitle(StringResolver.resolve(StringResourceIds2.browser_history_title, composer4), composer4, 0);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 6:
                ButtonRowScope cm_StartPage_Search_ResetToDefaults = (ButtonRowScope) obj;
                UiComposer composer5 = (UiComposer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                cm_StartPage_Search_ResetToDefaults.getClass();
                if (composer5.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    // The button text uses the link color from the custom color scheme.
                    TextButtons.TextButton(StringResolver.resolve(StringResourceIds2.cm_StartPage_Search_ResetToDefaults, composer5), null, ((CustomColors) composer5.consume(ComposeTheme.colorScheme)).link, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer5, 0, 262138);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            default:
                String str = (String) obj;
                StartPageCommand now = (StartPageCommand) obj2;
                StartPageCommand previous = (StartPageCommand) obj3;
                str.getClass();
                now.getClass();
                previous.getClass();
                // Only the "data" key merges; any other key returns previous unchanged.
                if (str.equals("data")) {
                    Set set = NotificationFilter.allowedEventIds;
                    String nowPayload = now.payload;
                    String previousPayload = previous.payload;
                    JsonObjectValue nowJson = JsonTextParser.parse(nowPayload).asObject();
                    JsonObjectValue previousJson = JsonTextParser.parse(previousPayload).asObject();
                    // Both payloads must be JSON objects whose options.args holds an array at
                    // index 2.
                    JsonArrayValue nowItems = ((JsonObjectValue) nowJson.members.get("options")).getArray("args").get(2).asArray();
                    JsonArrayValue previousArgs = ((JsonObjectValue) previousJson.members.get("options")).getArray("args");
                    // Merges the third "args" entry of both payloads into the previous command.
                    ArrayList merged = kotlin.collections.CollectionsKt.plus((Collection) kotlin.collections.CollectionsKt.toList(nowItems), (Iterable) kotlin.collections.CollectionsKt.toList(previousArgs.get(2).asArray()));
                    JsonArrayValue mergedArray = new JsonArrayValue();
                    // The current items come before the previous ones in the list given to
                    // mergeDistinct, and null results are stored as JSON null.
                    for (JsonValue element : (List<JsonValue>) CollectionUtils.mergeDistinct(merged, new SelectorLambda(29), new CombinerLambda(21))) {
                        if (element == null) {
                            element = JsonNullValue.INSTANCE;
                        }
                        mergedArray.elements.add(element);
                    }
                    // Writes the merged array into previousJson through previousArgs, so the
                    // serialized text holds the change.
                    previousArgs.elements.set(2, mergedArray);
                    String json = previousJson.toString();
                    StartPageCommandClass commandClass = previous.commandClass;
                    String title = previous.title;
                    Callback4 action = previous.action;
                    // The new command keeps the previous class, title and action; only its payload
                    // is replaced.
                    previous = new StartPageCommand(commandClass, title, json, action);
                }
                return previous;
        }
        return VoidResult.INSTANCE;
    }
}
