/*
 * Routes two WhitelistFragment events through one callback, picked by kind. Kind 0 takes a
 * whitelist entry and opens an edit bottom sheet for it. Any other kind takes the current list of
 * entries and shows it. Both paths act on the fragment given at construction and return
 * kotlin.Unit.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.adblock.WhitelistEditBottomSheet;
import com.evvitia.roboform.settings.adblock.WhitelistFragment;
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.List;

import kotlin.Pair;

public final class AdblockWhitelistCallback implements Callback4 {
    /**
     * Fixed when the callback is built: 0 selects the edit path and every other value selects the
     * list path.
     */
    public final int kind;
    public final WhitelistFragment fragment;

    public AdblockWhitelistCallback(WhitelistFragment whitelistFragment, int i) {
        this.kind = i;
        this.fragment = whitelistFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        WhitelistFragment whitelistFragment = this.fragment;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The entry is null-checked by getClass(), so a null argument throws before any
                // sheet is built.
                AdblockWhitelistEntry adblockWhitelistEntry = (AdblockWhitelistEntry) obj;
                adblockWhitelistEntry.getClass();
                // The host is cast to SettingsActivity, so a host of another type throws
                // ClassCastException. With no host, the click is dropped and no sheet opens.
                ProtectedFragmentsActivity protectedFragmentsActivity = (SettingsActivity) whitelistFragment.getHostActivity();
                if (protectedFragmentsActivity != null) {
                    WhitelistEditBottomSheet whitelistEditBottomSheet = new WhitelistEditBottomSheet();
                    whitelistEditBottomSheet.setArguments(UrlResolver.bundleOf(new Pair<>("arg_entry", adblockWhitelistEntry)));
                    protectedFragmentsActivity.showWhitelistSheet(whitelistEditBottomSheet);
                }
                return unit;
            default:
                List list = (List) obj;
                AsyncListAdapter asyncListAdapter = whitelistFragment.adblockWhitelistAdapter;
                if (asyncListAdapter == null) {
                    // Reached when adblockWhitelistAdapter was never assigned: the Kotlin helper
                    // throws, so the list is never submitted.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adblockWhitelistAdapter");
                    throw null;
                }
                asyncListAdapter.submitList(list);
                WhitelistBinding whitelistBinding = whitelistFragment.binding;
                whitelistBinding.getClass();
                View view = whitelistBinding.emptyView;
                view.getClass();
                // 0 is View.VISIBLE and 8 is View.GONE. An empty list shows only emptyView and a
                // non-empty list shows only contentView, so exactly one of the two is visible.
                view.setVisibility(list.isEmpty() ? 0 : 8);
                WhitelistBinding whitelistBinding2 = whitelistFragment.binding;
                whitelistBinding2.getClass();
                View view2 = whitelistBinding2.contentView;
                view2.getClass();
                view2.setVisibility(!list.isEmpty() ? 0 : 8);
                return unit;
        }
    }
}
