package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitia.roboform.listableitems.BlockedPasscardItem;

/**
 * Row of the blocked-domains list (layout item_with_action_btn): the item's name and its remove
 * button. Moved out of ListItemViewHolder, which held it as its viewType 0 beside three other rows.
 */
public final class BlockedPasscardViewHolder extends BaseViewHolder {
	public final BlockedPasscardItem payload;
	public final ImageButton primaryView;
	public final TextView extra;

	public BlockedPasscardViewHolder(BlockedPasscardItem item, Context context, View itemView) {
		// A null context falls back to the item view's own context.
		super((context == null ? itemView.getContext() : context), itemView);
		payload = item;
		// findViewById may return null, so bind checks the button before attaching a listener.
		primaryView =  (ImageButton) itemView.findViewById(R.id.remove);
		View nameToSetView = itemView.findViewById(R.id.name);
		extra = (TextView) nameToSetView;
	}

	@Override
	public final void bind(final Object item, final kotlin.jvm.functions.Function2 listener, final int n) {
		final BlockedPasscardItem blockedPasscardItem = (BlockedPasscardItem) item;
		blockedPasscardItem.getClass();
		super.bind(blockedPasscardItem, listener, n);
		// The name comes from the bound item,
		// with every "/" replaced by an empty string.
		String pathNoLast = (StringsKt.replace(BlockedPasscardItem.getPath(blockedPasscardItem), "/", "", false));
		((TextView) extra).setText(pathNoLast);

		final ImageButton removeButton = (ImageButton) primaryView;
		if (removeButton != null) {
			// The remove click hands the bound item's path to the item's presenter (the
			// blocked-list dialog), which deletes the entry and removes the row.
			removeButton.setOnClickListener(v -> {
				StateRestorable presenter = blockedPasscardItem.presenter;
				if (presenter != null) {
					Bundle params = new Bundle();
					params.putString("com.evvitia.roboform.listview.item.blockedpasscarditem.bundle_path",
        BlockedPasscardItem.getPath(blockedPasscardItem));
					presenter.restoreState3(params);
				}
			});
		}
	}
}
