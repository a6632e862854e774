/*
 * Connects an OTPFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's matching field, and attaches debounced click listeners that forward to
 * oAdvancedClicked, onSendByClicked and onExpirationTimeClicked. It keeps its own references to
 * the three clickable views so that unbind can remove their listeners. unbind nulls the fragment's
 * view fields and those references, and a second call throws.
 */
package com.evvitia.roboform.setup.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFEditText;

public class OTPFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect a repeated call.
   */
  private OTPFragment target;

  /**
   * The clickable views are kept separately because unbind clears the fragment's fields before it
   * detaches the listeners.
   */
  private View viewShowAdvanced;

  private View viewSendBy;

  private View viewExpirationTime;

  @UiThread
  public OTPFragment_ViewBinding(final OTPFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the layout lacks the id or
    // the view has another type.
    target.mOneTimePasswordDescription = Utils.findRequiredViewAsType(source, R.id.tvOneTimePasswordDescription, "field 'mOneTimePasswordDescription'", TextView.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mErrorTextView'", TextView.class);
    target.mOtpEdit = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'mOtpEdit'", RFEditText.class);
    view = Utils.findRequiredView(source, R.id.tvShowAdvanced, "field 'mShowAdvancedView' and method 'oAdvancedClicked'");
    target.mShowAdvancedView = view;
    viewShowAdvanced = view;
    // The debouncing listener drops a click that comes too soon after the previous one, which
    // limits repeated triggers of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oAdvancedClicked();
      }
    });
    target.mAdvancedView = Utils.findRequiredView(source, R.id.advancedView, "field 'mAdvancedView'");
    view = Utils.findRequiredView(source, R.id.rlSendByEmailSMS, "field 'mSendByView' and method 'onSendByClicked'");
    target.mSendByView = view;
    viewSendBy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendByClicked();
      }
    });
    target.mSendByDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tvSendByEmailDescription, "field 'mSendByDescriptionTextView'", TextView.class);
    target.mOtpExpirationTimeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tvExpirationTimeDescription, "field 'mOtpExpirationTimeDescriptionTextView'", TextView.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'headerImageView'", ImageView.class);
    // The expiration-time row has no fragment field; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.llExpirationTime, "method 'onExpirationTimeClicked'");
    viewExpirationTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpirationTimeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPFragment target = this.target;
    // The target is cleared before the fields are reset, so a repeated call fails here instead of
    // running on released references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneTimePasswordDescription = null;
    target.mErrorTextView = null;
    target.mOtpEdit = null;
    target.mShowAdvancedView = null;
    target.mAdvancedView = null;
    target.mSendByView = null;
    target.mSendByDescriptionTextView = null;
    target.mOtpExpirationTimeDescriptionTextView = null;
    target.headerImageView = null;

    viewShowAdvanced.setOnClickListener(null);
    viewShowAdvanced = null;
    viewSendBy.setOnClickListener(null);
    viewSendBy = null;
    viewExpirationTime.setOnClickListener(null);
    viewExpirationTime = null;
  }
}
