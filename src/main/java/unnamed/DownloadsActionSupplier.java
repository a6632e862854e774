/*
 * Producer that defers a call to one of three DownloadsActivity getters until invoke, chosen by
 * caseId; the getter is called anew on every invoke.
 */
package unnamed;

import com.evvitia.roboform.web.download.DownloadsActivity;

public final class DownloadsActionSupplier implements Producer {
    public final int caseId;
    public final DownloadsActivity activity;

    public DownloadsActionSupplier(DownloadsActivity downloadsActivity, int i) {
        this.caseId = i;
        this.activity = downloadsActivity;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 3 map to getFirst, 1 and 4 to getSecond, and 2 or any other value to
        // getThird.
        switch (this.caseId) {
            case 0:
                return this.activity.getFirst();
            case 1:
                return this.activity.getSecond();
            case 2:
                return this.activity.getThird();
            case 3:
                return this.activity.getFirst();
            case 4:
                return this.activity.getSecond();
            default:
                return this.activity.getThird();
        }
    }
}
