/*
 * Creates an EmergencyCenterFragment whose arguments carry the tab id and, when given, the
 * fragment type as its enum ordinal.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.os.Bundle;

public abstract class EmergencyCenterFragmentFactory {
  public static EmergencyCenterFragment newInstance(long tabId, EmergencyCenterFragment.EmergencyCenterFragmentType type) {
      EmergencyCenterFragment fragment = new EmergencyCenterFragment();
      Bundle args = new Bundle();
      args.putLong("tab_id_bundle", tabId);
      // A null type leaves the key out of the bundle. Because the ordinal is stored, reordering
      // the enum constants changes which type a saved argument means.
      if(type != null) {
          args.putInt("emergency_center_fragment_bundle", type.ordinal());
      }
      fragment.setArguments(args);
      return fragment;
  }
}
