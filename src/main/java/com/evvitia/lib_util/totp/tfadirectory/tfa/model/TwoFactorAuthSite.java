/*
 * Gson model of one directory entry, read by TwoFactorAuthApi from the tfa.json asset or from
 * cached JSON and written back to the cache with every field. Most members use their Java names as
 * JSON keys; the three hyphenated ones are mapped with @SerializedName.
 */
package com.evvitia.lib_util.totp.tfadirectory.tfa.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class TwoFactorAuthSite {

    @SerializedName("additional-domains")
    private ArrayList<String> additionalDomains;

    private TwoFactorAuthContact contact;

    @SerializedName("custom-hardware")
    private ArrayList<String> customHardware;

    @SerializedName("custom-software")
    private ArrayList<String> customSoftware;

    private String documentation;

    /**
     * domain, keywords and name start non-null and their setters reject null. Gson keeps these
     * defaults when a key is missing, because the no-argument constructor runs first, but an
     * explicit JSON null overwrites them since Gson sets fields directly.
     */
    private String domain = "";

    private String img;

    private ArrayList<String> keywords = new ArrayList();

    /**
     * Set by TwoFactorAuthApi from the first element of each asset entry, overriding any value the
     * object held; as a plain field, it is then written into the cached JSON.
     */
    private String name = "";

    private String notes;

    private String recovery;

    private ArrayList<String> regions;

    private ArrayList<String> tfa;

    private String url;

    public final ArrayList<String> getAdditionalDomains() {
        return this.additionalDomains;
    }

    public final TwoFactorAuthContact getContact() {
        return this.contact;
    }

    public final ArrayList<String> getCustomHardware() {
        return this.customHardware;
    }

    public final ArrayList<String> getCustomSoftware() {
        return this.customSoftware;
    }

    public final String getDocumentation() {
        return this.documentation;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getImg() {
        return this.img;
    }

    public final ArrayList<String> getKeywords() {
        return this.keywords;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getRecovery() {
        return this.recovery;
    }

    public final ArrayList<String> getRegions() {
        return this.regions;
    }

    public final ArrayList<String> getTfa() {
        return this.tfa;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAdditionalDomains(ArrayList<String> additionalDomains) {
        this.additionalDomains = additionalDomains;
    }

    public final void setContact(TwoFactorAuthContact contact) {
        this.contact = contact;
    }

    public final void setCustomHardware(ArrayList<String> customHardware) {
        this.customHardware = customHardware;
    }

    public final void setCustomSoftware(ArrayList<String> customSoftware) {
        this.customSoftware = customSoftware;
    }

    public final void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    public final void setDomain(String domain) {
        domain.getClass();
        this.domain = domain;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setKeywords(ArrayList<String> keywords) {
        keywords.getClass();
        this.keywords = keywords;
    }

    public final void setName(String name) {
        name.getClass();
        this.name = name;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public final void setRegions(ArrayList<String> regions) {
        this.regions = regions;
    }

    public final void setTfa(ArrayList<String> tfa) {
        this.tfa = tfa;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
