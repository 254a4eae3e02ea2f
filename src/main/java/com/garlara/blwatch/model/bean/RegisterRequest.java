package com.garlara.blwatch.model.bean;

/**
 * Registration form; its fields are posted as the form fields.
 */
public class RegisterRequest {
    private String phone;
    private String code;
    private String pwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
