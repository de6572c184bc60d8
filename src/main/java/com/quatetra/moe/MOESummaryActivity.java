/*
 * Shows a read-only summary of a finished inspection form that the previous screen passes in
 * through intent extras: header fields, the score text, every unit with its element ratings, and
 * the supervisor and client signature images. onCreate copies the extras into fields, initView
 * binds the views, and initListener then fills those views and builds the unit rows through
 * setInspectionUnit, so the three must run in that order. A right swipe on the swipe button closes
 * the screen. The options menu offers logout, which asks for confirmation, calls the logout
 * service and, on success, clears the stored user data and restarts at the login screen.
 */
package com.quatetra.moe;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.quatetra.LoginActivity;
import com.quatetra.R;
import com.quatetra.SwipeTaskApp;
import com.quatetra.model.Responce.ImageModel;
import com.quatetra.model.Responce.LoginResponse;
import com.quatetra.model.header.HeaderData;
import com.quatetra.model.moe.InspectionElementData;
import com.quatetra.model.moe.InspectionUnitData;
import com.quatetra.model.moe.RequestMOEForm;
import com.quatetra.model.moe.SchoolListData;
import com.quatetra.service.ServiceGenerator;
import com.quatetra.service.SwipeTaskAppService;
import com.quatetra.utility.BaseActivity;
import com.quatetra.utility.Constant;
import com.quatetra.utility.Logger;
import com.quatetra.utility.MyUtils;
import com.quatetra.utility.OnSwipeTouchListener;
import com.quatetra.utility.Preferences;
import com.minetec.ratingbar.GoogleIORatingBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MOESummaryActivity extends BaseActivity implements View.OnClickListener {
    private static int REQUEST_CODE = 1;
    private static int REQUEST_CODE_SIGNATURE = 2;
    /**
     * Request codes that onClick passes to startActivityForResult, so a returned result can be
     * told apart as the supervisor or the client signature.
     */
    private static int REQUEST_CODE_SUPERVISOR = 101;
    private static int REQUEST_CODE_CLIENT = 102;

    private EditText edtSchool, edtDate, edtTime, edtInspectedBy, edtNotes;
    private LinearLayout lnrUnits, lnrSVSignature, lnrClientSignature, lnrSignature, lnrgallery, lnrIsRating;
    private ImageView imageClientSignature, imageSVSignature;
    private ScrollView scrollviewCategory;

    private String TAG_INSPECTION_UNIT = "Select Inspection Unit";
    private String TAG_INSPECTION_ELEMENT = "Select Inspection Element";
    private HorizontalScrollView hsGallery;
    private RequestMOEForm mFormData = null;
    private ArrayList<InspectionUnitData> inspectionUnitList = new ArrayList<>();
    /**
     * Both start at -999 and are not changed anywhere in the code shown.
     */
    private int finalUnitSelection = -999, finalElementSelection = -999;

    //variable to check user actviity
    private boolean userSelect = false;
    private List<SchoolListData> mSchoolList = new ArrayList<>();
    private TextView txtRating, txtScoring, txtSignatureLayout, btnSwipe;
    private AlertDialog myDialog;

    /**
     * Extra keys the launching screen must use; onCreate reads each value back under the same key.
     */
    public static String TAG_REQUEST = "FormDetail";
    public static String TAG_IMAGE = "ImageList";
    public static String TAG_MAX_RATING = "MaximumRating";
    public static String TAG_TOTAL_RATING = "TotalRating";
    public static String TAG_PERF_RATING = "PerformanceRating";
    public static String TAG_SCHOOL_NAME = "SchoolName";
    public static String TAG_CLIENT_SIGNATURE = "ClientSignature";
    public static String TAG_SV_SIGNATURE = "SupervisorSignature";
    public static String TAG_UNITLIST = "UnitList";
    ArrayList<ImageModel> imageList = new ArrayList<>();
    String clientSignaturePath, svSignaturePath;
    /**
     * Score strings arrive already formatted from the caller and are shown as given by
     * initListener, not recomputed.
     */
    String maxRating = "", totalRating = "", perfRating = "", schoolName = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moe_summary_page);
        actionBar();
        // When extras are present, every field below is overwritten by the caller's values; a
        // missing key leaves null in that field. initListener reads mFormData right away, so the
        // launching intent is expected to carry the form under TAG_REQUEST.
        if (getIntent().getExtras() != null) {
            mFormData = (RequestMOEForm) getIntent().getExtras().get(TAG_REQUEST);
            imageList = (ArrayList<ImageModel>) getIntent().getExtras().get(TAG_IMAGE);
            clientSignaturePath = getIntent().getExtras().getString(TAG_CLIENT_SIGNATURE);
            svSignaturePath = getIntent().getExtras().getString(TAG_SV_SIGNATURE);
            maxRating = getIntent().getExtras().getString(TAG_MAX_RATING);
            totalRating = getIntent().getExtras().getString(TAG_TOTAL_RATING);
            perfRating = getIntent().getExtras().getString(TAG_PERF_RATING);
            schoolName = getIntent().getExtras().getString(TAG_SCHOOL_NAME);
            inspectionUnitList = (ArrayList<InspectionUnitData>) getIntent().getExtras().get(TAG_UNITLIST);
        }
        initView();
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The first menu item's title is replaced with a white-coloured span, so "Logout" shows in
        // white whatever colour the theme gives menu text.
        MenuItem item = menu.getItem(0);
        SpannableString s = new SpannableString("Logout");
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        item.setTitle(s);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_logout:
                // Logout needs the server, so without a network only the alert dialog is shown.
                // Returning true marks the item as handled; any other item goes to the superclass.
                if (!isNetworkAvailable()) {
                    showAlertDialog();
                } else
                    logout();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scans units in list order and stops at the first element that is neither disabled nor rated,
     * returning the index of the unit before it. Example: with three units whose first pending
     * element is in unit 2, it returns 1; a pending element in unit 0 gives -1. When no element is
     * pending, the loop leaves the last index (size - 1), and an empty list keeps -999.
     */
    private int getClickableValue() {
        int returnValue = -999;
        for (int i = 0; i < inspectionUnitList.size(); i++) {
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                if (!inspectionUnitList.get(i).getElementList().get(j).isDisable() && !inspectionUnitList.get(i).getElementList().get(j).isElementRating()) {
                    returnValue = i - 1;
                    return returnValue;
                }
            }
            returnValue = i;
        }
        return returnValue;
    }

    private void imageLayout() {
        // The gallery scroller is hidden when the gallery row holds no thumbnails, and shown
        // otherwise.
        hsGallery.setVisibility(lnrgallery.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        hsGallery = (HorizontalScrollView) findViewById(R.id.hsGallery);
        lnrgallery = (LinearLayout) findViewById(R.id.lnrgallery);
        txtRating = findViewById(R.id.txtRating);
        lnrSVSignature = (LinearLayout) findViewById(R.id.lnrSVSignature);
        lnrClientSignature = (LinearLayout) findViewById(R.id.lnrClientSignature);
        imageClientSignature = (ImageView) findViewById(R.id.imageClientSignature);
        imageSVSignature = (ImageView) findViewById(R.id.imageSVSignature);
        lnrUnits = (LinearLayout) findViewById(R.id.lnrUnits);
        edtNotes = (EditText) findViewById(R.id.edtNotes);
        edtSchool = (EditText) findViewById(R.id.edtSchool);
        edtDate = (EditText) findViewById(R.id.edtDate);
        edtTime = (EditText) findViewById(R.id.edtTime);
        edtInspectedBy = (EditText) findViewById(R.id.edtInspectedBy);
        lnrSignature = (LinearLayout) findViewById(R.id.lnrSignature);
        txtSignatureLayout = (TextView) findViewById(R.id.txtSignatureLayout);
        scrollviewCategory = (ScrollView) findViewById(R.id.scrollviewCategory);
        txtScoring = (TextView) findViewById(R.id.txtScoring);
        btnSwipe = findViewById(R.id.btnSwipe);
        btnSwipe.setText("Swipe to proceed with other Form >>");
    }

    /**
     * Marks units 0 through maxValue inclusive as child-rated and locks every element in them,
     * which fits the value from getClickableValue: every unit before the first unfinished one.
     * maxValue must stay below the list size; -1 or -999 runs the loop zero times.
     */
    private void setLock(int maxValue) {
        for (int i = 0; i <= maxValue; i++) {
            inspectionUnitList.get(i).setChildRating(true);
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                inspectionUnitList.get(i).getElementList().get(j).setLock(true);
            }
        }
    }

    private void initListener() {
        edtInspectedBy.setText(mFormData.getUsername());
        // Header and score text come straight from the form and the extras; mRatingScore can later
        // rewrite txtScoring from the element ratings instead.
        txtScoring.setText("Total Rating (Score):  " + totalRating + "\nMaximum Rating (Score):  " + maxRating + "\nOverall Performance Score (%): " + perfRating + "%");
        edtSchool.setText(schoolName);
        edtDate.setText(mFormData.getInspected_date());
        edtTime.setText(mFormData.getInspected_at());
        edtNotes.setText(mFormData.getNotes());

        setSVImage(svSignaturePath);
        setClientImage(clientSignaturePath);
        setInspectionUnit();
        // The tag holds the toggle state of the signature section: "0" collapsed, "1" expanded. It
        // starts collapsed to match the GONE visibility set next.
        txtSignatureLayout.setTag("0");
        lnrSignature.setVisibility(View.GONE);
        txtSignatureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtSignatureLayout.getTag().equals("0")) {
                    lnrSignature.setVisibility(View.VISIBLE);
                    // The immediate scrollTo runs before the newly visible section has been laid
                    // out, so the delayed fullScroll after 100 ms scrolls again once the layout
                    // has its new height.
                    scrollviewCategory.scrollTo(0, scrollviewCategory.getBottom());
                    txtSignatureLayout.setTag("1");
                    txtSignatureLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.navigation_collapse, 0, 0, 0);
                    scrollviewCategory.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollviewCategory.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 100);
                } else {
                    txtSignatureLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.navigation_expand, 0, 0, 0);
                    lnrSignature.setVisibility(View.GONE);
                    txtSignatureLayout.setTag("0");
                }
            }
        });
        // Only a right swipe does anything: it closes this summary and returns to the previous
        // screen, and only when a form was received.
        btnSwipe.setOnTouchListener(new OnSwipeTouchListener(getApplication()) {
            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {
                if (mFormData != null) {
                    finish();
                }
            }

            @Override
            public void onSwipeTop() {

            }

            @Override
            public void onSwipeBottom() {

            }
        });
    }

    private void setInspectionUnit() {
        // Clearing first keeps repeated calls from adding a second copy of every unit row.
        lnrUnits.removeAllViews();
        for (int i = 0; i < inspectionUnitList.size(); i++) {
            View child = LayoutInflater.from(MOESummaryActivity.this).inflate(R.layout.row_daily_task_complete_temp, null);
            final int position = i;
            ((LinearLayout) child.findViewById(R.id.lnrSuperTask)).setVisibility(View.GONE);
            final RelativeLayout relTemplateTask = (RelativeLayout) child.findViewById(R.id.relTemplateTask);
            final LinearLayout lnrElement = (LinearLayout) child.findViewById(R.id.lnrElement);
            final TextView txtUnitRating = (TextView) child.findViewById(R.id.txtUnitRating);
            TextView txtTitle = (TextView) child.findViewById(R.id.txtTitle);
            TextView txtNumber = (TextView) child.findViewById(R.id.txtNumber);
            CheckBox checkBoxUnitRating = (CheckBox) child.findViewById(R.id.checkBoxUnitRating);
            ImageView imgView = (ImageView) child.findViewById(R.id.imgView);
            checkBoxUnitRating.setVisibility(View.GONE);
            imgView.setVisibility(View.GONE);

            txtTitle.setText(inspectionUnitList.get(i).getUnitName());
            txtNumber.setText(position + 1 + "");
            lnrUnits.addView(child);
            //add divider after every tile
            LinearLayout divider = (LinearLayout) LayoutInflater.from(MOESummaryActivity.this)
                    .inflate(R.layout.section_divider_no_dp, null);
            // A divider goes after every unit, but the last one is hidden so no line trails the
            // list.
            if (position + 1 < inspectionUnitList.size()) {
                divider.setBackgroundColor(0x66728C93);
            } else {
                divider.setVisibility(View.GONE);
            }
            lnrUnits.addView(divider);

            relTemplateTask.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.profile_skyblue));
            lnrElement.setVisibility(View.VISIBLE);
            txtUnitRating.setVisibility(View.VISIBLE);
            int noOfTask = 0;
            float totalRating = 0f;
            // Only elements that are rated and not disabled count toward the unit score; each
            // rating is out of 10.
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                if (inspectionUnitList.get(i).getElementList().get(j).isElementRating()) {
                    if (!inspectionUnitList.get(i).getElementList().get(j).isDisable()) {
                        noOfTask = noOfTask + 1;
                        totalRating = totalRating + inspectionUnitList.get(i).getElementList().get(j).getRating();
                    }
                }
            }
            // Percent = 100 × sum / (count × 10). Example: ratings 8 and 6 give 100 × 14 / 20 =
            // 70%. With no counted elements this is 0/0, which yields NaN and is shown as 0.
            float rating = (100 * totalRating) / (noOfTask * 10);
            float overAllRating = Float.isNaN(rating) ? 0 : rating;
            txtUnitRating.setText("Unit Rating :" + MyUtils.roundTwoDecimalsString(overAllRating) + "%");

            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                // The unit and element indexes are copied into final locals so the rating listener
                // below can look up this element's stored value when it fires later.
                final int positionChild = j;
                View inflatedLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item, null);
                TextView expandedListTextView = (TextView) inflatedLayout.findViewById(R.id.expandedListItem);
                expandedListTextView.setText(inspectionUnitList.get(i).getElementList().get(j).getElementName());
                final GoogleIORatingBar ratingBar = (GoogleIORatingBar) inflatedLayout.findViewById(R.id.ratingbarRow);
                final TextView txtRating = (TextView) inflatedLayout.findViewById(R.id.txtRating);
                final CheckBox checkBox = (CheckBox) inflatedLayout.findViewById(R.id.checkBox);
                // The checkbox is display-only: it is ticked when the element is disabled, and the
                // user cannot change it.
                checkBox.setEnabled(false);

                if (!inspectionUnitList.get(i).getElementList().get(j).isDisable()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                // Only counted elements show their rounded rating in red and set the bar; the
                // others leave the bar at its default and set a normal typeface.
                if (!inspectionUnitList.get(i).getElementList().get(j).isDisable()
                        && inspectionUnitList.get(i).getElementList().get(j).isElementRating()) {
                    txtRating.setTextColor(Color.parseColor("#ff0000"));
                    txtRating.setText(String.valueOf(Math.round(inspectionUnitList.get(i).getElementList().get(j).getRating())));
                    ratingBar.setRating(inspectionUnitList.get(i).getElementList().get(j).getRating());
                } else {
                    txtRating.setTypeface(null, Typeface.NORMAL);
                }

                // A lowered alpha draws every bar faded, so it reads as a display rather than an
                // input.
                ratingBar.setRatingAlpha(70);
                // keep the rating read-only by restoring the stored value on any change
                ratingBar.setRatingChangeListener(new GoogleIORatingBar.RatingChangeListener() {
                    @Override
                    public void onRatingChanged(int selectedRating) {
                        ratingBar.setRating(inspectionUnitList.get(position).getElementList().get(positionChild).getRating());
                    }
                });
                lnrElement.addView(inflatedLayout);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int requestCode = 0;
        // Both the placeholder layout and the image view open the same signature screen, told
        // apart by the TAG_SIGNATURE extra and the request code; clicks on any other view return
        // without launching anything.
        if (v == lnrSVSignature || v == imageSVSignature) {
            intent = new Intent(getApplicationContext(), MOESignatureActivity.class);
            intent.putExtra(MOESignatureActivity.TAG_SIGNATURE,
                    MOESignatureActivity.TAG_SUPERVISOR);
            requestCode = REQUEST_CODE_SUPERVISOR;
        } else if (v == lnrClientSignature || v == imageClientSignature) {
            intent = new Intent(getApplicationContext(), MOESignatureActivity.class);
            intent.putExtra(MOESignatureActivity.TAG_SIGNATURE,
                    MOESignatureActivity.TAG_CLIENT);
            requestCode = REQUEST_CODE_CLIENT;
        } else {
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    private void setSVImage(String url) {
        lnrSVSignature.setVisibility(View.GONE);
        imageSVSignature.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load("file:///" +
                url).asBitmap()
                .into(new SimpleTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        imageSVSignature.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Same steps as setSVImage, applied to the client signature views.
     */
    private void setClientImage(String url) {
        lnrClientSignature.setVisibility(View.GONE);
        imageClientSignature.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load("file:///" +
                url).asBitmap()
                .into(new SimpleTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        imageClientSignature.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Computes an overall score across all units. Unlike the per-unit score, every rated element
     * counts toward the maximum, including disabled ones, and a rating of 0 adds nothing to the
     * total but still adds 10 to the maximum. Example: rated elements 7, 0 and 9 give total 16,
     * maximum 30, and 100 × 16 / 30 = 53.33%. With no rated elements the 0/0 NaN becomes 0. The
     * result replaces the score text set in initListener.
     */
    private void mRatingScore() {
        int noOfTask = 0;
        float totalRating = 0f;
        for (int i = 0; i < inspectionUnitList.size(); i++) {
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                if (inspectionUnitList.get(i).getElementList().get(j).isElementRating()) {
                    noOfTask = noOfTask + 1;
                    if (inspectionUnitList.get(i).getElementList().get(j).getRating() != 0) {
                        totalRating = totalRating + inspectionUnitList.get(i).getElementList().get(j).getRating();
                    }
                }
            }
        }
        float maxScoring = noOfTask * 10;
        float rating = (100 * totalRating) / maxScoring;
        float overAllRating = Float.isNaN(rating) ? 0 : rating;

        txtScoring.setText("Total Rating (Score):  " + Math.round(totalRating) + "\nMaximum Rating (Score):  " + Math.round(maxScoring) + "\nOverall Performance Score (%): " + MyUtils.roundTwoDecimalsString(overAllRating) + "%");
    }

    private void logout() {
        // The dialog is built from a custom layout and cannot be cancelled, so only its Yes and No
        // buttons close it. It is kept in myDialog so those button handlers can dismiss it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(SwipeTaskApp.getAppContext());
        View dialogView = inflater.inflate(R.layout.dialog_logout, null);
        dialogBuilder.setView(dialogView);
        Button btnYes = (Button) dialogView.findViewById(R.id.btnYes);
        Button btnNo = (Button) dialogView.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes first closes the confirmation dialog, then starts the logout request, which
                // shows its own progress dialog.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                logoutWebService();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
        dialogBuilder.setCancelable(false);
        myDialog = dialogBuilder.create();
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.show();
    }

    private void logoutWebService() {
        showProgressDialog();
        // The current user id from preferences is passed to the service generator as a single
        // user_id key/value pair.
        ArrayList<HeaderData> data = new ArrayList<>();
        HeaderData postParam = new HeaderData();
        postParam.setKeyName("user_id");
        postParam.setValueName(String.valueOf(Preferences.getUserId(SwipeTaskApp.getAppContext())));
        data.add(postParam);

        SwipeTaskAppService service = ServiceGenerator.createService(SwipeTaskApp.getAppContext(), SwipeTaskAppService.class, "https://api.example", true, data);
        Call<LoginResponse> call = service.getLogoutWebService();
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The progress dialog is dismissed first on every response, success or not.
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    Logger.e("@@@Suceess");
                    NotificationManager notificationManager = (NotificationManager)
                            SwipeTaskApp.getAppContext()
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                    // On success, notifications are cancelled and the remember flag and the stored
                    // first and last names are cleared. The user id is reset to 0, which ends the
                    // local session along with the server one.
                    notificationManager.cancelAll();
                    Preferences.clearSharedPref(SwipeTaskApp.getAppContext(),
                            "is_remember", "first_name", "last_name");
                    Preferences.setUserId(SwipeTaskApp.getAppContext(), 0);
                    Intent intent = new Intent(SwipeTaskApp.getAppContext(), LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK replaces the whole back stack with the login
                    // screen, so back cannot return to this screen or any other screen of the
                    // session.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // Status codes listed in Constant.mErrorCode go to sessionExpired(). Every other
                    // failure tries to show the server's message.
                    if (Constant.mErrorCode.contains(response.code()))
                        sessionExpired();
                    else {
                        try {
                            Logger.e("@@@Unsuccessfull");
                            // The error body is parsed as a LoginResponse and its message is shown
                            // in a toast. An empty body shows nothing, and a read or parse
                            // exception is caught and only printed.
                            String data = response.errorBody().string();
                            if (!TextUtils.isEmpty(data)) {
                                LoginResponse generalApiResponse = new Gson().fromJson(data, LoginResponse.class);
                                Toast.makeText(SwipeTaskApp.getAppContext(), generalApiResponse.getMessage(), Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Called when the request gets no HTTP response at all; the throwable's message is
                // shown before the progress dialog is dismissed.
                Toast.makeText(SwipeTaskApp.getAppContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            }
        });
    }
}
