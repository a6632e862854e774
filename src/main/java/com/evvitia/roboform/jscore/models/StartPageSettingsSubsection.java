/*
 * Gives the three settings subsections codes 0 to 2 and converts codes and names back into
 * subsections. Each constant stores its code, and getCode returns it. The Companion does both
 * conversions by scanning the entries list, and it falls back to PasswordlessUnlock, code 0, when
 * nothing matches. A missing match and an explicit PasswordlessUnlock therefore look the same to
 * callers.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StartPageSettingsSubsection implements IntEnum {
  PasswordlessUnlock(0),
  SecondFactors(1),
  AccountRecovery(2);
  private static final EnumEntries<StartPageSettingsSubsection> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // Assigned before Companion is constructed, because Companion reads this list on every lookup.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  StartPageSettingsSubsection(int code) {
      this.code = code;
  }

  public static EnumEntries<StartPageSettingsSubsection> getEntries() {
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
       * Checks entries in declaration order: 2 gives AccountRecovery, and 3 matches nothing and
       * returns PasswordlessUnlock.
       */
      public final StartPageSettingsSubsection fromCode(int code) {
          StartPageSettingsSubsection item = null;
          Iterator<StartPageSettingsSubsection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSettingsSubsection candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : PasswordlessUnlock;
      }

      /**
       * Case-insensitive comparison against constant names: "SECONDFACTORS" gives SecondFactors,
       * and an unknown or null name gives PasswordlessUnlock.
       */
      public final StartPageSettingsSubsection fromName(String name) {
          StartPageSettingsSubsection item = null;
          Iterator<StartPageSettingsSubsection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSettingsSubsection candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : PasswordlessUnlock;
      }
  }
}
