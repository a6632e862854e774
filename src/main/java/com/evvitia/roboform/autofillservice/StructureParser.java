/*
 * Walks every window's view tree in an assist structure and collects login-related input fields,
 * as field descriptors for saving or as field values for filling, depending on which parse method
 * is called. Each node is first screened for visibility, size, and whether its box, shifted by its
 * ancestors' offsets, overlaps the root bounds. Usable nodes that declare autofill hints are taken
 * directly. EditText nodes without hints are classed as email, password or username from their id,
 * content description or hint text. The two result objects are created once in the constructor and
 * never replaced, and callers read them through the getters after parsing.
 */
package com.evvitia.roboform.autofillservice;

import android.app.assist.AssistStructure;
import android.view.View;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.autofillservice.data.AutofillDataset;
import com.evvitia.roboform.autofillservice.data.AutofillField;
import com.evvitia.roboform.autofillservice.data.AutofillFieldValue;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;

public class StructureParser {
    private final AssistStructure structure;
    /**
     * Only the save path adds to this; it is keyed by the package name of the structure's activity
     * component.
     */
    private AutofillStructure autofillStructure;
    /**
     * Only the fill path adds to this, with values read from the matched fields.
     */
    private AutofillDataset autofillDataset;

    public StructureParser(AssistStructure structure) {
        this.structure = structure;
        autofillStructure = new AutofillStructure(structure.getActivityComponent().getPackageName());
        autofillDataset = new AutofillDataset();
    }

    /**
     * Each window's root starts the walk with its own width and height as the bounds and its own
     * left/top as the starting offset.
     */
    private void parseWindows(boolean forSave) {
        Tracer.debug("StructureParser", "Parsing structure for " + structure.getActivityComponent());
        for (int j = 0; j < structure.getWindowNodeCount(); j++) {
            AssistStructure.ViewNode node = structure.getWindowNodeAt(j).getRootViewNode();
            parseNode(forSave, node, node.getWidth(), node.getHeight(), node.getLeft(), node.getTop());
        }
    }

    public AutofillStructure getAutofillStructure() {
        return autofillStructure;
    }

    public void parseForSave() {
        parseWindows(true);
    }

    public void parseForFill() {
        parseWindows(false);
    }

    /**
     * Classifies one node and then recurses into all its children, whatever the node's own result.
     * The exception is a node matched by the id, description or hint guess: it returns early, and
     * its subtree is not visited. rootWidth/rootHeight stay fixed for the whole tree, while
     * leftParent/topParent carry the summed offsets of the ancestors.
     */
    private void parseNode(boolean forSave, AssistStructure.ViewNode viewNode, int rootWidth, int rootHeight,
                           int leftParent, int topParent) {
        Tracer.debug("StructureParser", String.format("View Node Left: %s Top: %s, class: %s ", viewNode.getLeft(), viewNode.getTop(), viewNode.getClassName()));
        if (isViewUsable(viewNode, rootWidth, rootHeight, leftParent, topParent)) {
            // A node with hints is taken as is and never reaches the guessing below, and its
            // children are still visited.
            if (viewNode.getAutofillHints() != null && viewNode.getAutofillHints().length > 0) {
                if (forSave) {
                    autofillStructure.addField(new AutofillField(viewNode));
                } else {
                    autofillDataset.addFieldValue(new AutofillFieldValue(viewNode));
                }
            } else if (viewNode.getClassName() != null && viewNode.getClassName().contains("EditText")) {
                // No autofill hints: guess the field kind from the id, the content description or the hint
                String entryVie = viewNode.getIdEntry();
                CharSequence contentDescription = viewNode.getContentDescription();
                // The id is matched case-sensitively, unlike the description and hint, which are
                // lowercased first. Test order settles overlaps: an id "user_pass" becomes a
                // password because "pass" is tested before "user", and "email_password" becomes an
                // email.
                if (entryVie != null) {
                    Tracer.debug("StructureParser", "View Id is " + entryVie);
                    if (entryVie.contains("email")) {
                        // Each guessed kind passes its own numeric code together with its name to
                        // addField.
                        addField(forSave, viewNode, 16, "emailAddress");
                        return;
                    }
                    if (entryVie.contains("pass")) {
                        addField(forSave, viewNode, 1, "password");
                        return;
                    }
                    if (entryVie.contains("username") || entryVie.contains("login") ||
                            entryVie.contains("user") || entryVie.contains("phone")) {
                        addField(forSave, viewNode, 8, "username");
                        return;
                    }
                }
                if (contentDescription != null) {
                    Tracer.debug("StructureParser", "ContentDescription " + contentDescription);
                    // Lowercased so that "Email" or "PASSWORD" also match.
                    contentDescription = contentDescription.toString().toLowerCase();
                    if (((String) contentDescription).contains("email")) {
                        addField(forSave, viewNode, 16, "emailAddress");
                        return;
                    }
                    if (((String) contentDescription).contains("pass")) {
                        addField(forSave, viewNode, 1, "password");
                        return;
                    }
                    if (((String) contentDescription).contains("username") || ((String) contentDescription).contains("login") ||
                            ((String) contentDescription).contains("user") || ((String) contentDescription).contains("phone")) {
                        addField(forSave, viewNode, 8, "username");
                        return;
                    }
                }
                // The hint is the last source tried. An EditText that matches in none of the three
                // is skipped, but its children are still visited.
                if (viewNode.getHint() != null) {
                    contentDescription = viewNode.getHint().toLowerCase();
                    Tracer.debug("StructureParser", "Hint " + contentDescription);
                    if (((String) contentDescription).contains("email")) {
                        addField(forSave, viewNode, 16, "emailAddress");
                        return;
                    }
                    if (((String) contentDescription).contains("pass")) {
                        addField(forSave, viewNode, 1, "password");
                        return;
                    }
                    if (((String) contentDescription).contains("username") || (((String) contentDescription).contains("login")) ||
                            ((String) contentDescription).contains("user") || ((String) contentDescription).contains("phone")) {
                        addField(forSave, viewNode, 8, "username");
                        return;
                    }
                }
            }
        }
        // Children take the accumulated parent offset plus this node's left/top, minus its scroll,
        // as their parent offset but keep the root width/height as bounds.
        int childrenSize = viewNode.getChildCount();
        // For a node with leftParent 0, left 40 and scrollX 10, each child receives leftParent 30.
        if (childrenSize > 0) {
            for (int i = 0; i < childrenSize; i++) {
                parseNode(forSave, viewNode.getChildAt(i), rootWidth, rootHeight,
                        leftParent + viewNode.getLeft() - viewNode.getScrollX(),
                        topParent + viewNode.getTop() - viewNode.getScrollY());
            }
        }
    }

    /**
     * When saving, builds a field from the node's autofill id, type and focus plus the guessed
     * code and name. When filling, stores the node's current text under the guessed name.
     */
    private void addField(boolean forSave, AssistStructure.ViewNode viewNode, int hint, String hintText) {
        if (forSave) {
            autofillStructure.addField(new AutofillField(viewNode.getAutofillId(), viewNode.getAutofillType(),
                    viewNode.isFocused(), hint, hintText));
        } else {
            autofillDataset.addFieldValue(new AutofillFieldValue(viewNode.getText().toString(), hintText));
        }
    }

    /**
     * Rejects nodes that are not VISIBLE, under 20 high or under 56 wide. It also rejects nodes
     * whose span, shifted by the ancestors' offset, ends at or before 0 or starts at or past the
     * root size on either axis.
     */
    private boolean isViewUsable(AssistStructure.ViewNode viewNode, int rootWidth, int rootHeight,
                                 int leftParent, int topParent) {
        if (viewNode.getVisibility() != View.VISIBLE) {
            Tracer.info("StructureParser", "Invisible");
            return false;
        }
        if (viewNode.getHeight() < 20) {
            Tracer.info("StructureParser", "less than MIN VIEW HEIGHT");
            return false;
        }
        if (viewNode.getWidth() < 56) {
            Tracer.info("StructureParser", "less than MIN VIEW WIDTH");
            return false;
        }
        // With leftParent 0, left -100 and width 80, the right edge is -20, so the node is off the
        // left side. With rootWidth 1080, a node starting at 1080 is off the right side.
        if (viewNode.getLeft() + leftParent + viewNode.getWidth() <= 0 ||
                leftParent + viewNode.getLeft() >= rootWidth) {
            Tracer.info("StructureParser", "left+getleft+width <=0 or left+getleft > root width");
            return false;
        }
        if (viewNode.getTop() + topParent + viewNode.getHeight() <= 0 ||
                topParent + viewNode.getTop() >= rootHeight) {
            Tracer.info("StructureParser", "top+gettop+height <=0 or top+gettop > root height");
            return false;
        }
        Tracer.debug("StructureParser", "view correct");
        return true;
    }

    public AutofillDataset getAutofillDataset() {
        return autofillDataset;
    }

}
