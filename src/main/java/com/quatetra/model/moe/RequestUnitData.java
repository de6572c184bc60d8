/*
 * Carries one unit's results for a submission: its id, a float score and a list of
 * RequestElementData entries, each read and written directly.
 */
package com.quatetra.model.moe;

import java.io.Serializable;
import java.util.List;

public class RequestUnitData implements Serializable {
    private List<RequestElementData> inspection_elements;
    private int inspection_unit_id;
    /**
     * A float, unlike InspectionUnitData's int totalRating. Nothing here computes it from
     * inspection_elements, so it holds the value last passed to the setter, or 0 before any call.
     */
    private float inspection_unit_score;

    public List<RequestElementData> getInspection_elements() {
        return inspection_elements;
    }

    public int getInspection_unit_id() {
        return inspection_unit_id;
    }

    public float getInspection_unit_score() {
        return inspection_unit_score;
    }

    public void setInspection_elements(List<RequestElementData> inspection_elements) {
        this.inspection_elements = inspection_elements;
    }

    public void setInspection_unit_id(int inspection_unit_id) {
        this.inspection_unit_id = inspection_unit_id;
    }

    public void setInspection_unit_score(float inspection_unit_score) {
        this.inspection_unit_score = inspection_unit_score;
    }
}
