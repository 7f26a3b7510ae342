/*
 * Holds one department's detail (id, name, introduction, parent id and doctor list) as a plain
 * bean. Its getters return the stored values, except the introduction, which reads as an empty
 * string when it is null or empty. A department counts as first level when its parent id is the
 * string "0".
 */
package com.evtario.patientbase.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDetail {

    private static final String TYPE_FIRST_LEVEL_DEPARTMENT = "0";

    private String dept_id;

    private String dept_name;

    private String dept_introduction;

    private String parent_id;

    /**
     * Starts as an empty list, so getDoctor_list returns a non-null list unless setDoctor_list has
     * stored null.
     */
    private List<DoctorInfo> doctor_list = new ArrayList<>();

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_introduction() {
        return TextUtils.isEmpty(dept_introduction) ? "" : dept_introduction;
    }

    public void setDept_introduction(String dept_introduction) {
        this.dept_introduction = dept_introduction;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public List<DoctorInfo> getDoctor_list() {
        return doctor_list;
    }

    public void setDoctor_list(List<DoctorInfo> doctor_list) {
        this.doctor_list = doctor_list;
    }

    /**
     * TextUtils.equals treats null safely, so a null parent_id gives false. The match is exact, so
     * "00" or " 0" also give false.
     */
    public boolean isFirstLevelDepartment() {
        return TextUtils.equals(TYPE_FIRST_LEVEL_DEPARTMENT, parent_id);
    }
}
