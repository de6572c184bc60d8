/*
 * Pairs one element id with an integer rating. The snake_case field names have no annotations, so
 * a serializer that works from field names writes them out as keys unchanged.
 */
package com.quatetra.model.moe;

import java.io.Serializable;

public class RequestElementData implements Serializable {
    private int inspection_element_id;
    /**
     * An int, whereas InspectionElementData keeps its rating as a float, so copying one into the
     * other needs a cast.
     */
    private int inspection_element_rating;

    public int getInspection_element_id() {
        return inspection_element_id;
    }

    public int getInspection_element_rating() {
        return inspection_element_rating;
    }

    public void setInspection_element_id(int inspection_element_id) {
        this.inspection_element_id = inspection_element_id;
    }

    public void setInspection_element_rating(int inspection_element_rating) {
        this.inspection_element_rating = inspection_element_rating;
    }
}
