/*
 * Bundles one submitted form: user fields, two inspection time strings, two signature strings, a
 * float score, notes, form and school ids, per-unit results as RequestUnitData and proof images as
 * ImageModel. There are no annotations, so any serializer sees the snake_case field names as they
 * stand. Accessors set and return fields directly, and nothing links score to the unit scores.
 */
package com.quatetra.model.moe;

import com.quatetra.model.Responce.ImageModel;

import java.io.Serializable;
import java.util.List;

public class RequestMOEForm implements Serializable {

    /**
     * inspected_at and inspected_date are both free-form strings; no format is checked here.
     */
    private String inspected_at;
    private String username;
    private int user_id;
    private String sv_sign;
    private String client_sign;
    /**
     * Kept separately from each inspection_unit_score in inspection_units; setting one never
     * updates the other.
     */
    private float score;
    private String notes;
    private int form_id;
    private int school_id;
    private String inspected_date;
    private List<RequestUnitData> inspection_units;

    /**
     * The proof_images accessors come before the field they use, which Java allows because field
     * declaration order only matters for initialisers.
     */
    public List<ImageModel> getProof_images() {
        return proof_images;
    }

    public void setProof_images(List<ImageModel> proof_images) {
        this.proof_images = proof_images;
    }

    private List<ImageModel> proof_images;

    public String getClient_sign() {
        return client_sign;
    }

    public int getForm_id() {
        return form_id;
    }

    public String getInspected_at() {
        return inspected_at;
    }

    public String getInspected_date() {
        return inspected_date;
    }

    public List<RequestUnitData> getInspection_units() {
        return inspection_units;
    }

    public String getNotes() {
        return notes;
    }

    public int getSchool_id() {
        return school_id;
    }

    public float getScore() {
        return score;
    }

    public String getSv_sign() {
        return sv_sign;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setClient_sign(String client_sign) {
        this.client_sign = client_sign;
    }


    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public void setInspected_at(String inspected_at) {
        this.inspected_at = inspected_at;
    }

    public void setInspected_date(String inspected_date) {
        this.inspected_date = inspected_date;
    }

    public void setInspection_units(List<RequestUnitData> inspection_units) {
        this.inspection_units = inspection_units;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSv_sign(String sv_sign) {
        this.sv_sign = sv_sign;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
