/*
 * Numbers the twelve settings sections 0 to 11 in declaration order, so each code equals its
 * position. getCode returns the stored code. The Companion maps a code or a constant name back to
 * a section by scanning the entries list and returns General when nothing matches. Lookups
 * therefore never yield null, but an unmatched input is indistinguishable from General.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StartPageSettingsSection implements IntEnum {
  General(0),
  AccountAndData(1),
  License(2),
  Security(3),
  Devices(4),
  AutoFill(5),
  AutoSave(6),
  Keyboard(7),
  DomainEquivalences(8),
  Applications(9),
  Advanced(10),
  Referral(11);
  private static final EnumEntries<StartPageSettingsSection> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // Set ahead of Companion because fromCode and fromName iterate entries via getEntries.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  StartPageSettingsSection(int code) {
      this.code = code;
  }

  public static EnumEntries<StartPageSettingsSection> getEntries() {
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
       * Walks all twelve entries until a code matches: 11 gives Referral, and 12 or any negative
       * code gives General.
       */
      public final StartPageSettingsSection fromCode(int code) {
          StartPageSettingsSection item = null;
          Iterator<StartPageSettingsSection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSettingsSection candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : General;
      }

      /**
       * Compares names without case, so "autofill" gives AutoFill, but "auto_fill" matches nothing
       * and gives General, as does null.
       */
      public final StartPageSettingsSection fromName(String name) {
          StartPageSettingsSection item = null;
          Iterator<StartPageSettingsSection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSettingsSection candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : General;
      }
  }
}
