package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityEmptyOrProgressFragment;

/**
 * Forwards view clicks to the fragment's action-button handler.
 */
public final class IdentityClickListener implements View.OnClickListener {

    public final int id;
    public final IdentityEmptyOrProgressFragment fragment;

    public IdentityClickListener(IdentityEmptyOrProgressFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // Both the 0 case and the default call the same method, so every id value ends in
        // onActionButtonClick.
        switch (this.id) {
            case 0:
                this.fragment.onActionButtonClick();
                break;
            default:
                this.fragment.onActionButtonClick();
        }

    }
}
