/*
 * Models one inspection unit: an id, a name and its list of InspectionElementData mapped from
 * JSON, plus a click flag, a child-rating flag, an integer total and notes kept alongside. The
 * accessors read and write fields directly and never derive totalRating from the element ratings.
 */
package com.quatetra.model.moe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectionUnitData implements Serializable {
    @SerializedName("inspection_unit_id")
    @Expose
    private int unitId;
    @SerializedName("inspection_unit_name")
    @Expose
    private String unitName;
    @SerializedName("inspection_elements")
    @Expose
    private List<InspectionElementData> elementList;


    private boolean isClick = false;
    private boolean isChildRating = false;
    /**
     * An int, while each element's rating is a float, so setting it from those ratings needs an
     * explicit cast that drops any fraction.
     */
    private int totalRating = 0;
    private String mNotes;

    public List<InspectionElementData> getElementList() {
        return elementList;
    }

    public int getTotalRating() {
        return totalRating;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getmNotes() {
        return mNotes;
    }

    public boolean isChildRating() {
        return isChildRating;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setChildRating(boolean childRating) {
        isChildRating = childRating;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setElementList(List<InspectionElementData> elementList) {
        this.elementList = elementList;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setmNotes(String mNotes) {
        this.mNotes = mNotes;
    }
}
