package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.listableitems.DomainEquivItem;

/**
 * Row of the equivalent-domains list (layout domain_equiv_item): the item's group name and its
 * value. Built without a reference to the item; the bound item fills both texts.
 */
public final class DomainEquivItemViewHolder extends BaseViewHolder {
	public final TextView groupNameView;
	public final TextView valueView;

	public DomainEquivItemViewHolder(Context context, View itemView) {
		super(context, itemView);
		groupNameView = (TextView) itemView.findViewById(R.id.group_name);
		valueView = (TextView) itemView.findViewById(R.id.value);
	}

	@Override
	public final void bind(final Object item, final kotlin.jvm.functions.Function2 listener, final int n) {
		final DomainEquivItem domainEquivItem = (DomainEquivItem) item;
		super.bind(domainEquivItem, listener, n);
		groupNameView.setText(domainEquivItem.getGroupName());
		valueView.setText(domainEquivItem.getValue());
	}
}
