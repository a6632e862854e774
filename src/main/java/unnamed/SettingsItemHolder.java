package unnamed;

import com.evvitia.roboform.settings.adapter.DesktopSiteModeExceptionsAdapter;

public final class SettingsItemHolder extends BaseViewHolder2 {

    public final VListItemDesktopSiteModeExceptionBinding binding;
    /** The row's favicon load, cancelled when the row is bound again or recycled. */
    public kotlinx.coroutines.Job job;
    /** The address the row shows now. */
    public String url;
    public final DesktopSiteModeExceptionsAdapter adapter;

    public SettingsItemHolder(DesktopSiteModeExceptionsAdapter adapter, VListItemDesktopSiteModeExceptionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}
