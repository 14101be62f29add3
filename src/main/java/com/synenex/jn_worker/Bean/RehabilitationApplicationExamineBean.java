/*
 * Holds the review record of one rehabilitation application as plain strings: an id and a preId,
 * then three review tiers (street, community and county), each with its own idea, state, time and
 * Ren values, plus a link to the application bean itself. There is no constructor or initializer,
 * so every field starts null. Each getter and setter only reads or writes its own field, so
 * nothing here checks values or keeps the tiers consistent with one another. The class does not
 * implement Serializable.
 */
package com.synenex.jn_worker.Bean;

public class RehabilitationApplicationExamineBean {
    private String id;
    private String preId;
    /**
     * 街道审核
     */
    private String streetIdea;
    /**
     * State values are strings, so callers compare them with String.equals rather than ==. A state
     * set here says nothing about the matching idea, time or Ren fields, which stay null until set
     * on their own.
     */
    private String streetState;
    private String streetTime;
    private String streetRen;
    /**
     * 社区审核
     */
    private String communityIdea;
    private String communityState;
    private String communityTime;
    private String communityRen;
    /**
     * 区县审核
     */
    private String countyIdea;
    private String countyState;  
    private String countyTime;
    private String countyRen;
    
    /**
     * The application under review is held by reference. The setter stores the object it is given
     * and the getter returns that same object, so changes made through either holder are seen by
     * both. It is null until set.
     */
    private RehabilitationApplicationBean kfServiceApplication;
    
    public String getStreetIdea() {
        return streetIdea;
    }
    public void setStreetIdea(String streetIdea) {
        this.streetIdea = streetIdea;
    }
    public String getPreId() {
        return preId;
    }
    public void setPreId(String preId) {
        this.preId = preId;
    }
    public String getCountyState() {
        return countyState;
    }
    public void setCountyState(String countyState) {
        this.countyState = countyState;
    }
    public String getCommunityTime() {
        return communityTime;
    }
    public void setCommunityTime(String communityTime) {
        this.communityTime = communityTime;
    }
    public String getCountyIdea() {
        return countyIdea;
    }
    public void setCountyIdea(String countyIdea) {
        this.countyIdea = countyIdea;
    }
    public String getCommunityState() {
        return communityState;
    }
    public void setCommunityState(String communityState) {
        this.communityState = communityState;
    }
    public String getCommunityIdea() {
        return communityIdea;
    }
    public void setCommunityIdea(String communityIdea) {
        this.communityIdea = communityIdea;
    }
    public String getStreetState() {
        return streetState;
    }
    public void setStreetState(String streetState) {
        this.streetState = streetState;
    }
    public String getStreetTime() {
        return streetTime;
    }
    public void setStreetTime(String streetTime) {
        this.streetTime = streetTime;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCountyTime() {
        return countyTime;
    }
    public void setCountyTime(String countyTime) {
        this.countyTime = countyTime;
    }
    
    public RehabilitationApplicationBean getKfServiceApplication() {
        return kfServiceApplication;
    }
    public void setKfServiceApplication(RehabilitationApplicationBean kfServiceApplication) {
        this.kfServiceApplication = kfServiceApplication;
    }
    public String getCommunityRen() {
        return communityRen;
    }
    public void setCommunityRen(String communityRen) {
        this.communityRen = communityRen;
    }
    public String getStreetRen() {
        return streetRen;
    }
    public void setStreetRen(String streetRen) {
        this.streetRen = streetRen;
    }
    public String getCountyRen() {
        return countyRen;
    }
    public void setCountyRen(String countyRen) {
        this.countyRen = countyRen;
    }
}
