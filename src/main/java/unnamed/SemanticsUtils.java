/*
 * Static accessibility helpers over Compose semantics nodes, each reading keyed values from a
 * node's d_2 and combining them. getTextOrSpan picks a node's text, getStateDescription builds a
 * state string from resource strings, and isCheckable looks at the toggle and selection values.
 * isClickable joins all three with a content-description check. findAncestor walks the chain of
 * repeated v() calls, and capitalize title-cases a leading lowercase character.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.ui.state.ToggleableState;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public abstract class SemanticsUtils {
    public static final boolean isVisibleToUser(androidx.compose.ui.semantics.c semanticsNode) {
        fg6 semanticsConfiguration = semanticsNode.k();
        androidx.compose.ui.semantics.g semanticsProperty = androidx.compose.ui.semantics.d.i;
        return !semanticsConfiguration.b.c(semanticsProperty);
    }

    /**
     * hasContent needs any of these: a first content description, text from getTextOrSpan, a state
     * description, or checkability. The && chain stops early, so getStateDescription runs only
     * when neither a description nor text was found.
     */
    public static final boolean isClickable(androidx.compose.ui.semantics.c semanticsNode, Resources resources) {
        boolean hasContent;
        int clickable;
        Object contentDescription = (List) androidx.compose.ui.semantics.b.a(semanticsNode.d_2,
                androidx.compose.ui.semantics.d.a);
        if (contentDescription != null) {
            contentDescription = (String) kotlin.collections.CollectionsKt.firstOrNull((List<String>) contentDescription);
        }
        Object firstDescription = contentDescription;
        if (firstDescription == null && getTextOrSpan(semanticsNode) == null && getStateDescription(semanticsNode, resources) == null && !isCheckable(semanticsNode)) {
            hasContent = false;
        } else {
            hasContent = true;
        }

        // Example: a node with n() true but no description, text, state or checkability is
        // clickable only if d_2.X is true.
        if (!RowCountUtils.isHidden(semanticsNode) && (semanticsNode.d_2.X || semanticsNode.n() && hasContent)) {
            clickable = 1;
        } else {
            clickable = 0;
        }
        return clickable != 0;
    }

    /**
     * An empty string comes back as is. Only a lowercase first character is replaced, through
     * CharClassifier.titlecase in the default locale, so "Off" and "42" come back unchanged.
     */
    public static String capitalize(String text) {
        if (text.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char first = text.charAt(0);
            String firstPart;
            if (Character.isLowerCase(first)) {
                Locale locale = Locale.getDefault();
                firstPart = CharClassifier.titlecase(first, locale);
            } else {
                firstPart = String.valueOf(first);
            }

            sb.append(firstPart);
            String substring = text.substring(1);
            sb.append(substring);
            substring = sb.toString();
            text = substring;
        }
        return text;
    }

    public static final androidx.compose.ui.node.g findAncestor(
            androidx.compose.ui.node.g template,
            Callback4 callback4
    ) {
        // The search starts at template.v(), so template itself is never tested. Each callback4
        // result is cast to Boolean, and null is returned when the chain ends without a true
        // result.
        for (androidx.compose.ui.node.g current = template.v(); current != null; current = current.v()) {
            if (((Boolean) callback4.invoke(current)).booleanValue()) {
                template = current;
                return template;
            }
        }

        template = null;
        return template;
    }

    /**
     * True when a d.J value exists, or when a d.I value exists and the role is absent or role.a is
     * not 4.
     */
    public static final boolean isCheckable(androidx.compose.ui.semantics.c semanticsNode) {
        Object stateDescription = androidx.compose.ui.semantics.b.a(semanticsNode.d_2,
                androidx.compose.ui.semantics.d.J);
        fg6 sc = semanticsNode.d_2;
        g26 role = (g26) androidx.compose.ui.semantics.b.a(sc, androidx.compose.ui.semantics.d.y);
        Object selected = androidx.compose.ui.semantics.b.a(sc, androidx.compose.ui.semantics.d.I);
        boolean checkable = true;
        boolean hasToggleState;
        if (stateDescription != null) {
            hasToggleState = true;
        } else {
            hasToggleState = false;
        }

        if ((stateDescription = selected) != null && (role == null || role.a != 4)) {
            return checkable;
        } else if (hasToggleState) {
            return checkable;
        }
        checkable = false;
        return checkable;
    }

    /**
     * Builds the text by precedence: the d.b value if set, else toggle state, then selection, then
     * progress, and each step fills only a result that is still null. When the configuration has
     * the d.F key, that result is replaced at the end by the empty-field string or by null.
     */
    public static final String getStateDescription(androidx.compose.ui.semantics.c semanticsNode, Resources resources) {
        Object selectedState = androidx.compose.ui.semantics.b.a(semanticsNode.d_2,
                androidx.compose.ui.semantics.d.b);
        fg6 sc = semanticsNode.d_2;
        ToggleableState trialState = (ToggleableState) androidx.compose.ui.semantics.b.a(sc,
                androidx.compose.ui.semantics.d.J);
        g26 role = (g26) androidx.compose.ui.semantics.b.a(sc, androidx.compose.ui.semantics.d.y);
        Object description;
        String text;
        String emptyState = null;
        if (trialState != null) {
            // ToggleableState ordinals are On 0, Off 1 and Indeterminate 2. On and Off give
            // state_on or state_off only when role.a is 2, while Indeterminate gives indeterminate
            // for any role. Any other ordinal calls throwNoBranchMatched.
            int prgState = trialState.ordinal();
            if (prgState != 0) {
                if (prgState != 1) {
                    if (prgState != 2) {
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                    }

                    if (selectedState == null) {
                        selectedState = resources.getString(om5.indeterminate);
                    }
                } else if (role != null && role.a == 2 && selectedState == null) {
                    text = resources.getString(om5.state_off);
                    description = text;
                    selectedState = description;
                }
            } else if (role != null && role.a == 2 && selectedState == null) {
                description = resources.getString(om5.state_on);
                selectedState = description;
            }
        }

        Boolean selected = (Boolean) androidx.compose.ui.semantics.b.a(sc, androidx.compose.ui.semantics.d.I);
        if (selected != null) {
            // Example: selected true with no role and no earlier text gives the selected string; a
            // role.a of 4 skips this step.
            boolean isSelected = ((Boolean) selected).booleanValue();
            if (role == null || role.a != 4) {
                if (selectedState == null) {
                    if (isSelected) {
                        description = resources.getString(om5.selected);
                    } else {
                        description = resources.getString(om5.not_selected);
                    }

                    selectedState = description;
                }
            }
        }

        gf5 prg = (gf5) androidx.compose.ui.semantics.b.a(sc, androidx.compose.ui.semantics.d.c);
        if (prg != null) {
            // Any progress value other than gf5.b formats template_percent with the fixed argument
            // 0; gf5.b gives in_progress.
            if (prg != gf5.b) {
                if (selectedState == null) {
                    text = resources.getString(om5.template_percent, Integer.valueOf(0));
                    description = text;
                    selectedState = description;
                }
            } else if (selectedState == null) {
                Object inProgress = resources.getString(om5.in_progress);
                selectedState = inProgress;
            }
        }

        androidx.compose.ui.semantics.g textKey = androidx.compose.ui.semantics.d.F;
        if (sc.b.c(textKey)) {
            // For editable text, only the empty-field state is reported.
            fg6 childrenConfig = (new androidx.compose.ui.semantics.c(semanticsNode.a_2, true, semanticsNode.c, sc)).k();
            // childrenConfig comes from k() on a new semantics.c built with true as its second
            // argument. d.a, then d.B, then the d.F text are checked, and emptyState stays null
            // when any of them has content.
            Collection desc = (Collection) androidx.compose.ui.semantics.b.a(childrenConfig,
                    androidx.compose.ui.semantics.d.a);
            if (desc == null || desc.isEmpty()) {
                desc = (Collection) androidx.compose.ui.semantics.b.a(childrenConfig,
                        androidx.compose.ui.semantics.d.B);
                if (desc == null || desc.isEmpty()) {
                    CharSequence sumValue = (CharSequence) androidx.compose.ui.semantics.b.a(childrenConfig, textKey);
                    if (sumValue == null || sumValue.length() == 0) {
                        String sum = resources.getString(om5.state_empty);
                        emptyState = sum;
                    }
                }
            }

            // Assigned even when emptyState is null, so any earlier toggle, selection or progress
            // text is dropped for these nodes.
            selectedState = emptyState;
        }

        return (String) selectedState;
    }

    /**
     * Prefers the d.F value. When that is null, it falls back to the first item of the d.B list,
     * or to null when that list is missing or empty.
     */
    public static final hj getTextOrSpan(androidx.compose.ui.semantics.c aString) {
        Object text = (hj) androidx.compose.ui.semantics.b.a(aString.d_2, androidx.compose.ui.semantics.d.F);
        Object textSpan = (List) androidx.compose.ui.semantics.b.a(aString.d_2, androidx.compose.ui.semantics.d.B);

        Object firstText;
        if (textSpan != null) {
            List textList = (List) textSpan;
            Object first = (hj) kotlin.collections.CollectionsKt.firstOrNull(textList);
            firstText = first;
        } else {
            hj none = null;
            firstText = none;
        }

        Object result = text;
        if (text == null) {
            result = firstText;
        }

        return (hj) result;
    }
}
