/*
 * Models a history group header that shows only a title: it adds nothing to the context menu and
 * ignores file commands. Its ViewHolder binds the usual item click first and then puts the title
 * in its single text view.
 */
package com.evvitia.roboform.listableitems;

import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener;
import com.evvitia.roboform.listview.ListableItem;

public class HistoryGroupItem extends ListableItem {

    private String title;

    public HistoryGroupItem(String title) {
        this.title = title;
    }

    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {

    }

    /**
     * A group header stands for no file, so no file command reaches it.
     */
    @Override
    public void dispatchCommand(FileItemCommandsListener fic) {
    }


    public static class ViewHolder extends BaseViewHolder<HistoryGroupItem> {
        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text);
        }

        @Override
        public void bindItemClick(HistoryGroupItem item, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(item, listener, position);
            textView.setText(item.title);
        }
    }
}
