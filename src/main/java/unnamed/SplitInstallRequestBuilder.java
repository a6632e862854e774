/*
 * Collects module ids and language tags for a split install request. The no-argument constructor
 * sets mode 0 with empty lists. The PointerInputEvent constructor sets mode 1 with copies of that
 * event's module names and languages, so later changes to either side stay separate.
 */
package unnamed;

import java.util.ArrayList;

public final class SplitInstallRequestBuilder {
    public final int mode;

    public final ArrayList moduleIds;

    public final ArrayList languages;

    public SplitInstallRequestBuilder(PointerInputEvent pointerInputEvent) {
        this.mode = 1;
        this.moduleIds = new ArrayList<>((ArrayList) pointerInputEvent.moduleNames);
        this.languages = new ArrayList<>((ArrayList) pointerInputEvent.languages);
    }

    /**
     * Adds one entry to each list, so the two lists grow in step from this call on.
     */
    public void addModule(String languageTag, int[] module) {
        this.moduleIds.add(module);
        this.languages.add(languageTag);
    }

    @Override
    public String toString() {
        // Only mode 1 prints both lists; mode 0 falls back to Object.toString.
        switch (this.mode) {
            case 1:
                return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", this.moduleIds, this.languages);
            default:
                return super.toString();
        }
    }

    public SplitInstallRequestBuilder() {
        this.mode = 0;
        this.moduleIds = new ArrayList<>();
        this.languages = new ArrayList<>();
    }
}
