/*
 * Maps the two password generator kinds to fixed integer codes and back. Each constant stores its
 * code and getCode returns it. The nested Companion turns an int code or a constant name into a
 * constant, and returns RandomPassword when nothing matches, so its lookups never return null.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StartPagePasswordGeneratorType implements IntEnum {
  RandomPassword(0),
  Passphrase(1);
  private static final EnumEntries<StartPagePasswordGeneratorType> entries;
  public static final Companion Companion;
  private final int code;

  static {
    // This runs after the constants exist and before Companion is created, because fromCode and
    // fromName read this list through getEntries.
    entries = (EnumEntries)EnumEntriesKt.enumEntries(values());
    Companion = new Companion(null);
  }

  StartPagePasswordGeneratorType(int code) {
      this.code = code;
  }

  public static EnumEntries<StartPagePasswordGeneratorType> getEntries() {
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
       * Scans entries in declaration order and returns the first constant whose code equals the
       * argument, so 1 gives Passphrase while 2 or -1 match nothing and give RandomPassword.
       */
      public final StartPagePasswordGeneratorType fromCode(int code) {
          StartPagePasswordGeneratorType item = null;
          Iterator<StartPagePasswordGeneratorType> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPagePasswordGeneratorType candidate = iterator.next();
              if (candidate.getCode() == code) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : RandomPassword;
      }

      /**
       * Compares the argument with each constant's name ignoring case, so "passphrase" gives
       * Passphrase, and an unknown or null name gives RandomPassword.
       */
      public final StartPagePasswordGeneratorType fromName(String name) {
          StartPagePasswordGeneratorType item = null;
          Iterator<StartPagePasswordGeneratorType> iterator = getEntries().iterator();
          while (iterator.hasNext()) {
              StartPagePasswordGeneratorType candidate = iterator.next();
              // case-insensitive match
              if (StringsKt.equals(candidate.name(), name, true)) {
                  item = candidate;
                  break;
              }
          }
          return item != null ? item : RandomPassword;
      }
  }
}
