/*
 * Encodes the two sharing center directions as codes 0 and 1 and decodes codes or names back to a
 * direction. getCode returns the stored code. The Companion's lookups scan the entries list and
 * default to SharedWithMe, so any code other than 1 and any unmatched name resolve to
 * SharedWithMe.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StartPageSharingCenterDirection implements IntEnum {
  SharedWithMe(0),
  SharedByMe(1);
  private static final EnumEntries<StartPageSharingCenterDirection> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // Entries must exist before Companion, since its lookups iterate them.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  StartPageSharingCenterDirection(int code) {
      this.code = code;
  }

  public static EnumEntries<StartPageSharingCenterDirection> getEntries() {
      return entries;
  }

  @Override
  public int getCode() {
      return code;
  }

  public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
          // Ignores the marker argument and only delegates to the private constructor; the static
          // block passes null.
          this();
      }

      private Companion() {
      }

      /**
       * Returns the first direction whose code matches: 1 gives SharedByMe, and 0, 5 or -1 all
       * give SharedWithMe.
       */
      public final StartPageSharingCenterDirection fromCode(int code) {
          StartPageSharingCenterDirection item = null;
          Iterator<StartPageSharingCenterDirection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSharingCenterDirection candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : SharedWithMe;
      }

      /**
       * Matches names with case ignored, so "sharedbyme" gives SharedByMe; an unknown or null name
       * gives SharedWithMe.
       */
      public final StartPageSharingCenterDirection fromName(String name) {
          StartPageSharingCenterDirection item = null;
          Iterator<StartPageSharingCenterDirection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSharingCenterDirection candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : SharedWithMe;
      }
  }
}
