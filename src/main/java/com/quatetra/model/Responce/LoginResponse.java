/*
 * Holds the values Gson reads from a login reply JSON object, with one private field per key and a
 * plain getter and setter for each. Gson fills the fields by reflection using each @SerializedName
 * key, so the Java field names do not have to match the JSON. The setters let other code build or
 * change an instance by hand. No method computes or checks anything, and no field is final.
 */
package com.quatetra.model.Responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key missing from the JSON leaves its field at the Java default. That is 0 for the long, int
 * and float fields and null for the String fields, so a missing id cannot be told apart from an id
 * of 0.
 */
public class LoginResponse {
    @SerializedName("group_id")
    @Expose
    private long group_id;
    /**
     * Declared as int while the other id fields are long, so a JSON number outside the int range
     * makes Gson's parse fail instead of fitting here.
     */
    @SerializedName("user_id")
    @Expose
    private int user_id;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("last_name")
    @Expose
    private String last_name;
    @SerializedName("phone_number")
    @Expose
    private String phone_number;
    @SerializedName("ref_key")
    @Expose
    private String ref_key;
    @SerializedName("image_name")
    @Expose
    private String image_name;
    @SerializedName("image_baseurl")
    @Expose
    private String image_baseurl;
    @SerializedName("team_id")
    @Expose
    private long team_id;
    @SerializedName("team_name")
    @Expose
    private String team_name;
    /**
     * A float, so a JSON value such as 4.5 keeps its fraction.
     */
    @SerializedName("ranking")
    @Expose
    private float ranking;
    @SerializedName("job_title")
    @Expose
    private String job_title;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("sv_id")
    @Expose
    private long sv_id;
    @SerializedName("sv_first_name")
    @Expose
    private String sv_first_name;
    @SerializedName("sv_last_name")
    @Expose
    private String sv_last_name;
    @SerializedName("profile_type")
    @Expose
    private String profile_type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("nfc_status")
    @Expose
    private String nfc_status;
    /**
     * Stored as a long exactly as received; the class does no unit conversion, so any arithmetic
     * on it is left to callers.
     */
    @SerializedName("task_time_interval_min")
    @Expose
    private long task_time_interval_min;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("role_name")
    @Expose
    private String role_name;

    /**
     * The role_name accessors come first but work like all the others, reading and writing the
     * field directly with no validation.
     */
    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public long getGroup_id() {
        return group_id;
    }



    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    /**
     * Returns int to match the field; callers that store it with the long ids widen it implicitly.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getRef_key() {
        return ref_key;
    }

    public void setRef_key(String ref_key) {
        this.ref_key = ref_key;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_baseurl() {
        return image_baseurl;
    }

    public void setImage_baseurl(String image_baseurl) {
        this.image_baseurl = image_baseurl;
    }

    public long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(long team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public float getRanking() {
        return ranking;
    }

    public void setRanking(float ranking) {
        this.ranking = ranking;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getSv_id() {
        return sv_id;
    }

    public void setSv_id(long sv_id) {
        this.sv_id = sv_id;
    }

    public String getSv_first_name() {
        return sv_first_name;
    }

    public void setSv_first_name(String sv_first_name) {
        this.sv_first_name = sv_first_name;
    }

    public String getSv_last_name() {
        return sv_last_name;
    }

    public void setSv_last_name(String sv_last_name) {
        this.sv_last_name = sv_last_name;
    }

    public String getProfile_type() {
        return profile_type;
    }

    public void setProfile_type(String profile_type) {
        this.profile_type = profile_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Kept as the raw string from the JSON; no mapping to a boolean or enum happens here.
     */
    public String getNfc_status() {
        return nfc_status;
    }

    public void setNfc_status(String nfc_status) {
        this.nfc_status = nfc_status;
    }

    public long getTask_time_interval_min() {
        return task_time_interval_min;
    }

    public void setTask_time_interval_min(long task_time_interval_min) {
        this.task_time_interval_min = task_time_interval_min;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
