/*
 * Immutable pair of flags, inEditMode and enterPressed, with value equality, hashing and a
 * readable string form.
 */
package unnamed;

public final class WebTitleEditStateChangeReason {
    public final boolean enterPressed;
    public final boolean inEditMode;

    public WebTitleEditStateChangeReason(boolean inEditMode, boolean enterPressed) {
        this.inEditMode = inEditMode;
        this.enterPressed = enterPressed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebTitleEditStateChangeReason)) {
            return false;
        }
        WebTitleEditStateChangeReason reason = (WebTitleEditStateChangeReason) other;
        return this.inEditMode == reason.inEditMode && this.enterPressed == reason.enterPressed;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so inEditMode true with
        // enterPressed false hashes to 1231*31 + 1237 = 39398.
        return (Boolean.hashCode(this.inEditMode) * 31) + Boolean.hashCode(this.enterPressed);
    }

    @Override
    public String toString() {
        return "WebTitleEditStateChangeReason(inEditMode=" + this.inEditMode + ", enterPressed=" + this.enterPressed + ")";
    }
}
