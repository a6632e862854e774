package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.R;

/**
 * The binding of d_web_page_menu (WebPageMenuFragment): the page menu's rows, numbered by the
 * action each sends, its switches and the page translation and web archive texts. No variables.
 */
public class WebPageMenuBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.translate_page_languages, 1);
        VIEW_ID_MAP.put(R.id.translation_language_title, 2);
        VIEW_ID_MAP.put(R.id.translate_page_switch, 3);
        VIEW_ID_MAP.put(R.id.find_on_page, 4);
        VIEW_ID_MAP.put(R.id.desktop_page, 5);
        VIEW_ID_MAP.put(R.id.desktop_page_switch, 6);
        VIEW_ID_MAP.put(R.id.listen_page, 7);
        VIEW_ID_MAP.put(R.id.save_login, 8);
        VIEW_ID_MAP.put(R.id.save_bookmark, 9);
        VIEW_ID_MAP.put(R.id.print, 10);
        VIEW_ID_MAP.put(R.id.save_page, 11);
        VIEW_ID_MAP.put(R.id.generate_password, 12);
        VIEW_ID_MAP.put(R.id.clear_browsing_data, 13);
        VIEW_ID_MAP.put(R.id.private_mode, 14);
        VIEW_ID_MAP.put(R.id.private_mode_switch, 15);
        VIEW_ID_MAP.put(R.id.ad_blocker, 16);
        VIEW_ID_MAP.put(R.id.ad_blocker_switch, 17);
        VIEW_ID_MAP.put(R.id.scan_qr_code, 18);
        VIEW_ID_MAP.put(R.id.zoom, 19);
        VIEW_ID_MAP.put(R.id.save_page_divider, 20);
        VIEW_ID_MAP.put(R.id.load_error_open_from_web_archive, 21);
        VIEW_ID_MAP.put(R.id.load_error_open_from_web_archive_title, 22);
        VIEW_ID_MAP.put(R.id.reader_mode, 23);
    }

    public final View actionItem0;
    public final TextView translationSummaryText;
    public final SwitchCompat pageTranslationSwitch;
    public final View actionItem2;
    public final View actionItem3;
    public final SwitchCompat desktopModeSwitch;
    public final View actionItem4;
    public final View saveLoginItem;
    public final View bookmarkLoginItem;
    public final View printItem;
    public final View extraItem;
    public final View actionItem9;
    public final View actionItem10;
    public final View actionItem11;
    public final SwitchCompat privateModeSwitch;
    public final View actionItem12;
    public final SwitchCompat adblockerSwitch;
    public final View actionItem13;
    public final View actionItem14;
    public final View webArchiveLoadErrorItem;
    public final View actionItem15;
    public final TextView webArchiveSnapshotText;
    public final View actionItem16;
    private long dirtyFlags = -1L;

    public WebPageMenuBinding(View root) {
        this(root, mapBindings(root, 24, null, VIEW_ID_MAP));
    }

    private WebPageMenuBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.actionItem0 = (View) bindings[1];
        this.translationSummaryText = (TextView) bindings[2];
        this.pageTranslationSwitch = (SwitchCompat) bindings[3];
        this.actionItem2 = (View) bindings[4];
        this.actionItem3 = (View) bindings[5];
        this.desktopModeSwitch = (SwitchCompat) bindings[6];
        this.actionItem4 = (View) bindings[7];
        this.saveLoginItem = (View) bindings[8];
        this.bookmarkLoginItem = (View) bindings[9];
        this.printItem = (View) bindings[10];
        this.extraItem = (View) bindings[11];
        this.actionItem9 = (View) bindings[12];
        this.actionItem10 = (View) bindings[13];
        this.actionItem11 = (View) bindings[14];
        this.privateModeSwitch = (SwitchCompat) bindings[15];
        this.actionItem12 = (View) bindings[16];
        this.adblockerSwitch = (SwitchCompat) bindings[17];
        this.actionItem13 = (View) bindings[18];
        this.actionItem14 = (View) bindings[19];
        this.webArchiveLoadErrorItem = (View) bindings[20];
        this.actionItem15 = (View) bindings[21];
        this.webArchiveSnapshotText = (TextView) bindings[22];
        this.actionItem16 = (View) bindings[23];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
