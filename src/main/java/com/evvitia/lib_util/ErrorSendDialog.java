/*
 * Offers to save or e-mail a crash report for an error message passed in through fragment
 * arguments. Both buttons hand the work to ExceptionsCatcher. Saving writes a report file and
 * finishes the host activity. Sending writes a crash dump, moves every stored dump into a send
 * folder and opens a mail chooser with them attached. After either action initDialog runs the
 * optional listener and dismisses the dialog, which cannot be cancelled any other way.
 */
package com.evvitia.lib_util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ErrorSendDialog extends BaseDialog {

  private String errorMessage;

  /**
   * The message travels in the arguments bundle so it survives recreation; onCreate reads it back
   * under the same key.
   */
  public static ErrorSendDialog withErrorMessage(String errorMessage) {
    ErrorSendDialog dialog = new ErrorSendDialog();
    Bundle args = new Bundle();
    args.putString("com.evvitia.roboform.error_message", errorMessage);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public String getDialogTag() {
    return "com.evvitia.roboform.error_send_dialog";
  }

  private OnClickButtonListener dismissListener = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Expects the arguments set by withErrorMessage; a dialog built with the plain constructor has
    // none.
    errorMessage = getArguments().getString("com.evvitia.roboform.error_message");

    super.onCreate(savedInstanceState);
  }

  /**
   * Runs the listener, if any, before dismissing; both buttons call this after their own action.
   */
  public void initDialog() {
    if (dismissListener != null) {
      dismissListener.onButtonClick();
      dismiss();
    } else {
      dismiss();
    }
  }

  /**
   * saveLogcatDump returns an empty string when nothing was written, so the toast with the path
   * appears only on success; the activity is finished either way.
   */
  public void saveReportToFile() {
    String fname = ExceptionsCatcher.saveLogcatDump(errorMessage) ;
    if (!fname.equals("")) {
      Toast.makeText(
          getActivity(),
          getActivity().getString(
              R.string.error_send_dialog_file_saved, fname), Toast.LENGTH_SHORT)
          .show();
    }
    getActivity().finish();
  }

  public void sendReportByEmail() {

    ArrayList<Uri> attachedFiles = new ArrayList<Uri>();
    String subject = getActivity().getString(
        R.string.error_send_mail_title);
    String log = ExceptionsCatcher.buildReport(errorMessage);

    // buildReport prefixes "[web]" when the log names a web view or Flash library, and the subject
    // then carries the same tag.
    if (log.contains("[web]")) {
      Tracer.logDebug("Dump filter", "filter catched");
      subject = "[web] " + subject;
    } else {
      Tracer.logDebug("Dump filter", "filter not catched");
    }

    if (!log.equals("")) {
      ExceptionsCatcher.writeCrashDump(log);
    }
    // Collects the dump just written along with any earlier ones. When the list is null (no
    // storage path) or empty, no mail is offered.
    attachedFiles = ExceptionsCatcher.collectCrashDumpUris();
    if (attachedFiles != null && attachedFiles.size() > 0) {
      Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
      send.putExtra(Intent.EXTRA_SUBJECT, subject);
      send.putExtra(Intent.EXTRA_EMAIL, new String[] { getActivity()
          .getString(R.string.report_email) });
      send.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
          attachedFiles);
      send.setType("text/plain");
      
      getActivity().startActivity(
          Intent.createChooser(send,
              getActivity().getString(R.string.error_send_dialog_send_mail)));
    }
    
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    LinearLayout fileLayout = (LinearLayout) View.inflate(getActivity(),
        R.layout.error_send_dialog, null);

    setTitleResource(R.string.error_send_dialog_title);

    setContentView(fileLayout);

    TextView tvFileName = (TextView) fileLayout.findViewById(R.id.caption);
    tvFileName.setText(errorMessage);

    setNegativeButton(R.string.error_send_dialog_save,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            saveReportToFile();
            initDialog();
          }
        });

    setPositiveButton(R.string.error_send_dialog_send,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            sendReportByEmail();
            initDialog();
          }
        });

    setCancelable(false);

    return view;
  }

  public void setOnErrorSendListener(OnClickButtonListener listener) {
    dismissListener = listener;
  }

}
