/*
 * Mutable holder for one password entry: its path, strength level, password, two URLs, and passkey
 * and breach flags. The seven-argument constructor and the string setters reject null strings by
 * calling getClass, which throws NullPointerException. The masked constructor substitutes defaults
 * for chosen arguments before delegating. The no-argument constructor uses it to build an item
 * with empty strings, zero strength and both flags false.
 */
package com.evvitia.roboform.passwordaudit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class PasswordItem {
    public static final int $stable = 8;
    private String path;
    private int strengthLevel;
    private String password;
    private String gotoUrl;
    private String matchUrl;
    private boolean hasPasskey;
    private boolean hasBreaches;

    // Bits of defaultsMask select which arguments fall back to their defaults
    public PasswordItem(String path, int strengthLevel, String password, String gotoUrl, String matchUrl, boolean hasPasskey, boolean hasBreaches, int defaultsMask, DefaultConstructorMarker marker) {
        // Each mask bit maps to one parameter in order, bit 1 for path through bit 64 for
        // hasBreaches. For example, mask 6 (2 + 4) keeps the given path, URLs and flags but sets
        // strengthLevel to 0 and password to "". Defaults are applied before the delegate's null
        // checks run.
        this((defaultsMask & 1) != 0 ? "" : path, (defaultsMask & 2) != 0 ? 0 : strengthLevel, (defaultsMask & 4) != 0 ? "" : password, (defaultsMask & 8) != 0 ? "" : gotoUrl, (defaultsMask & 16) != 0 ? "" : matchUrl, (defaultsMask & 32) != 0 ? false : hasPasskey, (defaultsMask & 64) != 0 ? false : hasBreaches);
    }

    public final String getGotoUrl() {
        return this.gotoUrl;
    }

    public final boolean getHasBreaches() {
        return this.hasBreaches;
    }

    public final boolean getHasPasskey() {
        return this.hasPasskey;
    }

    public final String getMatchUrl() {
        return this.matchUrl;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPath() {
        return this.path;
    }

    public final int getStrengthLevel() {
        return this.strengthLevel;
    }

    public final void setGotoUrl(String gotoUrl) {
        // Null is rejected here just as in the constructor, so the four string fields never hold
        // null.
        gotoUrl.getClass();
        this.gotoUrl = gotoUrl;
    }

    public final void setHasBreaches(boolean hasBreaches) {
        this.hasBreaches = hasBreaches;
    }

    public final void setHasPasskey(boolean hasPasskey) {
        this.hasPasskey = hasPasskey;
    }

    public final void setMatchUrl(String matchUrl) {
        matchUrl.getClass();
        this.matchUrl = matchUrl;
    }

    public final void setPassword(String password) {
        password.getClass();
        this.password = password;
    }

    public final void setPath(String path) {
        path.getClass();
        this.path = path;
    }

    public final void setStrengthLevel(int strengthLevel) {
        this.strengthLevel = strengthLevel;
    }

    /**
     * All four strings are checked before any field is set, so a null argument throws before
     * anything is assigned.
     */
    public PasswordItem(String path, int strengthLevel, String password, String gotoUrl, String matchUrl, boolean hasPasskey, boolean hasBreaches) {
        path.getClass();
        password.getClass();
        gotoUrl.getClass();
        matchUrl.getClass();
        this.path = path;
        this.strengthLevel = strengthLevel;
        this.password = password;
        this.gotoUrl = gotoUrl;
        this.matchUrl = matchUrl;
        this.hasPasskey = hasPasskey;
        this.hasBreaches = hasBreaches;
    }

    public PasswordItem() {
        // 127 sets all seven mask bits, so each null passed here is replaced by its default before
        // the delegate checks for null.
        this(null, 0, null, null, null, false, false, 127, null);
    }
}
