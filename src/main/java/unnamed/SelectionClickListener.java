/*
 * Row click listener with two layouts chosen by constructor. Mode 0 holds its callbacks and an
 * ItemRowViewHolder directly, and mode 1 holds weak references and a CheckableItemBinding. A
 * non-null checked flag means selection: a click toggles the row checkbox, reports (key, new
 * state) to the selection function and updates the row background. With checked null the click
 * goes to the two-argument click function as (key, position).
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Pair;

public final class SelectionClickListener implements View.OnClickListener {

	/**
	 * Fixed at 0 or 1 by the constructor used; onClick treats any value other than 0 as mode 1.
	 */
	public final int mode;
	/**
	 * Only nullness matters; its true or false value is never read.
	 */
	public final Boolean checked;
	/** The row's binding: an ItemRowViewHolder in mode 0, a CheckableItemBinding in mode 1. */
	public final Object viewHolder;
	/**
	 * In mode 0 this is the selection function itself and may be null; in mode 1 it is a weak
	 * reference to that function.
	 */
	public final Object callback;
	public final String key;
	public final int position;
	/**
	 * Mode 0 holds a CondensedListFileViewHolder whose background follows the selection, and mode
	 * 1 holds a weak reference to the click function.
	 */
	public final Object fallbackCallback;
	/**
	 * Mode 0 holds the click function, and mode 1 holds a ListViewHolder whose background follows
	 * the selection.
	 */
	public final Object itemCallback;

	// mode 0
	public SelectionClickListener(Boolean checked, ItemRowViewHolder viewHolder, kotlin.jvm.functions.Function1 callback, String key, int position,
								  com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder fallbackCallback,
								  kotlin.jvm.functions.Function2 itemCallback) {

		this.mode = 0;
		this.checked = checked;
		this.viewHolder = viewHolder;
		this.callback = callback;
		this.key = key;
		this.position = position;
		this.fallbackCallback = fallbackCallback;
		this.itemCallback = itemCallback;
	}

	// mode 1
	public SelectionClickListener(Boolean checked, CheckableItemBinding viewHolder, WeakReference callback, String key, int position,
								  com.evvitia.roboform.dataproviders.viewholders.ListViewHolder itemCallback, WeakReference fallbackCallback) {

		this.mode = 1;
		this.checked = checked;
		this.viewHolder = viewHolder;
		this.callback = callback;
		this.key = key;
		this.position = position;
		this.itemCallback = itemCallback;
		this.fallbackCallback = fallbackCallback;
	}
	
	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		Object fallbackCallback = this.fallbackCallback;
		Object itemCallback = this.itemCallback;
		int position = this.position;
		String key = this.key;
		Object callback = this.callback;
		Object viewHolder = this.viewHolder;
		Boolean checked = this.checked;
		switch (mode) {
			case 0: {
				ItemRowViewHolder itemRowViewHolder = (ItemRowViewHolder) viewHolder;
				// The adapter's callbacks take the item alone (NavigatorListAdapter.callbacks).
				kotlin.jvm.functions.Function1 selectionListener = (kotlin.jvm.functions.Function1) callback;
				com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder condensedListFileViewHolder = (com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder) fallbackCallback;
				kotlin.jvm.functions.Function2 clickListener = (kotlin.jvm.functions.Function2) itemCallback;
				if (checked != null) {
					// The new state is the inverse of the checkbox's current state and is written
					// back before listeners run; an unchecked box gives true and sends (key,
					// true).
					boolean isChecked = !itemRowViewHolder.checkBox.isChecked();
					itemRowViewHolder.checkBox.setChecked(isChecked);
					if (selectionListener != null) {
						Boolean checkedValue = isChecked;
						selectionListener.invoke(new Pair<>(key, checkedValue));
					}
					// The background is updated even when no selection function is set.
					condensedListFileViewHolder.updateSelectionBackground(isChecked);
				}
				else {
					clickListener.invoke(key, position);
				}
				return;
			}

			default: {
				CheckableItemBinding checkableItemBinding = (CheckableItemBinding) viewHolder;
				WeakReference selectionListenerRef = (WeakReference) callback;
				com.evvitia.roboform.dataproviders.viewholders.ListViewHolder listViewHolder = (com.evvitia.roboform.dataproviders.viewholders.ListViewHolder) itemCallback;
				WeakReference clickListenerRef = (WeakReference) fallbackCallback;
				if (checked != null) {
					boolean isChecked = !checkableItemBinding.checkbox.isChecked();
					checkableItemBinding.checkbox.setChecked(isChecked);
					// The listener is read at click time; if the reference was cleared, the report
					// is skipped while the checkbox and background still change.
					kotlin.jvm.functions.Function1 selectionListener = (kotlin.jvm.functions.Function1) selectionListenerRef.get();
					if (selectionListener != null) {
						Boolean checkedValue = isChecked;
						selectionListener.invoke(new Pair<>(key, checkedValue));
					}
					listViewHolder.setSelectedBackground(isChecked);
				}
				else {
					// A cleared reference makes the click a no-op.
					kotlin.jvm.functions.Function2 clickListener = (kotlin.jvm.functions.Function2) clickListenerRef.get();
					if (clickListener != null) {
						clickListener.invoke(key, position);
					}
				}
				return;
			}
		}
	}
}
