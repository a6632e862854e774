/*
 * Formats a millisecond duration as whole minutes or seconds through string resources.
 */
package com.evvitia.lib_util;

import android.content.Context;

public class TimeTextConverter {

  public static String formatMinutes(Context ctx, long timeMillis) {
    // Integer division truncates, so 119999 ms gives 1.
    long sec = timeMillis / 60000;
    return String.format(ctx.getString(R.string.time_min), sec);
  }

  public static String formatSeconds(Context ctx, long timeMillis) {
    long sec = timeMillis / 1000;
    return String.format(ctx.getString(R.string.time_sec), sec);
  }

  public static boolean isAtLeastOneMinute(long timeSMillis) {
    // True from 60000 ms upward; negative durations give false.
    return (timeSMillis / 60000) >= 1 ? true : false;
  }

}
