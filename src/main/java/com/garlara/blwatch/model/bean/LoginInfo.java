/*
 * Holds the stored login state: the account, uid, token and bind type, a copy of the current
 * watch's home data, and the config texts. Its watch fields match HomeInfoBean's DataBean one for
 * one, with status standing in for statusX, and its last three mirror ConfigBean. Every field has
 * a setter, but pwd, id, company and website have no getter, so they can be written but not read
 * back through this class.
 */
package com.garlara.blwatch.model.bean;

/**
 * The stored login: account, token, and the last data of the current watch.
 */
public class LoginInfo {
    /**
     * login defaults to false, so a fresh instance counts as logged out.
     */
    private boolean login;
    private String account;
    /**
     * pwd has a setter and no getter.
     */
    private String pwd;
    private int uid;
    private String token;
    private int bindType;
    /**
     * From here to updateTime, the fields are filled from the current watch, so they go stale
     * until the next home response is copied in.
     */
    private int id;
    private String sno;
    private String name;
    private String phone;
    private String head;
    /**
     * lat and lng default to 0.0, exactly as in HomeInfoBean, so a missing position reads as 0,0.
     */
    private double lat;
    private double lng;
    private int accuracy;
    private int flag;
    private int electric;
    private int stepSport;
    private int isLink;
    /**
     * Holds the same comma-separated status codes as HomeInfoBean's statusX.
     */
    private String status;
    private long updateTime;
    private String company;
    private String copyright;
    private String website;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getStepSport() {
        return stepSport;
    }

    public void setStepSport(int stepSport) {
        this.stepSport = stepSport;
    }

    public int getIsLink() {
        return isLink;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
