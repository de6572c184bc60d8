package com.quatetra.utility;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quatetra.LoginActivity;
import com.quatetra.R;
import com.quatetra.SwipeTaskApp;

/**
 * What the screens share: their toolbar, the progress dialog of a call, the network check and the
 * way back to sign-in when the server no longer knows the session.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
    }

    public void actionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isNetworkAvailable() {
        return SwipeTaskApp.getInstance().isNetworkAvailable();
    }

    public void showAlertDialog() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle("No Internet Connection")
                .setMessage("Please check your network connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * The server no longer knows the session: it is cleared here as logout clears it, and sign-in
     * opens in a new task.
     */
    public void sessionExpired() {
        Preferences.clearSharedPref(SwipeTaskApp.getAppContext(), Globals.IS_REMBER, Globals.FIRSTNAME, Globals.LASTNAME);
        Preferences.setUserId(SwipeTaskApp.getAppContext(), 0);
        Intent intent = new Intent(SwipeTaskApp.getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
