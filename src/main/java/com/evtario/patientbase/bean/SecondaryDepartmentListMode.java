package com.evtario.patientbase.bean;

import java.util.List;

/**
 * A list of departments as the server sends it.
 */
public class SecondaryDepartmentListMode {

    private List<DepartmentInfo> info;

    public List<DepartmentInfo> getInfo() {
        return info;
    }

    public void setInfo(List<DepartmentInfo> info) {
        this.info = info;
    }
}
