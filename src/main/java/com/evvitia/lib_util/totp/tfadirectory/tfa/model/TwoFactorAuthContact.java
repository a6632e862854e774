/*
 * Plain holder of four nullable strings that Gson fills from the email, facebook, language and
 * twitter keys of a site's contact object. TwoFactorAuthSite carries it in its contact field, and
 * every setter accepts null.
 */
package com.evvitia.lib_util.totp.tfadirectory.tfa.model;

public final class TwoFactorAuthContact {

    private String email;

    private String facebook;

    private String language;

    private String twitter;

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
