/*
 * Steps the selected search hit of a safenote fragment backward or forward on click. Both branches
 * first hide the keyboard, then read the current SearchModel from the fragment's search
 * controller. They replace it with a copy that differs only in selectedPosition. Nothing moves
 * while search is off or still in progress, or when it has fewer than two hits.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchController;

public final class  SearchNavClickListener implements View.OnClickListener {
    public final int direction;
    public final SafenoteFileFragment f;


    // 0 нужен, чтобы переходить по результатам назад, другое значение - вперед
    public SearchNavClickListener(SafenoteFileFragment fragment, int direction) {
        this.direction = direction;
        this.f = fragment;
    }

    @Override
    public final void onClick(View v) {
        int b = this.direction;
        SafenoteFileFragment fragment = this.f;
        switch (b) {
            case 0: {
                kotlinx.coroutines.sync.Mutex mutex = SafenoteFileFragment.renderMutex;
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(fragment.getActivity());
                SafenoteSearchController safenoteViewModel2 = fragment.getViewModel().searchController;
                SearchModel model = safenoteViewModel2.searchState;
                if (model.on && !model.progress && model.foundPositions.length > 1) {
                    String str = model.query;
                    // Clamped at 0 with no wrap-around: from position 0 the new state still
                    // selects 0, and it is still set.
                    int i2 = Math.max(0, model.selectedPosition - 1);
                    SearchModel model2 = safenoteViewModel2.searchState;
                    safenoteViewModel2.setSearchState(SearchModel.create(str, i2, model2.foundPositions, model2.on, model2.progress));
                }
                return;
            }

            default: {
                kotlinx.coroutines.sync.Mutex mutex = SafenoteFileFragment.renderMutex;
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(fragment.getActivity());
                SafenoteSearchController safenoteViewModel2 = fragment.getViewModel().searchController;
                SearchModel model = safenoteViewModel2.searchState;
                // Same guards as the backward branch, checked in two steps.
                if (model.on && !model.progress) {
                    int[] arr = model.foundPositions;
                    if (arr.length > 1) {
                        String str = model.query;
                        // Clamped at the last index: with 5 hits and position 4, the result stays
                        // 4.
                        int i2 = Math.min(model.selectedPosition + 1, arr.length - 1);
                        SearchModel model2 = safenoteViewModel2.searchState;
                        safenoteViewModel2.setSearchState(SearchModel.create(str, i2, model2.foundPositions, model2.on, model2.progress));
                    }
                }
            }
        }
    }
}
