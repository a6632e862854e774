/*
 * Defers a call on the stored activity until invoke runs, with kind choosing which of the
 * activity's provider methods is called and returned.
 */
package unnamed;

import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;

public final class ChoiceSaveFolderAction implements Producer {
    public final int kind;
    public final ChoiceSaveFolderActivity activity;

    public ChoiceSaveFolderAction(ChoiceSaveFolderActivity choiceSaveFolderActivity, int i) {
        this.kind = i;
        this.activity = choiceSaveFolderActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ChoiceSaveFolderActivity choiceSaveFolderActivity = this.activity;
        // Kinds 0 and 3 both return provideStore, kind 2 returns provideFactory, and kind 1, any
        // kind above 3 and any negative kind return provideExtras.
        switch (i) {
            case 0:
                return choiceSaveFolderActivity.provideStore();
            case 1:
                return choiceSaveFolderActivity.provideExtras();
            case 2:
                return choiceSaveFolderActivity.provideFactory();
            case 3:
                return choiceSaveFolderActivity.provideStore();
            default:
                return choiceSaveFolderActivity.provideExtras();
        }
    }
}
