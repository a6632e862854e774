package unnamed;

import com.evvitia.roboform.settings.adapter.DesktopSiteModeExceptionsAdapter;

public final class SettingsItemHolder extends BaseViewHolder2 {

    public final ViewDataBinding model;
    public kotlinx.coroutines.Job item;
    public String title;
    public final DesktopSiteModeExceptionsAdapter adapter;

    public SettingsItemHolder(DesktopSiteModeExceptionsAdapter adapter, ViewDataBinding model) {
        super(model.root);
        this.model = model;
        this.adapter = adapter;
    }
}
