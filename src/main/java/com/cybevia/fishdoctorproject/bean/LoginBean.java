/*
 * Carries five string values with a getter and setter for each. status starts as an empty string,
 * so getStatus returns "" rather than null until setStatus runs. message, keyid, username and
 * nickname stay null until they are set, and passing null to setStatus removes that default.
 */
package com.cybevia.fishdoctorproject.bean;

public class LoginBean {
    private String status = "";
    private String message;
    private String keyid;
    private String username;
    private String nickname;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
