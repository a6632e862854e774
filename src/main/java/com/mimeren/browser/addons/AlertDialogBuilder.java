/*
 * Parcelable set of alert dialog settings, filled through chained setters on one side and read
 * field by field after unparceling on the other. Each button and the cancel action can carry a
 * PendingIntent, a Message, or both, in separate fields, while each button keeps a single text.
 * writeToParcel and the private parcel constructor must list the fields in the same order, because
 * the parcel is read back by position.
 */
package com.mimeren.browser.addons;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

/**
 * Parcelable description of an alert dialog, filled in the way
 * android.app.AlertDialog.Builder is.
 */
public class AlertDialogBuilder implements Parcelable {

    /**
     * Parcel uses this to rebuild instances; it delegates to the private parcel constructor.
     */
    public static final Parcelable.Creator<AlertDialogBuilder> CREATOR = new Creator<AlertDialogBuilder>() {

        @Override
        public AlertDialogBuilder createFromParcel(Parcel in) {
            return new AlertDialogBuilder(in);
        }

        @Override
        public AlertDialogBuilder[] newArray(int size) {
            return new AlertDialogBuilder[size];
        }

    };

    public Bitmap mIcon;

    public String mTitle;

    /**
     * RemoteViews, like mView, describes a layout that the receiving process can inflate.
     */
    public RemoteViews mCustomTitleView;

    public String mMessage;

    public String mPositiveButtonText;

    /**
     * Set by the PendingIntent overload of setPositiveButton; the Message overload fills
     * mPositiveButtonMessage instead.
     */
    public PendingIntent mPositiveButtonListener;

    public String mNegativeButtonText;

    public PendingIntent mNegativeButtonListener;

    public String mNeutralButtonText;

    public PendingIntent mNeutralButtonListener;

    /**
     * Starts false unless setCancelable is called.
     */
    public boolean mCancelable;

    public PendingIntent mOnCancelListener;

    public RemoteViews mView;

    /**
     * The message fields are set only by the Message overloads and travel as Parcelables.
     */
    public Message mPositiveButtonMessage;

    public Message mNegativeButtonMessage;

    public Message mNeutralButtonMessage;

    public Message mOnCancelMessage;

    /**
     * Leaves every object field null and mCancelable false.
     */
    public AlertDialogBuilder() {
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setCustomTitle(RemoteViews customTitleView) {
        mCustomTitleView = customTitleView;
        return this;
    }

    public AlertDialogBuilder setIcon(Bitmap icon) {
        mIcon = icon;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * Replaces the text but leaves any Message set by the other overload, so both callbacks may be
     * present.
     */
    public AlertDialogBuilder setNegativeButton(String text, PendingIntent listener) {
        mNegativeButtonText = text;
        mNegativeButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(String text, PendingIntent listener) {
        mNeutralButtonText = text;
        mNeutralButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(PendingIntent onCancelListener) {
        mOnCancelListener = onCancelListener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, PendingIntent listener) {
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AlertDialogBuilder setView(RemoteViews view) {
        mView = view;
        return this;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with flags 0; a null field writes a null marker and reads
        // back as null.
        dest.writeParcelable(mIcon, 0);
        dest.writeString(mTitle);
        dest.writeParcelable(mCustomTitleView, 0);
        dest.writeString(mMessage);
        dest.writeString(mPositiveButtonText);
        dest.writeParcelable(mPositiveButtonListener, 0);
        dest.writeString(mNegativeButtonText);
        dest.writeParcelable(mNegativeButtonListener, 0);
        dest.writeString(mNeutralButtonText);
        dest.writeParcelable(mNeutralButtonListener, 0);
        // The boolean is stored as an int: 1 for true, 0 for false.
        dest.writeInt(mCancelable ? 1 : 0);
        dest.writeParcelable(mOnCancelListener, 0);
        dest.writeParcelable(mView, 0);
        dest.writeParcelable(mPositiveButtonMessage, 0);
        dest.writeParcelable(mNegativeButtonMessage, 0);
        dest.writeParcelable(mNeutralButtonMessage, 0);
        dest.writeParcelable(mOnCancelMessage, 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    private AlertDialogBuilder(Parcel in) {
        // A null class loader uses the default loader, which can load the framework types stored
        // here.
        mIcon = (Bitmap) in.readParcelable(null);
        mTitle = in.readString();
        mCustomTitleView = in.readParcelable(null);
        mMessage = in.readString();
        mPositiveButtonText = in.readString();
        mPositiveButtonListener = in.readParcelable(null);
        mNegativeButtonText = in.readString();
        mNegativeButtonListener = in.readParcelable(null);
        mNeutralButtonText = in.readString();
        mNeutralButtonListener = in.readParcelable(null);
        // Only 1 reads as true; any other int gives false.
        mCancelable = in.readInt() == 1 ? true : false;
        mOnCancelListener = in.readParcelable(null);
        mView = in.readParcelable(null);
        mPositiveButtonMessage = in.readParcelable(null);
        mNegativeButtonMessage = in.readParcelable(null);
        mNeutralButtonMessage = in.readParcelable(null);
        mOnCancelMessage = in.readParcelable(null);
    }

    /**
     * Stored apart from the PendingIntent cancel listener, so both can be set.
     */
    public AlertDialogBuilder setOnCancelListener(Message mOnCancelMessage) {
        this.mOnCancelMessage = mOnCancelMessage;
        return this;
    }

    /**
     * The Message overloads share the text field with the PendingIntent overloads; whichever
     * setter runs last sets the text.
     */
    public AlertDialogBuilder setNegativeButton(String text, Message msg) {
        mNegativeButtonText = text;
        mNegativeButtonMessage = msg;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(String text, Message msg) {
        mNeutralButtonText = text;
        mNeutralButtonMessage = msg;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, Message msg) {
        mPositiveButtonText = text;
        mPositiveButtonMessage = msg;
        return this;
    }
}
