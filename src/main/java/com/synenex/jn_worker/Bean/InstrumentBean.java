/*
 * Holds one instrument entry: a name, classify and idtKind text, two prices kept as strings and a
 * linked ApplicationPerson, each with a plain getter and setter.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field changes it, and data serialized earlier no longer deserializes.
 */
public class InstrumentBean implements Serializable {
    public long localId = 0L;

    /**
     * Serializing this bean also writes the referenced ApplicationPerson, which therefore has to
     * be Serializable unless the field is null.
     */
    private ApplicationPerson application;
    private String instrumentName;
    private String classify;
    private String idtKind;
    /**
     * The prices are text, so no numeric parsing or comparison happens here.
     */
    private String limitPrice;//限价
    private String price;

    public String getIdtKind() {
        return idtKind;
    }

    public void setIdtKind(String idtKind) {
        this.idtKind = idtKind;
    }

    public ApplicationPerson getApplication() {
        return application;
    }

    public void setApplication(ApplicationPerson application) {
        this.application = application;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
