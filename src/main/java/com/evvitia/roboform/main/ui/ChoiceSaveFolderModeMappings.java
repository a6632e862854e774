/*
 * Builds the table that buildPrompt uses to turn a Mode ordinal into a case index. Ordinal 2 maps
 * to 1, ordinal 1 maps to 2, and every other ordinal stays 0.
 */
package com.evvitia.roboform.main.ui;

/** Maps {@link ChoiceSaveFolderActivity.Mode} ordinals to switch case indexes. */
public abstract class ChoiceSaveFolderModeMappings {
    public static final int[] $SwitchMap$com$evvitia$roboform$main$ui$ChoiceSaveFolderActivity$Mode;

    static {
        int[] mapping = new int[ChoiceSaveFolderActivity.Mode.values().length];
        try {
            ChoiceSaveFolderActivity.Mode mode = ChoiceSaveFolderActivity.Mode.SAVE_FILE;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChoiceSaveFolderActivity.Mode mode = ChoiceSaveFolderActivity.Mode.SAVE_FILE;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$main$ui$ChoiceSaveFolderActivity$Mode = mapping;
    }
}
