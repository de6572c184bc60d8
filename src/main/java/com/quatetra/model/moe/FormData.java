package com.quatetra.model.moe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One form of the form list. Serializable, as it travels to MOEQIActivity as an Intent extra.
 */
public class FormData implements Serializable {
    @SerializedName("form_id")
    @Expose
    private int formId;
    @SerializedName("form_name")
    @Expose
    private String formName;

    public int getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }
}
