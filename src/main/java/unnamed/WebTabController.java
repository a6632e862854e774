package unnamed;

import com.evvitia.roboform.web.Tab;

public final class WebTabController extends BaseViewHolder2 {
    public Tab webPage;
    public final TabPreviewBinding owner;
    public final SelectIdentityCallback throttle;

    /**
     * The root view of the binding backs this holder; webPage starts null until assigned.
     */
    public WebTabController(TabPreviewBinding tabPreviewBinding) {
        super(tabPreviewBinding.root);
        this.owner = tabPreviewBinding;
        this.throttle = new SelectIdentityCallback(26, false);
    }
}
