/*
 * Gson fills the single list from the "forms_details" key. Because the class is Serializable, Java
 * serialization also needs every FormData in that list to be Serializable.
 */
package com.quatetra.model.moe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FormListModel implements Serializable {

    @SerializedName("forms_details")
    @Expose
    private List<FormData> formsDetail;

    public List<FormData> getFormsDetail() {
        return formsDetail;
    }

    public void setFormsDetail(List<FormData> formsDetail) {
        this.formsDetail = formsDetail;
    }
}
