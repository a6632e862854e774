/*
 * Value object pairing a chooser Action with a clear-intent-action flag that is fixed at true, so
 * two decisions are equal exactly when they hold the same action.
 */
package unnamed;

import com.evvitia.roboform.main.ui.MainActivityChooserActionPolicy.Action;

public final class ChooserDecision {
    public final Action action;

    public ChooserDecision(Action action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooserDecision)) {
            return false;
        }
        ChooserDecision chooserDecision = (ChooserDecision) other;
        if (this.action != chooserDecision.action) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag is constant, so the hash varies only with the action; a null action makes this
        // throw NullPointerException.
        return ((Boolean.hashCode(true)) + (this.action.hashCode() * 31));
    }

    @Override
    public final String toString() {
        return "Decision(action=" + this.action + ", shouldClearIntentAction=" + true + ")";
    }
}
