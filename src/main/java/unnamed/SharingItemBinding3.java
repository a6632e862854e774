/*
 * Binds a SharingFileViewModel to a list item layout of nine bound views. Eight LiveData sources
 * of the view model are registered at indices 0 to 7. When one of them changes, onFieldChange sets
 * dirty bit 1 << index. executeBindings later re-reads only the sources whose bits are set and
 * updates only the views that depend on them. requestRebind sets bit 512, which forces a full pass
 * and also attaches the two text watchers; bit 256 is in every view mask alongside 512, so it
 * refreshes all views but not the watchers.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel;

public final class SharingItemBinding3 extends DataBindingBase {
    /**
     * Maps the ids of two views that have no binding expression to slots 10 and 11 of the array
     * that mapBindings fills.
     */
    public static final SparseIntArray IDS_BY_INDEX;

    static {
        IDS_BY_INDEX = new SparseIntArray();
        IDS_BY_INDEX.put(ViewIds2.iconLayout, 10);
        IDS_BY_INDEX.put(ViewIds2.permissions_info, 11);
    }

    /**
     * Attached to nameView as its text watcher on a full rebind.
     */
    public final ReedSolomonDecoder longClickHandler;
    /**
     * Attached to tagsView as its text watcher on a full rebind.
     */
    public final ObjectBridge clickHandler;
    public SharingFileViewModel viewModel;
    /**
     * Bits 1 to 128 mark the eight LiveData sources by index and 512 marks a full rebind; the
     * field is always read and written under synchronized(this).
     */
    public long dirtyFlags;
    public final MultiAutoCompleteTextView tagsView;
    public final TextView nameView;
    public final AppCompatImageView actionIconView;
    public final TextView statusView;
    public final TextView sharedWithView;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final LinearLayout infoLayout;
    public final LinearLayout detailsLayout;

    public SharingItemBinding3(View root) {
        // 8 is the number of LiveData registration slots, matching indices 0 to 7 in
        // executeBindings and onFieldChange.
        super(8, root, null);
        // Fills 12 slots from the layout; slot 0 is a LinearLayout that is only used to clear its
        // tag.
        Object[] bindings = DataBindingBase.mapBindings(root, 12, null, IDS_BY_INDEX);

        MultiAutoCompleteTextView tagsView = (MultiAutoCompleteTextView) bindings[7];
        TextView nameView = (TextView) bindings[8];
        ImageView iconView = (ImageView) bindings[1];
        ConstraintLayout iconLayout = (ConstraintLayout) bindings[10];
        LinearLayout infoLayout = (LinearLayout) bindings[6];
        TextView permissionsInfoView = (TextView) bindings[11];
        TextView sharedWithView = (TextView) bindings[5];
        TextView statusView = (TextView) bindings[9];
        AppCompatImageView actionIconView = (AppCompatImageView) bindings[2];
        LinearLayout detailsLayout = (LinearLayout) bindings[4];
        TextView descriptionView = (TextView) bindings[3];

        this.tagsView = tagsView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.sharedWithView = sharedWithView;
        this.statusView = statusView;
        this.actionIconView = actionIconView;
        this.detailsLayout = detailsLayout;
        this.descriptionView = descriptionView;

        this.clickHandler = new ObjectBridge(11, this);
        this.longClickHandler = new ReedSolomonDecoder(12, this);
        // requestRebind below overwrites the -1 and leaves only bit 512 set, so the first
        // executeBindings is a full pass that includes the watchers.
        this.dirtyFlags = -1L;

        tagsView.setTag(null);
        nameView.setTag(null);
        iconView.setTag(null);
        infoLayout.setTag(null);
        LinearLayout content = (LinearLayout) bindings[0];
        content.setTag(null);
        sharedWithView.setTag(null);
        statusView.setTag(null);
        actionIconView.setTag(null);
        detailsLayout.setTag(null);
        descriptionView.setTag(null);

        setRootTag(root);
        // Must come after every view field is assigned, because the pass it schedules reads them
        // all.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change reported while the views are updating
            // sets a fresh bit and causes another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharingFileViewModel vm = this.viewModel;
        // Defaults are 0 (VISIBLE) and null. Each value is computed and applied under the same
        // mask, so a default never reaches a view whose bits are clear.
        int statusVisibility = 0;
        String sharedWithText = null;
        int tagsVisibility = 0;
        int nameVisibility = 0;
        String messageText = null;
        String tagsText = null;
        int descriptionVisibility = 0;
        Drawable iconRes = null;
        String descriptionText = null;
        Drawable actionIconRes = null;

        // 1023 covers bits 1 to 512. Every later mask is a subset of it, so with none of these
        // bits set, no source is read and no view is touched.
        if ((flags & 1023) != 0) {
            long mask = flags & 769;

            if (mask != 0) {
                ObjectWrapper2 live = vm != null ? vm.canShareLiveData : null;
                // Registering at index 0 ties this source's changes to dirty bit 1 through
                // onFieldChange; the other sources use indices 1 to 7 the same way.
                updateLiveDataRegistration(0, live);
                Boolean canShare = live != null ? (Boolean) live.getValue() : null;
                boolean canShareVal = DataBindingBase.safeUnbox(canShare);

                if (mask != 0) {
                    flags |= canShareVal ? 2048L : 1024L;
                }

                if (!canShareVal) {
                    // When canShare is false, statusView gets 8 (GONE); when it is true,
                    // statusView stays 0 (VISIBLE).
                    statusVisibility = 8;
                }
            }

            if ((flags & 770L) != 0) {
                ObjectWrapper2 live = vm != null ? vm.sharedInfoProgressLiveData : null;
                updateLiveDataRegistration(1, live);

                if (live != null) {
                    sharedWithText = (String) live.getValue();
                }
            }

            if ((flags & 772L) != 0) {
                ObjectWrapper2 live = vm != null ? vm.searchQueryLiveData : null;
                updateLiveDataRegistration(2, live);

                if (live != null) {
                    tagsText = (String) live.getValue();
                }
            }

            if ((flags & 776L) != 0) {
                ObjectWrapper2 live = vm != null ? vm.enabledLiveData : null;
                updateLiveDataRegistration(3, live);
                Boolean enabled = live != null ? (Boolean) live.getValue() : null;
                boolean enabledVal = DataBindingBase.safeUnbox(enabled);

                if ((flags & 776L) != 0) {
                    flags |= enabledVal ? 131072L : 65536L;
                }

                if (!enabledVal) {
                    // When enabled is false, detailsLayout is hidden rather than tagsView, because
                    // tagsVisibility is applied to detailsLayout below.
                    tagsVisibility = 8;
                }
            }

            if ((flags & 768L) != 0) {
                // lastQuery is a plain field, not LiveData, so it is re-read only on bit 256 or
                // 512, never on a source change.
                descriptionText = vm != null ? vm.lastQuery : null;
            }

            if ((flags & 784L) != 0) {
                ObjectWrapper2 live;
                if (vm != null) {
                    live = vm.errorEventLiveData;
                } else {
                    live = null;
                }

                updateLiveDataRegistration(4, live);
                Boolean errorVisible = live != null ? (Boolean) live.getValue() : null;
                boolean errorVisibleVal = DataBindingBase.safeUnbox(errorVisible);

                if ((flags & 784L) != 0) {
                    flags |= errorVisibleVal ? 8192L : 4096L;
                }

                if (!errorVisibleVal) {
                    // Worked case: errorEventLiveData changes, so onFieldChange(4, 0, ...) sets
                    // bit 16. 16 & 784 is non-zero, so the value is re-read here, and if it is
                    // false, infoLayout is set to GONE below.
                    descriptionVisibility = 8;
                }
            }

            if ((flags & 800L) != 0) {
                ObjectWrapper2 live = vm != null ? vm.recipientsSourceLiveData : null;
                updateLiveDataRegistration(5, live);

                if (live != null) {
                    iconRes = (Drawable) live.getValue();
                }
            }

            if ((flags & 832L) != 0) {
                ObjectWrapper2 live = vm != null ? vm.recipientsSourceAlias : null;
                updateLiveDataRegistration(6, live);

                if (live != null) {
                    actionIconRes = (Drawable) live.getValue();
                }
            }

            if ((flags & 896L) != 0) {
                ObjectWrapper2 live = vm != null ? vm.messageLiveData : null;
                updateLiveDataRegistration(7, live);

                if (live != null) {
                    messageText = (String) live.getValue();
                }

                // A null or empty message hides nameView, since TextUtils.isEmpty treats both
                // alike.
                boolean noMessage = TextUtils.isEmpty(messageText);

                if ((flags & 896L) != 0) {
                    flags |= noMessage ? 32768L : 16384L;
                }

                if (noMessage) {
                    nameVisibility = 8;
                }
            }
        }

        if ((flags & 772L) != 0) {
            DownloadTextUtils.setTextIfChanged(this.tagsView, tagsText);
        }

        // Only a full rebind (bit 512) attaches the watchers, so they are set once per
        // requestRebind and not on each value change.
        if ((flags & 512L) != 0) {
            TextWatcherBinding.setTextWatcher(this.tagsView, this.clickHandler);
            TextWatcherBinding.setTextWatcher(this.nameView, this.longClickHandler);
        }

        if ((flags & 896L) != 0) {
            DownloadTextUtils.setTextIfChanged(this.nameView, messageText);
            // The text and the visibility share mask 896, so both follow messageLiveData together.
            this.nameView.setVisibility(nameVisibility);
        }

        if ((flags & 800L) != 0) {
            this.iconView.setImageDrawable(iconRes);
        }

        if ((flags & 784L) != 0) {
            this.infoLayout.setVisibility(descriptionVisibility);
        }

        if ((flags & 770L) != 0) {
            DownloadTextUtils.setTextIfChanged(this.sharedWithView, sharedWithText);
        }

        if ((flags & 769L) != 0) {
            this.statusView.setVisibility(statusVisibility);
        }

        if ((flags & 832L) != 0) {
            this.actionIconView.setImageDrawable(actionIconRes);
        }

        if ((flags & 776L) != 0) {
            this.detailsLayout.setVisibility(tagsVisibility);
        }

        if ((flags & 768L) != 0) {
            DownloadTextUtils.setTextIfChanged(this.descriptionView, descriptionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int index, int flag, Object referent) {
        // index is the registration slot from executeBindings, and slot i with flag 0 ORs in bit 1
        // << i; e.g. index 5 sets 32, which mask 800 turns into an iconView update. Any other flag
        // or index marks nothing and returns false.
        switch (index) {
            case 0:
                ObjectWrapper2 data0 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        return true;
                    }
                }
                break;
            case 1:
                ObjectWrapper2 data1 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
                break;
            case 2:
                ObjectWrapper2 data2 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        return true;
                    }
                }
                break;
            case 3:
                ObjectWrapper2 data3 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                    }
                }
                break;
            case 4:
                ObjectWrapper2 data4 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                        return true;
                    }
                }
                break;
            case 5:
                ObjectWrapper2 data5 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                        return true;
                    }
                }
                break;
            case 6:
                ObjectWrapper2 data6 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                        return true;
                    }
                }
                break;
            case 7:
                ObjectWrapper2 data7 = (ObjectWrapper2) referent;
                if (flag == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
