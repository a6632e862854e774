/*
 * Gson target for the JSON from IpApiService that accepts more than one key spelling for several
 * values. Two fields take alternate names through @SerializedName, while other pairs, lat with
 * latitude, lon with longitude, ip with query, and country with country_code, are kept as separate
 * fields, so whichever spelling a response uses fills only its own field and the partner stays
 * null. Callers therefore have to check both members of a pair. All getters and setters touch one
 * field each without conversion.
 */
package com.evvitia.roboform.rasp.net.geolocation.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class IpApiModel {

    @SerializedName("as")
    @Expose
    private String as;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Reading accepts either "country_code" or "countryCode"; if a response carries both, the one
     * Gson reads last wins. Writing this object back to JSON uses the value name, "country_code".
     */
    @SerializedName(
            alternate = {"countryCode"},
            value = "country_code"
    )
    @Expose
    private String countryCode;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    /**
     * The "country" key lands here, apart from countryCode and countryName, so its value is never
     * merged into them.
     */
    @SerializedName("country")
    @Expose
    private String countryRaw;

    @SerializedName("ip")
    @Expose
    private String ip;

    @SerializedName("isp")
    @Expose
    private String isp;

    /**
     * Example: {"lat": 40.5, "lon": -3.5} sets lat and lon and leaves latitude and longitude null,
     * while {"latitude": 40.5} sets only latitude.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("lon")
    @Expose
    private Double lon;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("org")
    @Expose
    private String org;

    @SerializedName("postal")
    @Expose
    private String postal;

    /**
     * The "query" key fills this field and never ip, so a response that reports its address only
     * under query leaves getIp null.
     */
    @SerializedName("query")
    @Expose
    private String query;

    @SerializedName("region")
    @Expose
    private String region;

    @SerializedName("region_code")
    @Expose
    private String regionCode;

    /**
     * Reversed from countryCode: the primary name is camelCase "regionName" and the snake_case
     * "region_name" is the alternate, so serialization writes "regionName".
     */
    @SerializedName(
            alternate = {"region_name"},
            value = "regionName"
    )
    @Expose
    private String regionName;

    /**
     * Status is kept as raw text; nothing here turns it into a flag or checks its value.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    @SerializedName("zip")
    @Expose
    private String zip;

    public final String getAs() {
        return this.as;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getCountryRaw() {
        return this.countryRaw;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getIsp() {
        return this.isp;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLon() {
        return this.lon;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getOrg() {
        return this.org;
    }

    public final String getPostal() {
        return this.postal;
    }

    public final String getQuery() {
        return this.query;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getRegionCode() {
        return this.regionCode;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final String getZip() {
        return this.zip;
    }

    public final void setAs(String as) {
        this.as = as;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setCountryRaw(String countryRaw) {
        this.countryRaw = countryRaw;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setIsp(String isp) {
        this.isp = isp;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLon(Double lon) {
        this.lon = lon;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setOrg(String org) {
        this.org = org;
    }

    public final void setPostal(String postal) {
        this.postal = postal;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public final void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final void setZip(String zip) {
        this.zip = zip;
    }
}
