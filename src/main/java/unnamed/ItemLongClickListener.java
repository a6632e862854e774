/*
 * Long-click listener shared by three kinds of list row, where mode decides how callback and item
 * are cast. Modes 0 and 1 pass the item and row position to a two-argument function. The default
 * mode passes a TotpLoginFiledItem's path instead. Every mode reports the long click as consumed.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem;

public final class ItemLongClickListener implements View.OnLongClickListener {

	public final int mode;
	public final Object callback;
	public final Object item;
	public final int position;

	public ItemLongClickListener(Object callback, Object item, int position, int mode) {
		this.mode = mode;
		this.callback = callback;
		this.item = item;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View view) {
		int mode = this.mode;
		int position = this.position;
		Object item = this.item;
		Object viewModel = this.callback;
		switch (mode) {
			case 0: {
				kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2)viewModel;
				EmailItem emailItem = (EmailItem)item;
				// A null function turns the long click into a no-op, but true is still returned.
				if (function2 != null) {
					function2.invoke(emailItem, position);
				}

				break;
			}

			case 1: {
				kotlin.jvm.functions.Function2 function22 = (kotlin.jvm.functions.Function2)viewModel;
				LoginFieldItem loginFieldItem = (LoginFieldItem)item;
				if (function22 != null) {
					function22.invoke(loginFieldItem, position);
				}
				break;
			}

			default: {
				com.evvitia.roboform.tools.otpmanager.adapter.viewholder.TotpViewHolder totpViewHolder = (com.evvitia.roboform.tools.otpmanager.adapter.viewholder.TotpViewHolder)viewModel;
				TotpLoginFiledItem totpLoginFiledItem = (TotpLoginFiledItem)item;
				// The function is fetched from the view holder's fragmentRef at click time, and
				// the call is skipped when that returns null.
				kotlin.jvm.functions.Function2 function23 = (kotlin.jvm.functions.Function2) totpViewHolder.fragmentRef.get();
				if (function23 != null) {
					function23.invoke(totpLoginFiledItem.getPath(), position);
				}
			}
		}
		return true;
	}
}
