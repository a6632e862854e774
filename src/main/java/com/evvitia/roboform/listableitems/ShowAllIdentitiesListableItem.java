/*
 * Draws a list row with two looks, chosen by the show-all-identities preference. createViewHolder
 * inflates a simple text row with an icon on each side. Each bind reads
 * Preferences.isShowAllIdentities and calls applyAlternateIcons when it is set, or
 * applyDefaultIcons otherwise. Both apply methods set the label and put the same theme drawable
 * into both icons, so a recycled row is fully rewritten on every bind. The item's own click and
 * context-menu hooks are empty.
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

public class ShowAllIdentitiesListableItem extends ListableItem  {


    /**
     * Empty: clicking the item runs no code of its own here.
     */
    @Override
    public void onClick(Context context) {
    }

    /**
     * Adds nothing, so the row has no context menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.simple_listview_textview, parent, false);
        return new ShowAllIdentitiesListableItem.ViewHolder(context, view);
    }


    public class ViewHolder extends BaseViewHolder<ShowAllIdentitiesListableItem> {

        private ImageView leftIcon;
        private ImageView rightIcon;
        private TextView textView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
            // The text view id comes from the lib_util R class, while the icon ids come from the
            // app's R.
            textView = (TextView) itemView.findViewById(com.evvitia.lib_util.R.id.text);
        }

        @Override
        public void bind(ShowAllIdentitiesListableItem item, RecyclerItemClickListener listener, int position) {
            super.bind(item, listener, position);

            Context context = this.context;

            // The preference is read on every bind, so rebinding the list after the setting
            // changes switches the row's look.
            if (Preferences.isShowAllIdentities(context)) {
                applyAlternateIcons(context);
            }
            else {
                applyDefaultIcons(context);
            }
        }

        public void applyDefaultIcons(Context context) {
            // resolveAttribute with resolveRefs true follows the theme attribute through to the
            // drawable, so value.resourceId is the drawable id used for both icons.
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.icon_show_contact, value, true);
            textView.setText(2131756121);
            leftIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
            rightIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
        }


        /**
         * Same steps as applyDefaultIcons; only the theme attribute and the label resource differ.
         */
        public void applyAlternateIcons(Context context) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.icon_show_contact_alternate, value, true);
            textView.setText(2131755542);
            leftIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
            rightIcon.setImageDrawable(context.getResources().getDrawable(value.resourceId));
        }
    }


}
