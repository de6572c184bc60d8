package com.quatetra.service;

import com.quatetra.model.Responce.ErrorResponse;
import com.quatetra.model.Responce.LoginResponse;
import com.quatetra.model.moe.FormDetailModel;
import com.quatetra.model.moe.FormListModel;
import com.quatetra.model.moe.RequestMOEForm;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's calls. Their parameters travel as the headers given to ServiceGenerator.
 */
public interface SwipeTaskAppService {

    // headers: email, password
    @POST("login")
    Call<LoginResponse> getLogin();

    // headers: user_id
    @GET("forms")
    Call<FormListModel> getFormList();

    // headers: user_id, form_id
    @GET("form_detail")
    Call<FormDetailModel> getFormDetail();

    @POST("submit_form")
    Call<ErrorResponse> setForm(@Body RequestMOEForm form);

    // headers: user_id
    @GET("logout")
    Call<LoginResponse> getLogoutWebService();
}
