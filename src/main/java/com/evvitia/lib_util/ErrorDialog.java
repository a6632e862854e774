/*
 * Shows a non-cancelable error dialog whose title and message are set through the setters before
 * it is shown. Title, title resource, message and the finish flag are written to the
 * saved-instance bundle and read back in onCreateView, so a recreated dialog keeps its text. The
 * single OK button runs the optional listener, may finish the host activity, and then dismisses
 * the dialog.
 */
package com.evvitia.lib_util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorDialog extends BaseDialog {

  /**
   * When true, OK also finishes the hosting activity. setMessage, setMessageWithTitleRes and
   * setMessageWithTitle overwrite it, while setTitleAndMessage leaves it as it was.
   */
  private boolean finishActivityOnOk = true;

  private LinearLayout layout;
  /**
   * An explicit title wins; while it is null, onCreateView loads the text of titleResId instead.
   */
  private String title = null;
  private int titleResId = android.R.string.dialog_alert_title;
  private int iconResId = android.R.drawable.ic_dialog_alert;
  private String message = "";
  /**
   * Not written to the bundle, so a recreated dialog has no listener until one is set again.
   */
  private OnClickButtonListener clickListener;

  private static final String KEY_TITLE = "error_dialog_title";
  private static final String KEY_TITLE_RES_ID = "error_dialog_title_res_id";
  private static final String KEY_MESSAGE = "error_dialog_message";
  private static final String KEY_FINISH_ON_OK = "error_dialog_finish_on_ok";

  public ErrorDialog() {
    finishActivityOnOk = true;
  }

  public static ErrorDialog newInstance() {
    ErrorDialog dialog = new ErrorDialog();
    return dialog;
  }

  public void setMessage(String message, boolean finishActivityOnOk) {
    this.message = message;
    this.finishActivityOnOk = finishActivityOnOk;
  }

  public void setTitleAndMessage(String title, String message) {
    this.message = message;
    this.title = title;
  }

  /**
   * Clears any string title so that the resource id is the one shown.
   */
  public void setMessageWithTitleRes(int titleResId, String message, boolean finishActivityOnOk) {
    this.message = message;
    this.titleResId = titleResId;
    this.title = null;
    this.finishActivityOnOk = finishActivityOnOk;
  }

  public void setOnClickButtonListener(OnClickButtonListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setMessageWithTitle(
      String title, String message, boolean finishActivityOnOk) {
    this.message = message;
    this.title = title;
    this.finishActivityOnOk = finishActivityOnOk;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(KEY_TITLE, title);
    outState.putInt(KEY_TITLE_RES_ID, titleResId);
    outState.putString(KEY_MESSAGE, message);
    outState.putBoolean(KEY_FINISH_ON_OK, finishActivityOnOk);
  }

  @Override
  public String getDialogTag() {
    return "com.evvitia.lib_util.error_dialog_tag";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Restores only when the bundle came from onSaveInstanceState, which the message key marks;
    // otherwise the setter values stand.
    if (savedInstanceState != null && savedInstanceState.containsKey(KEY_MESSAGE)) {
      title = savedInstanceState.getString(KEY_TITLE);
      titleResId = savedInstanceState.getInt(KEY_TITLE_RES_ID, titleResId);
      message = savedInstanceState.getString(KEY_MESSAGE);
      finishActivityOnOk = savedInstanceState.getBoolean(KEY_FINISH_ON_OK, finishActivityOnOk);
    }

    layout = (LinearLayout) View.inflate(getActivity(), R.layout.error_dialog, null);

    // Once resolved here the title is a string, so later saves store that string and a restore no
    // longer needs the resource.
    if (title == null)
      title = getActivity().getString(titleResId);

    setTitle(title);
    setContentView(layout);

    TextView caption = (TextView) layout.findViewById(R.id.caption);
    caption.setText(message);

    setPositiveButton(android.R.string.ok, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onButtonClick();
        }
        // The listener runs before the activity is asked to finish.
        if (finishActivityOnOk)

          getActivity().finish();

        dismiss();
      }
    });
    setCancelable(false);

    return view;
  }

}
