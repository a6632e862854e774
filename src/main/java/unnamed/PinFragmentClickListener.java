/*
 * Click listener bound to one LockPinFragment; every click calls pressUserEmail on it whatever
 * caseIndex was passed, and the clicked view is never consulted.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.main.ui.LockPinFragment;

    public final class PinFragmentClickListener implements View.OnClickListener {
        public final int caseIndex;
        public final LockPinFragment fragment;

        public PinFragmentClickListener(LockPinFragment lockPinFragment, int i) {
            this.caseIndex = i;
            this.fragment = lockPinFragment;
        }

        @Override
        public final void onClick(View view) {
            switch (caseIndex) {
                case 0:
                    fragment.pressUserEmail();
                    return;
                default:
                    fragment.pressUserEmail();
                    return;
            }
        }
    }
