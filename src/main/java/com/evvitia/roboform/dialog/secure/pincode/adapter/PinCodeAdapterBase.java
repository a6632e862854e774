/*
 * Holds the PIN model and the current PIN value that subclasses read when drawing circles, on top
 * of an AnimationDataSetObservable.
 */
package com.evvitia.roboform.dialog.secure.pincode.adapter;

import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeValue;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObservable;

public abstract class PinCodeAdapterBase extends AnimationDataSetObservable {
    private PinCodeValue value;
    private IPinCodeModel model;

    public PinCodeAdapterBase(IPinCodeModel model) {
        this.model = model;
    }

    /**
     * Until this is called getValue returns null, while the model is fixed at construction.
     */
    public void setValue(PinCodeValue value) {
        this.value = value;
    }

    public IPinCodeModel getModel() {
        return model;
    }

    public PinCodeValue getValue() {
        return value;
    }

}
