/*
 * A plain bean whose snake_case field names match the reply's keys; every field is a string or a
 * list and stays null when never set.
 */
package com.health.patient.paymentresult.m;

import java.util.List;

/**
 * The server's payment result; result_flag "0" paid (sections, actions), "1" unpaid (customer service).
 */
public class PaymentSuccess {

    private String result_flag;

    private String head_text;

    private String icon_url;

    private String text;

    private String appointment_id;

    private String doctor_xbkp;

    private String kf_text;

    private String kf_telephone;

    /**
     * Stays null when never set; each Section carries its own heading and rows.
     */
    private List<Section> section;

    /**
     * Buttons in the order the list holds them.
     */
    private List<Action> action;

    public String getResult_flag() {
        return result_flag;
    }

    /**
     * No setter checks or converts its value, so a result_flag of "2" or null is stored as given.
     */
    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public String getHead_text() {
        return head_text;
    }

    public void setHead_text(String head_text) {
        this.head_text = head_text;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    public String getDoctor_xbkp() {
        return doctor_xbkp;
    }

    public void setDoctor_xbkp(String doctor_xbkp) {
        this.doctor_xbkp = doctor_xbkp;
    }

    public String getKf_text() {
        return kf_text;
    }

    public void setKf_text(String kf_text) {
        this.kf_text = kf_text;
    }

    public String getKf_telephone() {
        return kf_telephone;
    }

    public void setKf_telephone(String kf_telephone) {
        this.kf_telephone = kf_telephone;
    }

    public List<Section> getSection() {
        return section;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    public List<Action> getAction() {
        return action;
    }

    public void setAction(List<Action> action) {
        this.action = action;
    }
}
