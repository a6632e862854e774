/*
 * Gives the three sharing center view styles codes 0 to 2 and resolves codes or names back to a
 * style. Inside this enum, the bare name List means the constant, not java.util.List, so any use
 * of the collection type here needs its full name. The Companion scans the entries list and falls
 * back to Grid when no style matches.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StartPageSharingCenterViewStyle implements IntEnum {
  Grid(0),
  Compact(1),
  List(2);
  private static final EnumEntries<StartPageSharingCenterViewStyle> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // Initialised before Companion, because Companion's lookups depend on this list.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  StartPageSharingCenterViewStyle(int code) {
      this.code = code;
  }

  public static EnumEntries<StartPageSharingCenterViewStyle> getEntries() {
      return entries;
  }

  @Override
  public int getCode() {
      return code;
  }

  public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
          this();
      }

      private Companion() {
      }

      /**
       * Scans styles in declaration order: 2 gives List, and 3 or any negative code gives Grid.
       */
      public final StartPageSharingCenterViewStyle fromCode(int code) {
          StartPageSharingCenterViewStyle item = null;
          Iterator<StartPageSharingCenterViewStyle> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSharingCenterViewStyle candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : Grid;
      }

      /**
       * Ignores case when comparing names, so "compact" gives Compact, while an unknown or null
       * name gives Grid.
       */
      public final StartPageSharingCenterViewStyle fromName(String name) {
          StartPageSharingCenterViewStyle item = null;
          Iterator<StartPageSharingCenterViewStyle> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSharingCenterViewStyle candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : Grid;
      }
  }
}
