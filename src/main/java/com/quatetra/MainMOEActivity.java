/*
 * Fetches a list of forms from the server as soon as the screen is created, keeps them in the
 * static mFormList and draws each one as a numbered row with a divider between rows. Tapping a row
 * opens MOEQIActivity with that form, and a RESULT_OK reply redraws every row from mFormList. The
 * logout menu item checks the network first, asks for confirmation in a dialog, then calls the
 * logout service. On success it clears stored user data and returns to LoginActivity. Both server
 * calls send the stored user id as a "user_id" header and route listed error codes to
 * sessionExpired().
 */
package com.quatetra;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.quatetra.model.Responce.LoginResponse;
import com.quatetra.model.header.HeaderData;
import com.quatetra.model.moe.FormData;
import com.quatetra.model.moe.FormListModel;
import com.quatetra.moe.MOEQIActivity;
import com.quatetra.service.ServiceGenerator;
import com.quatetra.service.SwipeTaskAppService;
import com.quatetra.utility.BaseActivity;
import com.quatetra.utility.Constant;
import com.quatetra.utility.Logger;
import com.quatetra.utility.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainMOEActivity extends BaseActivity {
	
	/**
	 * Given its text in onCreate but kept hidden; nothing else in this class shows it.
	 */
	private Button btnSwipe;
	
	/**
	 * Static, so the list belongs to the class rather than one screen instance; getFromServer
	 * refills it and setView only reads it.
	 */
	public static List<FormData> mFormList = new ArrayList<FormData>();
	/**
	 * Kept as a field so the Yes and No handlers, built before the dialog exists, can dismiss it
	 * later.
	 */
	private AlertDialog myDialog;
	private LinearLayout lnrSubTasklayout  ;
	/**
	 * Request code checked in onActivityResult so that only replies to the form launch trigger a
	 * redraw.
	 */
	private static int REQUEST_QI = 1;
	
	/**
	 * Rebuilds every row from mFormList, so it can be called again after data changes;
	 * removeAllViews first keeps repeated calls from stacking duplicate rows.
	 */
	private void setView(){
		
		lnrSubTasklayout.removeAllViews();
		
		for(int i=0; i < mFormList.size(); i++){
			// Final copy of the index so the click listener below can capture it.
			final int position = i; 
			
			View view = LayoutInflater.from(MainMOEActivity.this).inflate(R.layout.row_daily_task_complete_moe, null);
			
			RelativeLayout relTemplateTask = (RelativeLayout) view.findViewById(R.id.relTemplateTask);
			LinearLayout lnrSuperTask = (LinearLayout) view.findViewById(R.id.lnrSuperTask);
			lnrSuperTask.setVisibility(View.GONE);
			
			TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
			TextView txtNumber = (TextView) view.findViewById(R.id.txtNumber);
			ImageView img = (ImageView) view.findViewById(R.id.imgView);
			img.setVisibility(View.GONE);
			txtTitle.setText(mFormList.get(position).getFormName());
			// Shows a 1-based number: index 0 is displayed as "1".
			txtNumber.setText(""+(position+1));
			
			lnrSubTasklayout.addView(view);
			
			LinearLayout devider;
			devider = (LinearLayout) LayoutInflater.from(MainMOEActivity.this).inflate(R.layout.section_divider_no_dp, null);
			// A divider is added after every row but only shown between rows; with 3 forms,
			// dividers after positions 0 and 1 get the colour, and the one after position 2 is
			// hidden.
			if (position + 1 < mFormList.size()) {
				devider.setBackgroundColor(0x66728C93);
			}else{
				devider.setVisibility(View.GONE);
			}
			lnrSubTasklayout.addView(devider);
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getApplicationContext(),MOEQIActivity.class);
					// The form is looked up in mFormList when the row is tapped, not when the row
					// was built.
					intent.putExtra(MOEQIActivity.TAG_DATA, mFormList.get(position));
					startActivityForResult(intent, REQUEST_QI);
				}
			});
			
			
		}
		
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default action bar, if any, is hidden before the layout's toolbar is installed as
		// the support action bar.
		setContentView(R.layout.activity_main_sv_static);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Must be assigned before getFromServer, because its response handler calls setView, which
		// adds rows to this layout.
		lnrSubTasklayout = (LinearLayout) findViewById(R.id.lnrCategory);

		btnSwipe = findViewById(R.id.btnSwipe);

		btnSwipe.setText(getString(R.string.action_swipe_to_create));
		btnSwipe.setVisibility(View.GONE);


		getFromServer();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// noinspection SimplifiableIfStatement
		int id = item.getItemId();
		if (id == R.id.action_logout) {
			// Without a network an alert is shown instead of the confirmation dialog, so no logout
			// request is attempted offline.
			if (!isNetworkAvailable()) {
				showAlertDialog();
			} else {
				logout();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// Other request codes, and cancelled results, leave the current rows untouched.
		if (requestCode == REQUEST_QI && resultCode == RESULT_OK) {

			setView();
		}
	}

	/**
	 * Builds a confirmation dialog from a custom layout; Yes dismisses it and starts
	 * logoutWebService, and No only dismisses it.
	 */
	private void logout() {

		AlertDialog.Builder builder = new AlertDialog.Builder(MainMOEActivity.this, R.style.AppCompatAlertDialogStyle);
		LayoutInflater factory = LayoutInflater.from(SwipeTaskApp.getAppContext());
		View view = factory.inflate(R.layout.dialog_logout, null);

		builder.setView(view);

		Button btn_yes = (Button) view.findViewById(R.id.btnYes);
		Button btn_no = (Button) view.findViewById(R.id.btnNo);

		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myDialog != null && myDialog.isShowing()) {
					myDialog.dismiss();
				}
				logoutWebService();
			}
		});

		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (myDialog != null && myDialog.isShowing()) {
					myDialog.dismiss();
				}
			}
		});

		// Not cancelable, so back or an outside tap cannot close it; the user must press Yes or
		// No.
		builder.setCancelable(false);

		myDialog = builder.create();
		// Requested before show(), because window features must be set before the dialog's content
		// is created.
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.show();
	}

	/**
	 * Sends the logout request with the user id header and shows a progress dialog until the
	 * response or failure arrives.
	 */
	private void logoutWebService(){

		showProgressDialog();

		List<HeaderData> headerDatas = new ArrayList<>();
		HeaderData dataUserID = new HeaderData();
		dataUserID.setKeyName("user_id");
		dataUserID.setValueName(String.valueOf(Preferences.getUserId(SwipeTaskApp.getAppContext())));
		headerDatas.add(dataUserID);

		SwipeTaskAppService service = ServiceGenerator.createService(SwipeTaskApp.getAppContext(), SwipeTaskAppService.class, "https://api.example", true,headerDatas);
		service.getLogoutWebService().enqueue(new Callback<LoginResponse>() {
			@Override
			public void onFailure(Call<LoginResponse> call, Throwable t1) {
				Toast.makeText(SwipeTaskApp.getAppContext(), t1.getMessage(), Toast.LENGTH_LONG).show();
				dismissProgressDialog();
			}

			@Override
			public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
				dismissProgressDialog();
				if (response.isSuccessful()) {
					Logger.e("@@@Suceess");
					NotificationManager manager = (NotificationManager) SwipeTaskApp.getAppContext().getSystemService(NOTIFICATION_SERVICE);
					manager.cancelAll();
					// Removes the listed keys and resets the user id to 0, so the next request
					// carries "0" as its user_id header.
					Preferences.clearSharedPref(SwipeTaskApp.getAppContext(), "is_remember", "first_name", "last_name");
					Preferences.setUserId(SwipeTaskApp.getAppContext(),  0);
					Intent mIntent = new Intent(SwipeTaskApp.getAppContext(), LoginActivity.class);
					// CLEAR_TOP together with finish() removes this screen so the back button does
					// not return to it after logout.
					mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
					finish();

				} else {
					// Codes listed in Constant.mErrorCode go to sessionExpired() instead of showing the
					// server message.
					if (	Constant.mErrorCode.contains(response.code())) {
						sessionExpired();
					} else {
						//Non 200 Response
						try {
							Logger.e("@@@Unsuccessfull");
							// The error body is read as a LoginResponse and its message is
							// toasted; an empty body shows nothing, and any read or parse
							// exception is caught and only printed.
							String error = response.errorBody().string();

							if (!TextUtils.isEmpty(error)) {
								Gson gson = new Gson();
								LoginResponse errorResponse = gson.fromJson(error, LoginResponse.class);
								Toast.makeText(SwipeTaskApp.getAppContext(), errorResponse.getMessage(), Toast.LENGTH_LONG).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});

	}
	/**
	 * Loads the form list with the same user_id header as logout, then redraws the rows when a
	 * successful response arrives.
	 */
	private void getFromServer(){
		
		showProgressDialog();

		List<HeaderData> headerDatas = new ArrayList<>();
		HeaderData dataUserID = new HeaderData();
		dataUserID.setKeyName("user_id");
		dataUserID.setValueName(String.valueOf(Preferences.getUserId(SwipeTaskApp.getAppContext())));
		headerDatas.add(dataUserID);

		SwipeTaskAppService service = ServiceGenerator.createService(SwipeTaskApp.getAppContext(), SwipeTaskAppService.class, "https://api.example", true,headerDatas);
		service.getFormList().enqueue(new Callback<FormListModel>(){
			@Override
			public void onFailure(Call<FormListModel> call, Throwable t1) {
				Toast.makeText(SwipeTaskApp.getAppContext(), t1.getMessage(), Toast.LENGTH_LONG).show();
				dismissProgressDialog();
			}

			@Override
			public void onResponse(Call<FormListModel> call, Response<FormListModel> response) {
				dismissProgressDialog();
				if (response.isSuccessful()) {
					FormListModel oResult = response.body();

					// A null or empty form list clears mFormList, and setView then removes every
					// row, so the screen shows no forms rather than stale ones.
					if (oResult.getFormsDetail()!=null && oResult.getFormsDetail().size()>0){
						mFormList.clear();
						mFormList.addAll(oResult.getFormsDetail());
					}else {
						mFormList.clear();
					}
					setView();
				} else {
					//Non 200 Response
					if (	Constant.mErrorCode.contains(response.code())) {
						sessionExpired();
					} else {
						try {
							Logger.e("@@@Unsuccessfull");
							String error = response.errorBody().string();

							if (!TextUtils.isEmpty(error)) {
								Gson gson = new Gson();
								LoginResponse errorResponse = gson.fromJson(error, LoginResponse.class);
								Toast.makeText(SwipeTaskApp.getAppContext(), errorResponse.getMessage(), Toast.LENGTH_LONG).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});

	}

}
