/*
 * Signs a user in. onCreate binds the two fields and the button, and a tap runs postOnServer,
 * which checks the fields, sends the email and password as request headers and handles the answer
 * on a Retrofit callback. On a successful answer the user id and names are stored through
 * Preferences and MainMOEActivity replaces this screen. An HTTP code listed in Constant.mErrorCode
 * goes to BaseActivity.sessionExpired. Any other failure shows the server's message when its error
 * body parses. Each callback dismisses the progress dialog shown before the call.
 */
package com.quatetra;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quatetra.model.Responce.LoginResponse;
import com.quatetra.model.header.HeaderData;
import com.quatetra.service.ServiceGenerator;
import com.quatetra.service.SwipeTaskAppService;
import com.quatetra.utility.BaseActivity;
import com.quatetra.utility.Constant;
import com.quatetra.utility.Globals;
import com.quatetra.utility.Logger;
import com.quatetra.utility.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in. The server checks the email and password; on success the user is kept in Preferences
 * and the form list opens.
 */
public class LoginActivity extends BaseActivity {

    private EditText edtEmail, edtPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPassword = (EditText) findViewById(R.id.edtPassword);

        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postOnServer();
            }
        });
    }

    /**
     * Only the email is trimmed, so a password with spaces is sent as typed, and a password of
     * only spaces passes the check. With both fields empty, only the email field shows an error
     * and takes focus.
     */
    private void postOnServer() {
        String mEmail = edtEmail.getText().toString().trim();
        String mPassword = edtPassword.getText().toString();

        if (TextUtils.isEmpty(mEmail)) {
            edtEmail.setError("Please enter email");
            edtEmail.requestFocus();
            return;
        } else if (TextUtils.isEmpty(mPassword)) {
            edtPassword.setError("Please enter password");
            edtPassword.requestFocus();
            return;
        }

        // The dialog is shown only after both checks pass, so an early return never leaves it up.
        showProgressDialog();

        // getLogin takes no arguments; it gets the email and password from these headers, which
        // ServiceGenerator's interceptor adds to the request.
        List<HeaderData> headerDatas = new ArrayList<>();
        HeaderData dataEmail = new HeaderData();
        dataEmail.setKeyName("email");
        dataEmail.setValueName(mEmail);
        headerDatas.add(dataEmail);
        HeaderData dataPassword = new HeaderData();
        dataPassword.setKeyName("password");
        dataPassword.setValueName(mPassword);
        headerDatas.add(dataPassword);

        SwipeTaskAppService service = ServiceGenerator.createService(SwipeTaskApp.getAppContext(), SwipeTaskAppService.class, "https://api.example", true, headerDatas);
        service.getLogin().enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t1) {
                Toast.makeText(SwipeTaskApp.getAppContext(), t1.getMessage(), Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dismissProgressDialog();
                // A 2xx answer is read as LoginResponse and stored before MainMOEActivity opens;
                // finish drops the sign-in screen so Back does not return to it.
                if (response.isSuccessful()) {
                    LoginResponse oResult = response.body();
                    Preferences.setUserId(SwipeTaskApp.getAppContext(), oResult.getUser_id());
                    Preferences.setString(SwipeTaskApp.getAppContext(), Globals.FIRSTNAME, oResult.getFirst_name());
                    Preferences.setString(SwipeTaskApp.getAppContext(), Globals.LASTNAME, oResult.getLast_name());
                    startActivity(new Intent(SwipeTaskApp.getAppContext(), MainMOEActivity.class));
                    finish();
                } else if (Constant.mErrorCode.contains(response.code())) {
                    sessionExpired();
                } else {
                    // The error body is parsed with Gson as a LoginResponse and only its message
                    // is shown. An empty body shows nothing, and an exception from reading or
                    // parsing is only printed.
                    try {
                        Logger.e("@@@Unsuccessfull");
                        String error = response.errorBody().string();
                        if (!TextUtils.isEmpty(error)) {
                            LoginResponse errorResponse = new Gson().fromJson(error, LoginResponse.class);
                            Toast.makeText(SwipeTaskApp.getAppContext(), errorResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }
}
