/*
 * Edit text that reports every change of its size to one registered listener, after the superclass
 * has handled the new size.
 */
package com.evvitia.roboform.web;

import android.content.Context;
import android.util.AttributeSet;

import com.evvitia.roboform.uielements.RFEditText;

public class AdressBar extends RFEditText {
    private OnAdressBarSizeChangedListner listener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is read without a null check, so setListener has to be called before the
        // view is first sized.
        listener.onAdressBarSizeChanged();
    }

    public AdressBar(Context context) {
        super(context);
    }

    public AdressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdressBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public interface OnAdressBarSizeChangedListner {
        void onAdressBarSizeChanged();
    }

    public void setListener(OnAdressBarSizeChangedListner listener) {
        this.listener = listener;
    }
}
