package com.health.patient.paymentresult.m;

/**
 * A button of the success card: its label, deal source and type ("0" appointment detail, "1" chat).
 */
public class Action {

    private String text;

    private String deal_src;

    private String type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
