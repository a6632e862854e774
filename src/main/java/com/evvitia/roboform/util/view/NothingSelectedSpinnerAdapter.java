package com.evvitia.roboform.util.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * WRAPS AN EXISTING {@link SpinnerAdapter} AND ADDS A PROMPT VIEW FOR THE
 * "NOTHING SELECTED" SPINNER ITEM
 *
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
	
	/**
	 * Number of prompt rows placed before the wrapped items; the wrapped position is position -
	 * EXTRA.
	 */
	protected static final int EXTRA = 1;
	
	private SpinnerAdapter wrappedAdapter;
	private Context context;
	private int promptLayoutId;
	private int dropDownPromptLayoutId;
	private String prompt;
	private LayoutInflater inflater;

	/**
	 * Constructor without a dropdown layout for 'nothing selected'; an empty view
	 * is shown in the dropdown instead.
	 */
	public NothingSelectedSpinnerAdapter(SpinnerAdapter wrapped, int promptLayoutId, Context context) {
		// -1 marks that there is no dropdown prompt layout; getDropDownView then returns a blank
		// View.
		this(wrapped, promptLayoutId, -1, context);
	}

	/**
	 * Constructor specifying alternate dropdown resource for 'nothing
	 * selected'.
	 *
	 * @param wrapped
	 *            Wrapped SpinnerAdapter
	 * @param nothingSelectedLayout
	 *            Spinner layout resource in the form of:
	 *            android.R.layout.simple_spinner_item
	 * @param nothingSelectedDropdownLayout
	 *            Dropdown layout resource in the form of:
	 *            android.R.layout.simple_spinner_dropdown_item
	 */
	public NothingSelectedSpinnerAdapter(SpinnerAdapter wrapped, int nothingSelectedLayout,
										 int nothingSelectedDropdownLayout, Context context) {
		wrappedAdapter = wrapped;
		this.context = context;
		this.promptLayoutId = nothingSelectedLayout;
		this.dropDownPromptLayoutId = nothingSelectedDropdownLayout;
		inflater = LayoutInflater.from(context);
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	//
	// DELEGATE METHODS TO WRAPPED ADAPTER
	//
	@Override
	public int getCount() {
		// An empty wrapped adapter shows no prompt row either, which matches isEmpty.
		int count = wrappedAdapter.getCount();
		return count == 0 ? 0 : count + EXTRA;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : wrappedAdapter.getItem(position - EXTRA);
	}

	@Override
	public long getItemId(int position) {
		// The prompt row gets id -1.
		return position >= EXTRA
				? wrappedAdapter.getItemId(position - EXTRA)
				: position - EXTRA;
	}

	@Override
	public int getItemViewType(int position) {
		// Prompt and wrapped rows share one view type, so convertView may be of the other kind;
		// getView and getDropDownView pass null instead of reusing it.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return wrappedAdapter.isEmpty();
	}

	/**
	 * Position 0 is always the prompt, whether or not prompt text was set.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return position == 0 ? createPromptView(parent) : wrappedAdapter.getView(position - EXTRA, null,
				parent);
	}

	/**
	 * The prompt layout must contain a TextView with id android.R.id.text1.
	 */
	protected View createPromptView(ViewGroup parent) {
		View view = inflater.inflate(promptLayoutId, parent, false);
		TextView promptView = (TextView) view.findViewById(android.R.id.text1);
		promptView.setText(prompt);
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrappedAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrappedAdapter.unregisterDataSetObserver(observer);
	}

	//
	// THE PROMPT ITEM IS NEVER ENABLED
	//
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the prompt row at position 0 is disabled.
		return position != 0;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			return dropDownPromptLayoutId == -1 ? new View(context) : createDropDownPromptView(parent);
		} else {
			return wrappedAdapter.getDropDownView(position - EXTRA, null, parent);
		}
	}

	protected View createDropDownPromptView(ViewGroup parent) {
		return inflater.inflate(dropDownPromptLayoutId, parent, false);
	}
}
