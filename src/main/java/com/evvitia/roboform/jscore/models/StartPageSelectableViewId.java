/*
 * Assigns codes 0 to 6 to the selectable start page views and converts codes and names back to
 * views. getCode exposes the stored code. The Companion's fromCode and fromName both walk the
 * entries list built in the static block, and each falls back to Files. Since Files also has code
 * 0, an unmatched input looks the same as an explicit Files.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StartPageSelectableViewId implements IntEnum {
  Files(0),
  PasswordGenerator(1),
  Authenticator(2),
  SecurityCenter(3),
  SharingCenter(4),
  EmergencyAccess(5),
  WhyRoboForm(6);
  private static final EnumEntries<StartPageSelectableViewId> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // Filled before Companion so that Companion's lookups never see an unset list.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  StartPageSelectableViewId(int code) {
      this.code = code;
  }

  public static EnumEntries<StartPageSelectableViewId> getEntries() {
      return entries;
  }

  @Override
  public int getCode() {
      return code;
  }

  public static final class Companion {
      /**
       * The marker argument is ignored; this constructor only forwards to the private one, and the
       * static block passes null.
       */
      public Companion(DefaultConstructorMarker marker) {
          this();
      }

      private Companion() {
      }

      /**
       * Returns the first constant whose code equals the argument: 4 gives SharingCenter, and any
       * code outside 0 to 6 gives Files.
       */
      public final StartPageSelectableViewId fromCode(int code) {
          StartPageSelectableViewId item = null;
          Iterator<StartPageSelectableViewId> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSelectableViewId candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : Files;
      }

      /**
       * Case is ignored but the rest of the name must match exactly, so "securitycenter" gives
       * SecurityCenter while "security center" gives Files.
       */
      public final StartPageSelectableViewId fromName(String name) {
          StartPageSelectableViewId item = null;
          Iterator<StartPageSelectableViewId> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSelectableViewId candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : Files;
      }
  }
}
