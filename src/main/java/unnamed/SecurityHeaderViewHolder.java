package unnamed;

import android.view.View;

/**
 * Holder of a reused-password group's header row (SecurityCenterAdapter, mode 1).
 */
public final class SecurityHeaderViewHolder extends BaseViewHolder2 {

    public SecurityHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
