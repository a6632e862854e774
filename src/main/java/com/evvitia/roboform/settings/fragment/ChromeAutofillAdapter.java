package com.evvitia.roboform.settings.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.BindingInflater;
import unnamed.ChromeAutofillItemBinding;
import unnamed.ChromeAutofillViewHolder;
import unnamed.LayoutIds;

/**
 * ChromeAutofillFragment's list of third-party browsers: data is
 * the click lambda handed to each row.
 */
public final class ChromeAutofillAdapter extends BaseRecyclerAdapter {

    public Object data;

    public ChromeAutofillAdapter(Context context, Object data) {
        super(context);
        this.data = data;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewKind) {
        View vi;
        BaseViewHolder vh;
        ChromeAutofillItemBinding binding1 =
                (ChromeAutofillItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                LayoutIds.v_chrome_autofill_list_item,
                viewGroup,
                false);
        vh = new ChromeAutofillViewHolder(binding1);
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        if (holder instanceof ChromeAutofillViewHolder) {
            ChromeAutofillViewHolder cch = (ChromeAutofillViewHolder) holder;
            cch.setDisplayMode(getDisplayMode());
            cch.bindPackageInfo(
                    (String) items.get(position),
                    (kotlin.jvm.functions.Function2) data,
                    position
            );
        } else {
            super.bindItem(holder, position);
        }
    }
}
