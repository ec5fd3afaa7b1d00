/*
 * Holds nine string fields with plain getters and setters and no validation. Every field,
 * including result and error, starts as null, unlike the list holders, which default their status
 * to an empty string.
 */
package com.cybevia.fishdoctorproject.bean;

public class UserMessageBean {
    /**
     * result and error sit in the same object as the profile fields, and no code links them. A
     * caller reading nickName and the rest gets whatever was set, whatever result holds.
     */
    private String result;
    private String error;
    private String nickName;
    private String address;
    private String personalSignature;
    private String sexual;
    private String ico;
    /**
     * cardnumber and jifen are text like the rest, so any numeric use needs parsing and a null
     * check.
     */
    private String cardnumber;
    private String jifen;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getSexual() {
        return sexual;
    }

    public void setSexual(String sexual) {
        this.sexual = sexual;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }
}
