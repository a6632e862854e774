/*
 * Draws a list row whose label and icons follow the show-contacts preference. createViewHolder
 * inflates the shared simple text row. Each bind checks Preferences.isShowContacts: when it is
 * set, the row gets the alternate icon and the "only show contacts" alternate label; otherwise it
 * gets the default icon and the show-contacts label. Both branches write the label and both icons,
 * so no state from an earlier bind survives. The item's own click and context-menu hooks do
 * nothing.
 */
package com.evvitia.roboform.listableitems;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.preferences.Preferences;

public class ShowContactsListableItem extends ListableItem {

    /**
     * Empty: the item reacts to no click of its own.
     */
    @Override
    public void onClick(Context context) {
    }

    /**
     * Adds no entries, so no context menu appears for this row.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.simple_listview_textview, parent, false);
        return new ViewHolder(context, view);
    }


    public class ViewHolder extends BaseViewHolder<ShowContactsListableItem> {

        private ImageView leftIcon;
        private ImageView rightIcon;
        private TextView textView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
            // The label view id is taken from lib_util's R, while the icon ids come from the app's
            // R.
            textView = (TextView) itemView.findViewById(com.evvitia.lib_util.R.id.text);
        }

        @Override
        public void bind(ShowContactsListableItem item, RecyclerItemClickListener listener, int position) {
            super.bind(item, listener, position);

            Context context = this.context;

            // Checked on each bind rather than cached, so a refreshed list reflects the current
            // setting.
            if (Preferences.isShowContacts(context)) {
                applyAlternateIcons(context);
            }
            else {
                applyDefaultIcons(context);
            }
        }

        public void applyDefaultIcons(Context context) {
            // With resolveRefs true, the theme attribute is followed through to the drawable, so
            // value.resourceId can go straight to getDrawable. The same drawable is then placed on
            // both sides.
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.icon_show_contact, value, true);
            textView.setText(R.string.main_menu_show_contacts);
            leftIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
            rightIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
        }


        /**
         * Identical to applyDefaultIcons apart from the alternate theme attribute and label
         * string.
         */
        public void applyAlternateIcons(Context context) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.icon_show_contact_alternate, value, true);
            textView.setText(R.string.main_menu_onlyShowContacts_alternate);
            leftIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
            rightIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
        }
    }

}
