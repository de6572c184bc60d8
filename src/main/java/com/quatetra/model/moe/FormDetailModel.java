/*
 * Gson target for a reply that carries two lists: schools under "school_list" and inspection units
 * under "inspection_units". Both are exposed through plain getters and setters.
 */
package com.quatetra.model.moe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormDetailModel {
    /**
     * Either list stays null, not empty, when its key is missing, so callers must check for null
     * before iterating.
     */
    @SerializedName("school_list")
    @Expose
    private List<SchoolListData> schoolList;
    @SerializedName("inspection_units")
    @Expose
    private List<InspectionUnitData> unitList;

    public List<SchoolListData> getSchoolList() {
        return schoolList;
    }

    public List<InspectionUnitData> getUnitList() {
        return unitList;
    }

    public void setSchoolList(List<SchoolListData> schoolList) {
        this.schoolList = schoolList;
    }

    public void setUnitList(List<InspectionUnitData> unitList) {
        this.unitList = unitList;
    }
}
