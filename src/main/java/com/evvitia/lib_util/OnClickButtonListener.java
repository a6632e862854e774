/*
 * No-argument callback that both error dialogs run after a button press.
 */
package com.evvitia.lib_util;

public interface OnClickButtonListener {
  
  public void onButtonClick();
  
}
