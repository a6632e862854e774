/*
 * Gson model of a key whose JSON member names follow the JSON Web Key layout, with each field
 * written under its JSON name and a toString that lists them all. It is nested in
 * PasskeyStoredData under "p", and its oth entries are RsaOtherPrimesInfo objects.
 */
package com.evvitia.lib_util.wearcommon.passkeys;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class JsonWebKey {
    @Expose
    @SerializedName("alg")
    private String alg;
    @Expose
    @SerializedName("dp")
    private String dp;
    @Expose
    @SerializedName("dq")
    private String dq;
    @Expose
    @SerializedName("e")
    private String e;
    @Expose
    @SerializedName("ext")
    private Boolean ext;
    @Expose
    @SerializedName("k")
    private String k;
    @Expose
    @SerializedName("key_ops")
    private List<String> keyOps;
    @Expose
    @SerializedName("kty")
    private String kty;
    @Expose
    @SerializedName("n")
    private String n;
    @Expose
    @SerializedName("oth")
    private List<RsaOtherPrimesInfo> oth;
    @Expose
    @SerializedName("p")
    private String p;
    @Expose
    @SerializedName("q")
    private String q;
    @Expose
    @SerializedName("qi")
    private String qi;
    @Expose
    @SerializedName("use")
    private String use;

    /**
     * crv, d, x and y start as "" and their setters reject null, while every other field starts as
     * null, so a fresh key prints "" for these four and "null" for the rest.
     */
    @Expose
    @SerializedName("crv")
    private String crv = "";
    @Expose
    @SerializedName("d")
    private String d = "";
    @Expose
    @SerializedName("x")
    private String x = "";
    @Expose
    @SerializedName("y")
    private String y = "";


    /**
     * Gson uses this no-argument constructor, so the four "" defaults survive for any member
     * absent from the JSON. An explicit JSON null still sets the field to null, because Gson
     * writes fields directly rather than through the setters.
     */
    public JsonWebKey() {
    }

    public final String getAlg() {
        return this.alg;
    }

    public final String getCrv() {
        return this.crv;
    }

    public final String getD() {
        return this.d;
    }

    public final String getDp() {
        return this.dp;
    }

    public final String getDq() {
        return this.dq;
    }

    public final String getE() {
        return this.e;
    }

    public final Boolean getExt() {
        return this.ext;
    }

    public final String getK() {
        return this.k;
    }

    public final List<String> getKeyOps() {
        return this.keyOps;
    }

    public final String getKty() {
        return this.kty;
    }

    public final String getN() {
        return this.n;
    }

    public final List<RsaOtherPrimesInfo> getOth() {
        return this.oth;
    }

    public final String getP() {
        return this.p;
    }

    public final String getQ() {
        return this.q;
    }

    public final String getQi() {
        return this.qi;
    }

    public final String getUse() {
        return this.use;
    }

    public final String getX() {
        return this.x;
    }

    public final String getY() {
        return this.y;
    }

    public final void setAlg(String alg) {
        this.alg = alg;
    }

    /**
     * Throws NullPointerException for null, unlike the nullable setters such as setAlg.
     */
    public final void setCrv(String crv) {
        crv.getClass();
        this.crv = crv;
    }

    public final void setD(String d) {
        d.getClass();
        this.d = d;
    }

    public final void setDp(String dp) {
        this.dp = dp;
    }

    public final void setDq(String dq) {
        this.dq = dq;
    }

    public final void setE(String e) {
        this.e = e;
    }

    public final void setExt(Boolean ext) {
        this.ext = ext;
    }

    public final void setK(String k) {
        this.k = k;
    }

    public final void setKeyOps(List<String> keyOps) {
        this.keyOps = keyOps;
    }

    public final void setKty(String kty) {
        this.kty = kty;
    }

    public final void setN(String n) {
        this.n = n;
    }

    public final void setOth(List<RsaOtherPrimesInfo> oth) {
        this.oth = oth;
    }

    public final void setP(String p) {
        this.p = p;
    }

    public final void setQ(String q) {
        this.q = q;
    }

    public final void setQi(String qi) {
        this.qi = qi;
    }

    public final void setUse(String use) {
        this.use = use;
    }

    public final void setX(String x) {
        x.getClass();
        this.x = x;
    }

    public final void setY(String y) {
        y.getClass();
        this.y = y;
    }

    /**
     * Builds one line of name:value pairs in a fixed order, ending with a space and a newline,
     * then appends the list parts after it. Example: with every field unset it starts "dp:null
     * dq:null e:null ext:null k:null alg:null crv: d: kty:null", and keyOps ["sign","verify"] then
     * adds " keyOps:sign keyOps:verify" after the newline.
     */
    @Override
    public String toString() {
        String dp = this.dp;
        String dq = this.dq;
        String e = this.e;
        Boolean ext = this.ext;
        String k = this.k;
        String alg = this.alg;
        String crv = this.crv;
        String d = this.d;
        String kty = this.kty;
        String n = this.n;
        String p = this.p;
        String q = this.q;
        String qi = this.qi;
        String use = this.use;
        String x = this.x;
        String y = this.y;
        StringBuilder sb = new StringBuilder("dp:");
        // Appending a null field writes "null".
        sb.append(dp);
        sb.append(" dq:");
        sb.append(dq);
        sb.append(" e:");
        sb.append(e);
        sb.append(" ext:");
        sb.append(ext);
        sb.append(" k:");
        sb.append(k);
        sb.append(" alg:");
        sb.append(alg);
        sb.append(" crv:");
        sb.append(crv).append(" d:").append(d).append(" kty:");
        sb.append(kty).append(" n:").append(n).append(" p:");
        sb.append(p).append(" q:").append(q).append(" qi:");
        sb.append(qi).append(" use:").append(use).append(" x:");
        String result = sb.append(x).append(" y:").append(y).append(" \n").toString();
        // A null or empty list adds nothing, and parts follow the list's own order.
        List<String> list = this.keyOps;
        if (list != null) {
            for (String keyOp : list) {
                result = result + " keyOps:" + keyOp;
            }
        }
        List<RsaOtherPrimesInfo> otherPrimes = this.oth;
        if (otherPrimes != null) {
            // Each entry adds " oth: r:<r> d:<d> t:<t>", and its null members print as "null".
            for (RsaOtherPrimesInfo rsaOtherPrimesInfo : otherPrimes) {
                String r = rsaOtherPrimesInfo.getR();
                String infoD = rsaOtherPrimesInfo.getD();
                String t = rsaOtherPrimesInfo.getT();
                StringBuilder sb2 = new StringBuilder("");
                sb2.append(result);
                sb2.append(" oth: r:");
                sb2.append(r);
                sb2.append(" d:");
                sb2.append(infoD);
                result = sb2.append(" t:").append(t).toString();
            }
        }
        return result;
    }
}
