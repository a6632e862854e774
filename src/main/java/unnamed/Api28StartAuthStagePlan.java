package unnamed;

import java.util.ArrayList;

public final class Api28StartAuthStagePlan {
    public final boolean shouldShowSystemPrompt;
    public final ArrayList legacyAuthTypes;
    public final ArrayList backgroundPreparationTypes;

    public Api28StartAuthStagePlan(ArrayList legacyAuthTypes, ArrayList backgroundPreparationTypes, boolean shouldShowSystemPrompt) {
        this.shouldShowSystemPrompt = shouldShowSystemPrompt;
        this.legacyAuthTypes = legacyAuthTypes;
        this.backgroundPreparationTypes = backgroundPreparationTypes;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Api28StartAuthStagePlan) {
                Api28StartAuthStagePlan other = (Api28StartAuthStagePlan) obj;
                if (this.shouldShowSystemPrompt == other.shouldShowSystemPrompt && this.legacyAuthTypes.equals(other.legacyAuthTypes) && this.backgroundPreparationTypes.equals(other.backgroundPreparationTypes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.backgroundPreparationTypes.hashCode() + ((this.legacyAuthTypes.hashCode() + (Boolean.hashCode(this.shouldShowSystemPrompt) * 31)) * 31);
    }

    public final String toString() {
        return "Api28StartAuthStagePlan(shouldShowSystemPrompt=" + this.shouldShowSystemPrompt + ", legacyAuthTypes=" + this.legacyAuthTypes + ", backgroundPreparationTypes=" + this.backgroundPreparationTypes + ")";
    }
}
