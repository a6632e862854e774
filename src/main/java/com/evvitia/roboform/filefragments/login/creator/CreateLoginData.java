/*
 * Holds the immutable values needed to create a new login entry: file type, url and matching url,
 * user id, password, passcard kind, target folder and pinned flag. The static factories fill the
 * common shapes (web passcard, empty bookmark and app passcard) and use empty strings rather than
 * nulls for the fields they leave unset. getLaunchUrl derives the url to open from the stored one.
 * equals, hashCode and toString cover all eight fields, so two instances with equal fields compare
 * and hash the same. Instances are Serializable, so one can be stored or passed as a single
 * serialized value.
 */
package com.evvitia.roboform.filefragments.login.creator;

import com.evvitia.lib_util.data.FileType;

import java.io.Serializable;

import unnamed.SharedCompanion;
import kotlin.text.StringsKt;

public final class CreateLoginData implements Serializable {
   public static final SharedCompanion Companion = new SharedCompanion(13);
   public final FileType type;
   public final String url;
   /**
    * Kept separate from url. The web and app factories set it equal to url, and the empty ones
    * leave both empty.
    */
   public final String matchingUrl;
   public final String userId;
   public final String password;
   /**
    * Every factory uses GENERAL_ACCOUNT except createAppPasscard, which uses APP_ACCOUNT.
    * getLaunchUrl rewrites the url only for APP_ACCOUNT.
    */
   public final PassCardType passCardType;
   /**
    * createAppPasscard passes the empty string here and false for pinned.
    */
   public final String folder;
   public final boolean pinned;

   public CreateLoginData(FileType type, String url, String matchingUrl, String userId, String password, PassCardType passCardType, String folder, boolean pinned) {
      this.type = type;
      this.url = url;
      this.matchingUrl = matchingUrl;
      this.userId = userId;
      this.password = password;
      this.passCardType = passCardType;
      this.folder = folder;
      this.pinned = pinned;
   }

   /**
    * An empty web passcard to be created in folder, pinned or not.
    */
   public static CreateLoginData create(String folder, boolean pinned) {
      return new CreateLoginData(FileType.PASSCARD, "", "", "", "", PassCardType.GENERAL_ACCOUNT, folder, pinned);
   }

   /**
    * A web passcard for url with the given user id and password, matching on its url.
    */
   public static CreateLoginData create(String url, String userId, String password, String folder, boolean pinned) {
      // The same url is passed for both url and matchingUrl, so the entry matches on exactly the
      // address it was created for.
      return new CreateLoginData(FileType.PASSCARD, url, url, userId, password, PassCardType.GENERAL_ACCOUNT, folder, pinned);
   }

   /**
    * An empty bookmark to be created in folder, pinned or not (the .kt copy's createEmptyBookmark): no url, user id or password.
    */
   public static CreateLoginData createEmptyBookmark(String folder, boolean pinned) {
      return new CreateLoginData(FileType.BOOKMARK, "", "", "", "", PassCardType.GENERAL_ACCOUNT, folder, pinned);
   }

   // App accounts are launched through an "android://" url
   /**
    * An app passcard for packageName: its url is the package name and it matches on it.
    */
   public static CreateLoginData createAppPasscard(String packageName) {
      return new CreateLoginData(FileType.PASSCARD, packageName, packageName, "", "", PassCardType.APP_ACCOUNT, "", false);
   }

   public final String getLaunchUrl() {
      PassCardType passCardType = this.passCardType;
      String url = this.url;
      return passCardType == PassCardType.APP_ACCOUNT && !StringsKt.startsWith(url, "android://", false) && url.length() > 0 ? "android://".concat(url) : url;
   }

   /**
    * Compares the same eight fields that hashCode uses and stops at the first difference. type and
    * passCardType are compared by reference, and the strings are compared by value.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CreateLoginData)) {
         return false;
      } else {
         CreateLoginData data = (CreateLoginData)other;
         if (this.type != data.type) {
            return false;
         } else if (!this.url.equals(data.url)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.matchingUrl, data.matchingUrl)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, data.userId)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.password, data.password)) {
            return false;
         } else if (this.passCardType != data.passCardType) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.folder, data.folder)) {
            return false;
         } else {
            return this.pinned == data.pinned;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with the usual multiply-by-31 step, which keeps it
      // consistent with equals. Int overflow simply wraps around.
      return ((((((this.type.hashCode() * 31 + this.url.hashCode()) * 31 + this.matchingUrl.hashCode()) * 31 + this.userId.hashCode()) * 31 + this.password.hashCode()) * 31 + this.passCardType.hashCode()) * 31 + this.folder.hashCode()) * 31 + Boolean.hashCode(this.pinned);
   }

   @Override
   public String toString() {
      FileType type = this.type;
      String url = this.url;
      String matchingUrl = this.matchingUrl;
      String userId = this.userId;
      String password = this.password;
      PassCardType passCardType = this.passCardType;
      String folder = this.folder;
      boolean pinned = this.pinned;
      // Lists all eight fields as name=value in declaration order inside CreateLoginData(...).
      StringBuilder builder = new StringBuilder();
      builder.append("CreateLoginData(type=");
      builder.append(type);
      builder.append(", url=");
      builder.append(url);
      builder.append(", matchingUrl=");
      builder.append(matchingUrl);
      builder.append(", userId=");
      builder.append(userId);
      builder.append(", password=");
      builder.append(password);
      builder.append(", passCardType=");
      builder.append(passCardType);
      builder.append(", folder=");
      builder.append(folder);
      builder.append(", pinned=");
      builder.append(pinned);
      builder.append(")");
      return builder.toString();
   }
}
