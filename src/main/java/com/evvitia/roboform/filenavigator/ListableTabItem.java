/*
 * A tab fragment that hosts one HeadersListableTabItem as a child fragment and forwards most
 * FileListTabFragment calls to it. onCreateView builds a LinearLayout from the
 * activity_with_navigator layout and puts the child into its container_fragment view through the
 * child fragment manager. Context-menu listeners, the navigator page, refresh, reload, arguments
 * and the file-system provider all come from or go to that child.
 */
package com.evvitia.roboform.filenavigator;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.R;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.listview.FileListTabFragment;
import com.evvitia.roboform.listview.OnContextItemSelectListener;
import com.evvitia.roboform.web.WebBrowser;

public class ListableTabItem extends FileListTabFragment {
    private LinearLayout rootView;
    private LinearLayout fragmentContainer;
    private LinearLayout detailContainer;
    private int debugLevel = 0;

    /**
     * Created once per instance; the same object is placed again on each onCreateView and receives
     * every delegated call.
     */
    private HeadersListableTabItem headersTabItem = HeadersListableTabItem.create();

    public static ListableTabItem create(){
        return new ListableTabItem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class's hide-keyboard-on-pause setting for this tab.
        setHideKeyboardOnPause(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Tracer.logVerbose("file_list_navigator_debug", "parent onCreateView " + debugLevel);

        rootView = new LinearLayout(getActivity()) {
            {
                LayoutInflater.from(ListableTabItem.this.getActivity()).inflate(R.layout.activity_with_navigator, this);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Before any child view sees a touch, the web title is called when the host
                // activity's class is exactly WebBrowser and not a subclass; the event is then
                // handled as usual.
                if(ListableTabItem.this.getActivity() != null
                        && ListableTabItem.this.getActivity().getClass().equals(WebBrowser.class)){
                    ((WebBrowser) ListableTabItem.this.getActivity()).getWebTitle().k();
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        fragmentContainer = (LinearLayout) rootView.findViewById(R.id.container_fragment);
        detailContainer = (LinearLayout) rootView.findViewById(R.id.detail_container_fragment);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Both branches put headersTabItem into the main container under the same tag, whether or
        // not the layout has a detail container; replace drops any fragment already there.
        if (detailContainer != null) {
            transaction.replace(fragmentContainer.getId(), headersTabItem, "com.evvitia.roboform.headers_list_fragment")
                    .commit();
        } else {
            transaction.replace(fragmentContainer.getId(), headersTabItem, "com.evvitia.roboform.headers_list_fragment")
                    .commit();
        }


        return rootView;
    }

    public HeadersListableTabItem getHeadersTabItem() {
        return headersTabItem;
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public OnContextItemSelectListener getContextItemSelectListener(int menuId){
        return headersTabItem != null ? headersTabItem.getContextItemSelectListener(menuId) : null;
    }

    @Override
    public NavigatorPage getNavigatorPage() {
        // LOGINS is the fallback page when there is no child.
        return headersTabItem != null ? headersTabItem.getNavigatorPage() : NavigatorPage.LOGINS;
    }

    @Override
    public void refresh() {
        if(headersTabItem != null){
            headersTabItem.refresh();
        }
    }

    @Override
    public void reload() {
        if(headersTabItem != null){
            headersTabItem.reload();
        }
    }

    @Override
    public Bundle getFragmentArgs() {
        return headersTabItem.getFragmentArgs();
    }

    @Override
    public void setFileSystemProvider(FileSystemProvider fileSystemProvider) {
        headersTabItem.setFileSystemProvider(fileSystemProvider);
    }

    @Override
    public String getFragmentTag() {
        // Differs from the child's tag "com.evvitia.roboform.headers_list_fragment", so the two
        // fragments are looked up separately.
        return "com.evvitia.roboform.listable_tab_item";
    }
}
