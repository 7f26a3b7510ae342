/*
 * Holds a heading and a list of Info rows; neither is checked, so either is null when never set.
 */
package com.health.patient.paymentresult.m;

import com.evtario.appbase.bean.Info;

import java.util.List;

/**
 * A headed group of name/value rows on the success card.
 */
public class Section {

    private String section_head;

    /**
     * Info comes from the shared app base package, not from this package.
     */
    private List<Info> info_list;

    public String getSection_head() {
        return section_head;
    }

    public void setSection_head(String section_head) {
        this.section_head = section_head;
    }

    public List<Info> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<Info> info_list) {
        this.info_list = info_list;
    }
}
