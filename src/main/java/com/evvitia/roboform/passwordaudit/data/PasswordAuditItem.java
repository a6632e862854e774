/*
 * Serializable record of one audited login whose identity is its path alone. equals compares only
 * path and hashCode hashes only path, so two items with the same path but a different login or
 * password are equal and take one slot in sets and maps. The strength level is kept as a
 * PasswordStrengthLevel mapped from an int, apart from the raw strength field.
 */
package com.evvitia.roboform.passwordaudit.data;

import java.io.Serializable;

import unnamed.HashUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordAuditItem implements Serializable {
    private final String gotoUrl;
    private final String path;
    private final String login;
    private final String password;
    public PasswordStrengthLevel strengthLevel;
    private int strength;
    private boolean inSharedFolder;
    private boolean inSharedGroup;
    private boolean received;
    private boolean granted;
    private boolean excludeFromScore;
    private long lastModifierTimeInDays;

    public PasswordAuditItem() {
        String empty = "";
        this.path = empty;
        this.gotoUrl = empty;
        this.login = empty;
        this.password = empty;
        // A new item starts with empty strings and WEAK. path is final and never null, which
        // hashCode relies on.
        this.strengthLevel = PasswordStrengthLevel.WEAK;
    }

    @Override
    public final boolean equals(Object obj) {
        PasswordAuditItem passwordAuditItem = obj instanceof PasswordAuditItem ? (PasswordAuditItem) obj : null;
        if (passwordAuditItem == null || !passwordAuditItem.getClass().equals(PasswordAuditItem.class)) {
            return false;
        }
        return Intrinsics.areEqual(this.path, passwordAuditItem.path);
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    public final int getStrength() {
        return this.strength;
    }

    public final PasswordStrengthLevel getStrengthLevel() {
        return this.strengthLevel;
    }

    public final void setStrengthLevel(int level) {
        // Only strengthLevel changes; getStrength keeps returning the separate strength field.
        this.strengthLevel = PasswordStrengthLevel.Companion.strengthLevelOf(level);
    }

    @Override
    public final String toString() {
        // Only the path and the GoTo URL appear; login and password are left out.
        return HashUtils2.concat("Path: ", this.path, " GoTo: ", this.gotoUrl, " ");
    }
}
