/*
 * Reacts to values delivered to an AllFilesExternalFragment. Kinds 0 and 2 pass a
 * FilesWithMatching result to showFiles. Kind 1 switches between the progress layout and the list
 * according to a loading flag. Any other kind shows an error_loading_data toast and brings the
 * list back.
 */
package unnamed;

import com.evvitia.roboform.autofillservice.vm.FilesWithMatching;

public final class MatchingFilesObserver implements ChangeListener
{
    public final int kind;
    
    public final AllFilesExternalFragment owner;

    @Override
    public final void onChanged(final Object o) {
        // 0 is View.VISIBLE; the 8 used below is View.GONE.
        int visibility = 0;
        switch (kind) {
            case 0: {
                final FilesWithMatching filesWithMatching = (FilesWithMatching)o;
                filesWithMatching.getClass();
                owner.showFiles(filesWithMatching);
                return;
            }
            case 1: {
                final boolean booleanValue = (Boolean)o;
                final AllFilesExternalFragment allFilesExternalFragment = owner;
                // While loading, the list is hidden and the progress layout shown; when loading is
                // done the order is reversed. After each call exactly one of the two is visible.
                if (booleanValue) {
                    allFilesExternalFragment.getBinding().recyclerContainer.setVisibility(8);
                    allFilesExternalFragment.getBinding().progressLayout.setVisibility(0);
                }
                else {
                    allFilesExternalFragment.getBinding().progressLayout.setVisibility(8);
                    allFilesExternalFragment.getBinding().recyclerContainer.setVisibility(visibility);
                }
                return;
            }
            case 2: {
                final FilesWithMatching filesWithMatching2 = (FilesWithMatching)o;
                filesWithMatching2.getClass();
                owner.showFiles(filesWithMatching2);
                return;
            }
            default: {
                ((kotlin.Unit)o).getClass();
                ToastHelper.showShortRes(owner.getContext(), StringResourceIds2.error_loading_data);
                owner.getBinding().progressLayout.setVisibility(8);
                owner.getBinding().recyclerContainer.setVisibility(visibility);
                return;
            }
        }
    }
    
    public MatchingFilesObserver(final AllFilesExternalFragment allFilesExternalFragment, final int kind) {
        this.kind = kind;
        this.owner = allFilesExternalFragment;
    }
}
