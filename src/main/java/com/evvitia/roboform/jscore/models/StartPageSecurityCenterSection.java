/*
 * Gives the seven security center sections fixed integer codes and resolves codes or names back to
 * sections. Each constant keeps its code in a final field. Lookups go through the Companion, which
 * scans getEntries and falls back to All rather than to the first constant. Because of that
 * fallback, an unmatched input cannot be told apart from a real request for All.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StartPageSecurityCenterSection implements IntEnum {
  Compromised(0),
  Weak(1),
  Reused(2),
  All(3),
  Duplicates(4),
  Excluded(5),
  DataBreachMonitoring(6);
  private static final EnumEntries<StartPageSecurityCenterSection> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // Must be set before Companion is used, since both Companion lookups iterate this list.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  StartPageSecurityCenterSection(int code) {
      this.code = code;
  }

  public static EnumEntries<StartPageSecurityCenterSection> getEntries() {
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
       * Linear scan by code in declaration order: 6 gives DataBreachMonitoring, while 7 finds no
       * match and returns All, whose code is 3.
       */
      public final StartPageSecurityCenterSection fromCode(int code) {
          StartPageSecurityCenterSection item = null;
          Iterator<StartPageSecurityCenterSection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSecurityCenterSection candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : All;
      }

      /**
       * Matches on the constant name with case ignored, so "weak" and "WEAK" both give Weak; an
       * unknown or null name gives All.
       */
      public final StartPageSecurityCenterSection fromName(String name) {
          StartPageSecurityCenterSection item = null;
          Iterator<StartPageSecurityCenterSection> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPageSecurityCenterSection candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : All;
      }
  }
}
