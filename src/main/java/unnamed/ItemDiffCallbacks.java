package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** The item comparisons of the list adapters that diff their rows. */
public final class ItemDiffCallbacks {
    private ItemDiffCallbacks() {
    }

    /** Desktop-site-mode exceptions: one row per domain; its contents change with the mode. */
    public static final DiffUtil.ItemCallback<DesktopSiteModeOverride> desktopSiteModeExceptions =
            new DiffUtil.ItemCallback<DesktopSiteModeOverride>() {
                @Override
                public boolean areItemsTheSame(DesktopSiteModeOverride oldItem, DesktopSiteModeOverride newItem) {
                    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.domain, newItem.domain);
                }

                @Override
                public boolean areContentsTheSame(DesktopSiteModeOverride oldItem, DesktopSiteModeOverride newItem) {
                    return oldItem.equals(newItem);
                }
            };
}
