/*
 * Activity that shows one identity, picking its host fragment by screen width: a split-pane host
 * at 600dp or more, and a full-screen fragment below that. refreshFragment makes the choice and
 * runs again when secure protection finishes and when the configuration changes. The back key and
 * the Up button first pop the tablet host's child back stack and otherwise close the activity. A
 * wide-screen launch flagged open_in_web_view closes at once. Callbacks from the identity list
 * rewrite path_extra on the intent and reopen the full-screen fragment, or start the instance
 * editor.
 */
package com.evvitia.roboform.files_activities;

import unnamed.ThrowHelpers2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.WindowSizeUtils;

import com.evvitia.roboform.secure.LoginHolder;
import unnamed.EditInstanceIntents;
import unnamed.IdentityHostFragmentTypeC;
import unnamed.IdentityScreenFragment;
import unnamed.LayoutIds;
import unnamed.StringFormatter;
import unnamed.ViewIds2;

public final class IdentityActivity extends ProtectedFragmentsActivity implements IdentityFragment.IdentityFragmentListener {
    public static final int DEFAULT_INT;
    /**
     * Set once the activity has closed itself for the web-view case; from then on, refreshes do
     * nothing.
     */
    public boolean openedInWebView;
    /**
     * Set when the result for request code 23 arrives, and kept across recreation under the
     * after_cache_update key.
     */
    public boolean afterCacheUpdate;

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public final String getLogTag() {
        return "IdentityActivity";
    }

    @Override
    public final boolean handleKeyEvent(final int keyCode, final KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. If the container holds an
        // IdentityTabletHostFragment whose child manager has back-stack entries, one entry is
        // popped; in every other case the activity finishes. Either way the event is reported as
        // handled.
        if (keyCode == 4) {
            final Fragment fragment = this.getSupportFragmentManager().findFragmentById(ViewIds2.container);
            IdentityTabletHostFragment hostFragment;
            if (fragment instanceof IdentityTabletHostFragment) {
                hostFragment = (IdentityTabletHostFragment) fragment;
            } else {
                hostFragment = null;
            }
            if (hostFragment != null) {
                final FragmentManager childManager = hostFragment.getChildFragmentManager();
                if (childManager != null) {
                    if (childManager.getBackStackEntryCount() > 0) {
                        childManager.popBackStack();
                        return true;
                    }
                    this.finish();
                    return true;
                }
            }
            this.finish();
            return true;
        }
        // Any other key returns false, so it is handled elsewhere.
        return false;
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // Skipped after the web-view close so that a finishing activity gets no fragment;
        // otherwise, true opens a host even when the container is empty.
        if (this.openedInWebView) {
            return;
        }
        this.refreshFragment(true);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 23 marks the activity as coming back from a cache update.
        if (requestCode == 23) {
            if (intent != null) {
                intent.getStringExtra("com.roboform.extra.FILENAME");
            }
            this.afterCacheUpdate = true;
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        configuration.getClass();
        super.onConfigurationChanged(configuration);
        // A rotation or resize can cross the 600dp line, so the host choice is made again; false
        // leaves an empty container empty.
        this.refreshFragment(false);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // The full-screen identity list hands its instance taps, identity picks and renames to this activity
        // (added before super.onCreate, which attaches a list restored from saved state).
        this.getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            if (fragment instanceof IdentityFragment) ((IdentityFragment) fragment).setListener(this);
        });
        super.onCreate(bundle);
        this.setContentView(LayoutIds.a_identity);
        final Intent intent = this.getIntent();
        intent.getStringExtra("path_extra");
        if (intent.hasExtra("BUNDLE_FILE_ITEM")) {
            final FileItem fileItem = (FileItem) intent.getParcelableExtra("BUNDLE_FILE_ITEM");
        }
        boolean isWideScreen = false;
        // Screens 600dp wide or wider count as wide, the same threshold that refreshFragment uses.
        if (WindowSizeUtils.getScreenSizeDp(this).width >= 600) {
            isWideScreen = true;
        }
        // On a wide screen, an identity meant for the web view is not shown here: the activity
        // marks itself and finishes.
        if (isWideScreen && this.getIntent().getBooleanExtra("open_in_web_view", false)) {
            this.openedInWebView = true;
            this.finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        menuItem.getClass();
        // The Up button follows the same rule as the back key: pop the tablet host's child back
        // stack if it has entries, otherwise finish.
        if (menuItem.getItemId() == android.R.id.home) {
            final Fragment fragment = this.getSupportFragmentManager().findFragmentById(ViewIds2.container);
            IdentityTabletHostFragment hostFragment;
            if (fragment instanceof IdentityTabletHostFragment) {
                hostFragment = (IdentityTabletHostFragment) fragment;
            } else {
                hostFragment = null;
            }
            if (hostFragment != null) {
                final FragmentManager childManager = hostFragment.getChildFragmentManager();
                if (childManager != null) {
                    if (childManager.getBackStackEntryCount() > 0) {
                        childManager.popBackStack();
                        return true;
                    }
                    this.finish();
                    return true;
                }
            }
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onRestoreInstanceState(final Bundle bundle) {
        bundle.getClass();
        super.onRestoreInstanceState(bundle);
        // Absent from the bundle, the flag restores as false.
        this.afterCacheUpdate = bundle.getBoolean("after_cache_update", false);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        bundle.getClass();
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("after_cache_update", this.afterCacheUpdate);
    }

    /**
     * Takes the tab id from the intent (0 when absent) and the path from path_extra (empty when
     * absent), builds the host fragment, and replaces the container's fragment with it. true
     * builds the split-pane host with just the tab and path arguments; false builds the
     * full-screen fragment with extra arguments.
     */
    public final void openTabFragment(final boolean splitPane) {
        final long longExtra = this.getIntent().getLongExtra("IdentityActivity.TAB_ID", 0L);
        String stringExtra;
        if ((stringExtra = this.getIntent().getStringExtra("path_extra")) == null) {
            stringExtra = "";
        }
        BaseFragment fragment;
        if (splitPane) {
            fragment = new IdentityHostFragmentTypeC();
            fragment.setArguments(StringFormatter.bundleOf(longExtra, "FileItemsFragment.Bundle.TAB_ID", "FILE_ITEM_PATH", stringExtra));
        }
        else {
            fragment = new IdentityScreenFragment();
            final Bundle args = StringFormatter.bundleOf(longExtra, "FileItemsFragment.Bundle.TAB_ID", "FILE_ITEM_PATH", stringExtra);
            // IdentityFragment reads the identity and the tab under its own keys (newInstance's).
            args.putParcelable("file_item_bundle", FileItem.Companion.newFileItemFromPath(stringExtra));
            args.putLong("tab_id_bundle", longExtra);
            fragment.setArguments(args);
        }
        this.replaceFragment(fragment);
    }

    /** A tapped instance opens in the instance editor, as the identity flow's openEditInstance opens it. */
    @Override
    public final void onInstanceSelected(final FileItem identityFile, final IdentityInstance instance) {
        this.startActivity(EditInstanceIntents.createEditIntent(this, identityFile, instance.getGroupName(), instance.getInstanceName()));
    }

    /** The identity picked in the selector is shown in place of this one. */
    @Override
    public final void onFileSelected(final FileItem identityFile) {
        // openTabFragment reads the path from the intent, so rewriting path_extra makes this open,
        // and any later refresh, show the picked identity.
        this.getIntent().putExtra("path_extra", identityFile.path);
        // Always full screen here, even on a wide screen; the next refresh there finds FULL_SCREEN
        // with a wide width and switches to the split pane.
        this.openTabFragment(false);
    }

    /** The renamed identity is shown under its new path. */
    @Override
    public final void onFileRenamed(final String newFilePath) {
        // As with a picked identity, the intent now carries the new path, so later refreshes also
        // rebuild from it.
        this.getIntent().putExtra("path_extra", newFilePath);
        this.openTabFragment(false);
    }

    /**
     * Works out which host the container holds and whether it fits the width, then keeps it or
     * opens the other one. Example: at 700dp a FULL_SCREEN host matches no keep rule, so the split
     * pane opens; at 400dp the same host is kept.
     */
    public final void refreshFragment(final boolean openIfNone) {
        // Does nothing while logged out, or once the activity has closed for the
        // web view.
        if (LoginHolder.getInstance().isLoggedIn()) {
            if (!this.openedInWebView) {
                final boolean isWideScreen = WindowSizeUtils.getScreenSizeDp(this).width >= 600;
                // Repeats onCreate's web-view check, because the width can change after the
                // activity is created.
                if (isWideScreen && this.getIntent().getBooleanExtra("open_in_web_view", false)) {
                    this.openedInWebView = true;
                    this.finish();
                    return;
                }
                final Fragment fragment = this.getSupportFragmentManager().findFragmentById(ViewIds2.container);
                IdentityActivityFragmentRefreshPolicy.CurrentHost currentHost;
                if (fragment == null) {
                    currentHost = IdentityActivityFragmentRefreshPolicy.CurrentHost.NONE;
                }
                else if (fragment instanceof IdentityHostFragmentTypeC) {
                    currentHost = IdentityActivityFragmentRefreshPolicy.CurrentHost.SPLIT_PANE;
                }
                else if (fragment instanceof IdentityScreenFragment) {
                    currentHost = IdentityActivityFragmentRefreshPolicy.CurrentHost.FULL_SCREEN;
                }
                else {
                    // A fragment of any other class is never kept; it is always replaced by the
                    // host that fits the width.
                    currentHost = IdentityActivityFragmentRefreshPolicy.CurrentHost.OTHER;
                }
                // The current host is kept when it already matches the screen width
                IdentityActivityFragmentRefreshPolicy.Action action;
                // An empty container stays empty unless openIfNone is set; with openIfNone it
                // falls through to the width rules below.
                if (currentHost == IdentityActivityFragmentRefreshPolicy.CurrentHost.NONE && !openIfNone) {
                    action = IdentityActivityFragmentRefreshPolicy.Action.KEEP_CURRENT;
                }
                else if (currentHost == IdentityActivityFragmentRefreshPolicy.CurrentHost.SPLIT_PANE && isWideScreen) {
                    action = IdentityActivityFragmentRefreshPolicy.Action.KEEP_CURRENT;
                }
                else if (currentHost == IdentityActivityFragmentRefreshPolicy.CurrentHost.FULL_SCREEN && !isWideScreen) {
                    action = IdentityActivityFragmentRefreshPolicy.Action.KEEP_CURRENT;
                }
                else if (isWideScreen) {
                    action = IdentityActivityFragmentRefreshPolicy.Action.OPEN_SPLIT_PANE;
                }
                else {
                    action = IdentityActivityFragmentRefreshPolicy.Action.OPEN_FULL_SCREEN;
                }
                // Ordinals 0, 1 and 2 keep the host, open full screen and open the split pane, so
                // this dispatch depends on Action's declaration order.
                switch (action.ordinal()) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        this.openTabFragment(false);
                        break;
                    }
                    case 2: {
                        this.openTabFragment(true);
                        break;
                    }
                    default: {
                        // Any other ordinal throws.
                        ThrowHelpers2.throwNoBranchMatched();
                        break;
                    }
                }
            }
        }
    }
}
