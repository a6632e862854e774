/*
 * Numbers the eight top-level pages 0 to 7 and converts codes and names back to pages. Each
 * constant holds its code, and getCode returns it. The Companion performs both conversions by
 * scanning the entries list and falls back to StartPage, so a failed lookup opens the same page as
 * code 0.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TopLevelPage implements IntEnum {
  StartPage(0),
  InstallationInstruction(1),
  Editor(2),
  PaymentPage(3),
  AdminCenter(4),
  SignupEnterprise(5),
  MSPPortal(6),
  SignupMSP(7);
  private static final EnumEntries<TopLevelPage> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // Must run before Companion is created, because both lookups read entries.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  TopLevelPage(int code) {
      this.code = code;
  }

  public static EnumEntries<TopLevelPage> getEntries() {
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
       * First matching code wins: 7 gives SignupMSP, and 8 gives StartPage.
       */
      public final TopLevelPage fromCode(int code) {
          TopLevelPage item = null;
          Iterator<TopLevelPage> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              TopLevelPage candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : StartPage;
      }

      /**
       * Case-insensitive but otherwise exact: "mspportal" gives MSPPortal, while "msp portal" or
       * null gives StartPage.
       */
      public final TopLevelPage fromName(String name) {
          TopLevelPage item = null;
          Iterator<TopLevelPage> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              TopLevelPage candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : StartPage;
      }
  }
}
