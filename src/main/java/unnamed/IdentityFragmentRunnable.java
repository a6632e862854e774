/*
 * Runs one of two UI tasks on an IdentityInstanceFragment, chosen by action. With action 0 it
 * restyles the text views inside the toolbar's menu: it makes them white, removes any text
 * transformation and sets their text to the matching menu item title. Any other action asks the
 * root layout to reapply window insets, but only while the fragment is added. Both tasks read
 * fragment.binding each time it is needed and throw an uninitialized-property exception when it is
 * null.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;

import java.util.WeakHashMap;

public final class IdentityFragmentRunnable implements Runnable {
    /**
     * A value of 0 selects the toolbar restyle; every other value selects the insets request.
     */
    public final int action;
    public final IdentityInstanceFragment fragment;

    public IdentityFragmentRunnable(IdentityInstanceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        IdentityInstanceFragment identityInstanceFragment = this.fragment;
        switch (i) {
            case 0:
                IdentityBreachedItemBinding identityBreachedItemBinding = identityInstanceFragment.binding;
                if (identityBreachedItemBinding == null) {
                    // The call throws by itself, so the throw null after it is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Toolbar toolbar = identityBreachedItemBinding.toolbar;
                // Walks the toolbar's views down to the text views of its menu items: the
                // toolbar's view groups (its menu view), then their text view children.
                java.util.List<TextView> textViews = new java.util.ArrayList<>();
                // The walk goes only two levels deep: direct children of the toolbar, then the
                // children of those that are ViewGroups. Text views nested deeper are not
                // collected.
                for (View child : kotlin.sequences.SequencesKt.toList(androidx.core.view.ViewGroupKt.getChildren(toolbar))) {
                    if (child instanceof android.view.ViewGroup) {
                        for (View menuChild : kotlin.sequences.SequencesKt
                                .toList(androidx.core.view.ViewGroupKt.getChildren((android.view.ViewGroup)
                                child))) {
                            if (menuChild instanceof TextView) {
                                textViews.add((TextView) menuChild);
                            }
                        }
                    }
                }
                java.util.Iterator<TextView> iterator = textViews.iterator();
                while (iterator.hasNext()) {
                    TextView textView = iterator.next();
                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                    textView.setTextColor(-1);
                    // A null transformation method removes any transformation such as all-caps, so
                    // the title shows exactly as set below.
                    textView.setTransformationMethod(null);
                    IdentityBreachedItemBinding identityBreachedItemBinding2 = identityInstanceFragment.binding;
                    if (identityBreachedItemBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The text view's view id is used as the menu item id. When no item matches,
                    // or the item has no title, the text view keeps its current text.
                    MenuItem findItem = identityBreachedItemBinding2.toolbar.getMenu().findItem(textView.getId());
                    if (findItem != null) {
                        CharSequence title = findItem.getTitle();
                        if (title != null) {
                            textView.setText(title);
                        }
                    }
                }
                return;
            default:
                // The insets request is made only while the fragment is added.
                boolean active = identityInstanceFragment.isAdded();
                if (!active) {
                    return;
                }
                IdentityBreachedItemBinding identityBreachedItemBinding3 = identityInstanceFragment.binding;
                if (identityBreachedItemBinding3 != null) {
                    View view = identityBreachedItemBinding3.rootLayout;
                    // The insets request is dispatched from the root layout.
                    view.requestApplyInsets();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
