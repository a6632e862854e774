package com.evvitia.roboform.util.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.ActivityLifecycleTracker;

import dev.tornelor.common.contextprovider.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.AuthLog;
import unnamed.LayoutIds;
import unnamed.Logger6;
import unnamed.SearchSettingsFragment;
import unnamed.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * SearchView with an optional settings button appended to the search plate, plus a receiver that
 * is registered only while the view is attached.
 */
public final class RfSearchView extends SearchView {

    public static final int DEFAULT_MODE = 0x0;

    public List types = EmptyList.INSTANCE;
    /**
     * A change of the local search settings repeats the current query, when there is one and the
     * settings button is shown.
     */
    public final BroadcastReceiver localSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                CharSequence query = getQuery();
                if (query != null && query.length() != 0 && (settingsView != null && settingsEnabled)) {
                    post(() -> {
                        AuthLog.logVerbose("RfSearchView", "onQueryTextChange " + getQuery());
                        // The query is logged before the optional listener is notified; without
                        // a listener, nothing else happens.
                        if (queryListener != null) {
                            queryListener.onQueryTextChange(getQuery().toString());
                        }
                    });
                }
            } catch (Throwable e) {
                Logger6.logErrorDetail("RfSearchView", e);
            }
        }
    };

    public SearchView.OnQueryTextListener queryListener;

    public ImageView searchButton;

    public AppCompatImageView settingsView;
    public boolean settingsEnabled;

    /**
     * True when a key in the map equals the class of getInputType() and one of that key's listed
     * values equals its variation. The class and variation fields are masked before comparing, so
     * an input type of 129 matches key 1 and value 128. The result does not depend on HashMap
     * iteration order.
     */
    public static final boolean isPasswordInputType(RfSearchView rfSearchView) {
        int[] iArr;
        final HashMap hashMap = new HashMap();
        hashMap.put(1, new int[]{128, 144, 224});
        hashMap.put(2, new int[]{16});
        Iterator it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            if ((rfSearchView.getInputType() & InputType.TYPE_MASK_CLASS) == intValue && (iArr = (int[]) hashMap.get(Integer.valueOf(intValue))) != null) {
                for (int i : iArr) {
                    if ((rfSearchView.getInputType() & InputType.TYPE_MASK_VARIATION) == i) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override // android.view.View
    public final void invalidate() {
        // Only addSettingsButton sets settingsView. The search button tint is copied on every
        // invalidate so the two icons stay matched. Once settingsView exists, searchButton must be
        // set too or this throws.
        ImageView imageView = this.settingsView;
        if (imageView != null) {
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            ImageView imageView2 = this.searchButton;
            if (imageView2 != null) {
                imageView.setImageTintList(imageView2.getImageTintList());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("searchButton");
                throw null;
            }
        }
        super.invalidate();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is ORed in so that options already set are kept.
        setImeOptions(getImeOptions() | 0x10000000);
        // Registered here and unregistered on detach, so each attach cycle holds exactly one
        // registration. Failures are logged rather than thrown.
        try {
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(this.localSearchReceiver, new IntentFilter("local_search_settings_v2"));
        } catch (Throwable th) {
            Logger6.logErrorDetail("RfSearchView", th);
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        try {
            LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(this.localSearchReceiver);
        } catch (Throwable th) {
            Logger6.logErrorDetail("RfSearchView", th);
        }
        super.onDetachedFromWindow();
    }

    @Override // androidx.appcompat.widget.SearchView
    public void setOnQueryTextListener(SearchView.OnQueryTextListener onQueryTextListener2) {
        if (onQueryTextListener2 != null) {
            // Kept so a settings change can repeat the query through the same listener.
            this.queryListener = onQueryTextListener2;
            super.setOnQueryTextListener(onQueryTextListener2);
            return;
        }
        this.queryListener = null;
        super.setOnQueryTextListener(null);
    }

    public final void setSettingsEnabled(boolean z) {
        // Stored even when the button does not exist, so a later addSettingsButton still honors
        // it.
        this.settingsEnabled = z;
        View view = this.settingsView;
        if (view != null) {
            if (view != null) {
                view.setVisibility(z ? View.VISIBLE : View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
        }
    }

    public final void setTypes(List<? extends FileType> list) {
        this.types = list;
    }

    /**
     * Context lookup order is current activity, then a.a(), then the view's own context. The
     * button is added only when that context is a androidx.fragment.app.FragmentActivity; otherwise settingsView stays null
     * and the other members skip it. Any failure is logged and leaves the search view without the
     * button.
     */
    public final void addSettingsButton() {
        try {
            Context requireContext = ActivityLifecycleTracker.getCurrentActivity();
            if (requireContext == null) {
                requireContext = a.a();
                if (requireContext == null) {
                    requireContext = getContext();
                }
            }
            if (requireContext instanceof androidx.fragment.app.FragmentActivity) {
                ViewGroup viewGroup = (LinearLayout) findViewById(ViewIds.search_plate);
                View view = LayoutInflater.from(getContext()).inflate(LayoutIds.v_search_settings, null);
                view.getClass();
                AppCompatImageView appCompatImageView = (AppCompatImageView) view;
                this.settingsView = appCompatImageView;
                appCompatImageView.setOnClickListener(v -> showSettings());
                View view1 = findViewById(ViewIds.search_button);
                view1.getClass();
                ImageView imageView = (ImageView) view1;
                this.searchButton = imageView;
                ImageView settingsImage = this.settingsView;
                if (settingsImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsImage.setImageTintList(imageView.getImageTintList());
                AppCompatImageView settingsButton = this.settingsView;
                if (settingsButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // Inserting at childCount appends the button after every existing child of the
                // plate.
                int childCount = viewGroup.getChildCount();
                // Wrap-content width, match-parent height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                layoutParams.gravity = 16;
                viewGroup.addView(settingsButton, childCount, layoutParams);
                View view2 = this.settingsView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // Mirrors setSettingsEnabled, so the button stays hidden unless it was already
                // enabled.
                view2.setVisibility(!settingsEnabled ? 8 : 0);
            }
        } catch (Throwable th) {
            Logger6.logErrorDetail("RfSearchView", th);
        }
    }

    /**
     * Opens the local search settings for this view's file types. Context lookup order: tracked
     * current activity, then the context provider, then the view's own context. Only a
     * FragmentActivity can show the sheet; any failure is logged.
     */
    public final void showSettings() {
        try {
            Context context2 = ActivityLifecycleTracker.getCurrentActivity();
            if (context2 == null) {
                context2 = a.a();
                if (context2 == null) {
                    context2 = getContext();
                }
            }
            if (context2 instanceof androidx.fragment.app.FragmentActivity) {
                SearchSettingsFragment settingsFragment = new SearchSettingsFragment();
                Bundle bundle = new Bundle();
                // The list is copied into a new ArrayList, so the sheet gets a Serializable
                // snapshot unaffected by later changes to types.
                bundle.putSerializable("filter_file_types_bundle", new ArrayList(this.types));
                settingsFragment.setArguments(bundle);
                settingsFragment.show(((androidx.fragment.app.FragmentActivity) context2).getSupportFragmentManager(), "bd6");
            }
        } catch (Throwable th) {
            Logger6.logErrorDetail("RfSearchView", th);
        }
    }

    public RfSearchView(Context context) {
        super(context, null);
        // This runs after the field initializers, so settingsEnabled is still false here and the
        // button starts hidden.
        addSettingsButton();
    }

    public RfSearchView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        addSettingsButton();
    }

    public RfSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addSettingsButton();
    }
}
