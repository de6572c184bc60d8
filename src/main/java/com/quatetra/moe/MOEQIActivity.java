/*
 * Runs a quality-inspection form for the FormData passed in the launching intent. It fetches the
 * form's inspection units, their elements and a school list, and shows each unit as a numbered row
 * that expands into element rating bars with skip checkboxes. On a right swipe it validates the
 * answers, posts them and opens a summary screen. inspectionUnitList is the one model shared by
 * the row builders, the listeners and the submit step; each structural change mutates it and then
 * redraws the rows through setInspectionUnit. getClickableValue and setLock make units open and
 * freeze in order, and signatures arrive as file paths through onActivityResult.
 */
package com.quatetra.moe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.quatetra.R;
import com.quatetra.SwipeTaskApp;
import com.quatetra.adapter.MOESpinnerSchoolAdapter;
import com.quatetra.mInterface.SelectedDateValue;
import com.quatetra.mInterface.SelectedTimeValue;
import com.quatetra.model.Responce.ErrorResponse;
import com.quatetra.model.Responce.ImageModel;
import com.quatetra.model.Responce.LoginResponse;
import com.quatetra.model.header.HeaderData;
import com.quatetra.model.moe.FormData;
import com.quatetra.model.moe.FormDetailModel;
import com.quatetra.model.moe.InspectionElementData;
import com.quatetra.model.moe.InspectionUnitData;
import com.quatetra.model.moe.RequestElementData;
import com.quatetra.model.moe.RequestMOEForm;
import com.quatetra.model.moe.RequestUnitData;
import com.quatetra.model.moe.SchoolListData;
import com.quatetra.service.ServiceGenerator;
import com.quatetra.service.SwipeTaskAppService;
import com.quatetra.utility.BaseActivity;
import com.quatetra.utility.Constant;
import com.quatetra.utility.DatePickerFragment;
import com.quatetra.utility.Logger;
import com.quatetra.utility.MyUtils;
import com.quatetra.utility.OnSwipeTouchListener;
import com.quatetra.utility.Preferences;
import com.quatetra.utility.TimePickerFragment;
import com.minetec.ratingbar.GoogleIORatingBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as click listener for the four signature views and as touch listener for many views, so
 * touching them hides the soft keyboard.
 */
public class MOEQIActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Intent extra key under which the caller passes the FormData; whether it is present decides
     * if the form is fetched at all.
     */
    public static String TAG_DATA = "FormDetail";
    /**
     * Display name of the placeholder school placed first in the spinner. postOnServer detects
     * that no school was chosen by comparing the selected name with this text, ignoring case.
     */
    public static String TAG_SELECT_SCHOOL_NAME = "Select School";

    private String TAG_INSPECTION_UNIT = "Select Inspection Unit";
    private String TAG_INSPECTION_ELEMENT = "Select Inspection Element";

    /**
     * Form handed in by the caller; it stays null when the activity starts without extras, which
     * turns off both the fetch and the swipe submit.
     */
    private FormData mFormData = null;
    private Spinner spnSchool;
    private TextView btnSwipe;
    private LinearLayout lnrSVSignature, lnrClientSignature;
    private ImageView imageClientSignature, imageSVSignature;
    private LinearLayout lnrUnits;
    /**
     * The single model for the form: units with their elements, carrying the click (expanded),
     * childRating, disable (skipped), elementRating (rated), rating and lock flags. setView
     * replaces it with a new list rather than clearing it.
     */
    private ArrayList<InspectionUnitData> inspectionUnitList = new ArrayList<>();

    private EditText edtNotes, edtDate, edtTime;
    private AutoCompleteTextView edtInspectedBy;
    private static int REQUEST_CODE = 1;
    private static int REQUEST_CODE_SIGNATURE = 2;
    private static int REQUEST_CODE_SUPERVISOR = 101;
    /**
     * Request codes for the two signature screens; onActivityResult uses them to tell which
     * signature came back.
     */
    private static int REQUEST_CODE_CLIENT = 102;
    private int finalUnitSelection = -999, finalElementSelection = -999;
    private LinearLayout lnrSignature;
    private TextView txtSignatureLayout;
    private ScrollView scrollviewCategory;
    private boolean userSelect = false;
    /**
     * File paths of the captured signatures; both must be non-empty before postOnServer sends
     * anything.
     */
    private String superVisorSignaturefilePath;
    private String clientSignatureFilePath;
    private LinearLayout lnrIsRating;
    private MOESpinnerSchoolAdapter mQIAdapter;
    private TextView txtScoring;
    /**
     * Set by a unit-0 row tap when every unit is complete and the tapped unit is the last one.
     * While set, later row taps lock units up to the last complete one. setView resets it.
     */
    private boolean isLastLock = false;

    /**
     * Index of the unit last opened by a row tap; setView resets it to -999 when new data arrives.
     */
    private int prev_unit_index = -999;

    /**
     * Spinner backing list; index 0 holds the placeholder entry in both places that build it,
     * initListener and setView.
     */
    private List<SchoolListData> mSchoolList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sv_static_qi_inspection);

        actionBar();

        // Without extras mFormData stays null, so nothing is fetched and a right swipe does
        // nothing.
        if (getIntent().getExtras() != null) {
            mFormData = (FormData) getIntent().getExtras().get(TAG_DATA);
        }

        // initView must run first because initListener uses the views it looks up. Several of
        // initListener's touch listeners replace the keyboard-hiding ones set there, as a view
        // keeps only one touch listener.
        initView();
        initListener();

        // Touches on the root layout hide the soft keyboard through onTouch.
        findViewById(R.id.coordinatorLayout).setOnTouchListener(this);

        // The fetch is asynchronous; unit rows appear only once setView runs from the response
        // callback.
        if (mFormData != null) {
            getFromServer();
        }
    }

    private void initView() {
        // Each of these views hides the keyboard when touched. onTouch returns false, so the view
        // still gets the event and its clicks or spinner popup still work. The date, time and
        // swipe views lose this later, when initListener gives them their own touch listeners.
        findViewById(R.id.spnSchool).setOnTouchListener(this);
        findViewById(R.id.btnSwipe).setOnTouchListener(this);
        findViewById(R.id.lnrSVSignature).setOnTouchListener(this);
        findViewById(R.id.lnrClientSignature).setOnTouchListener(this);
        findViewById(R.id.imageClientSignature).setOnTouchListener(this);
        findViewById(R.id.imageSVSignature).setOnTouchListener(this);
        findViewById(R.id.lnrMain).setOnTouchListener(this);
        findViewById(R.id.relMain).setOnTouchListener(this);
        findViewById(R.id.edtDate).setOnTouchListener(this);
        findViewById(R.id.edtTime).setOnTouchListener(this);
        findViewById(R.id.lnrTitleUnit).setOnTouchListener(this);
        findViewById(R.id.txtSignatureLayout).setOnTouchListener(this);

        spnSchool = (Spinner) findViewById(R.id.spnSchool);
        btnSwipe = (TextView) findViewById(R.id.btnSwipe);
        lnrSVSignature = (LinearLayout) findViewById(R.id.lnrSVSignature);
        lnrClientSignature = (LinearLayout) findViewById(R.id.lnrClientSignature);
        imageClientSignature = (ImageView) findViewById(R.id.imageClientSignature);
        imageSVSignature = (ImageView) findViewById(R.id.imageSVSignature);

        lnrUnits = (LinearLayout) findViewById(R.id.lnrUnits);

        edtNotes = (EditText) findViewById(R.id.edtNotes);
        edtDate = (EditText) findViewById(R.id.edtDate);
        edtTime = (EditText) findViewById(R.id.edtTime);
        edtInspectedBy = (AutoCompleteTextView) findViewById(R.id.edtInspectedBy);

        lnrSignature = (LinearLayout) findViewById(R.id.lnrSignature);
        txtSignatureLayout = (TextView) findViewById(R.id.txtSignatureLayout);
        scrollviewCategory = (ScrollView) findViewById(R.id.scrollviewCategory);

        txtScoring = findViewById(R.id.txtScoring);
        txtScoring.setVisibility(View.GONE);

        // The date and time fields are filled only by the pickers below, never typed. They stay
        // enabled, as a disabled view never hands its touches to the pickers' listeners.
        edtDate.setFocusable(false);
        edtTime.setFocusable(false);

        // Both the empty tap-to-sign area and the shown image open the signature screen, so a
        // signature can be captured again.
        lnrSVSignature.setOnClickListener(this);
        lnrClientSignature.setOnClickListener(this);
        imageClientSignature.setOnClickListener(this);
        imageSVSignature.setOnClickListener(this);

        // Prefilled with the current date and time; the pickers set up in initListener may replace
        // them.
        edtDate.setText(MyUtils.getCurrentDate());
        edtTime.setText(MyUtils.getCurrentTimeOnlyHHMM());

        btnSwipe.setText("SWIPE TO SUBMIT >>");
    }

    /**
     * Sets the initial score text, the placeholder spinner, the collapsible signature section,
     * swipe-to-submit and the date and time pickers. It must run after initView, whose view fields
     * it uses.
     */
    private void initListener() {

        txtScoring.setText("Total Rating (Score):  0" +
                "\nMaximum Rating (Score):  0" +
                "\nOverall Performance Score (%): 0%");

        // A placeholder with school id -999 goes first so the spinner shows a prompt until the
        // server list arrives and a real school is chosen.
        mSchoolList = new ArrayList<>();
        SchoolListData mSchoolData = new SchoolListData();
        mSchoolData.setSchoolName(TAG_SELECT_SCHOOL_NAME);
        mSchoolData.setSchoolId(-999);
        mSchoolList.add(mSchoolData);

        // Built with the application context; setView swaps in a new adapter when schools come
        // back from the server.
        mQIAdapter = new MOESpinnerSchoolAdapter(SwipeTaskApp.getAppContext(), mSchoolList);
        spnSchool.setAdapter(mQIAdapter);

        // The tag holds the section state, "0" collapsed and "1" expanded; the click handler flips
        // it together with the visibility and the arrow icon.
        txtSignatureLayout.setTag("0");
        lnrSignature.setVisibility(View.GONE);

        txtSignatureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txtSignatureLayout.getTag().equals("0")) {
                    lnrSignature.setVisibility(View.VISIBLE);

                    // This first scroll works on the old layout, since the newly visible section
                    // has no size until the next layout pass.
                    scrollviewCategory.scrollTo(0, scrollviewCategory.getBottom());

                    txtSignatureLayout.setTag("1");
                    txtSignatureLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.navigation_collapse, 0, 0, 0);

                    // The delayed fullScroll runs after that layout pass, so it reaches the real
                    // bottom of the now expanded section.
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

        spnSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // This swipe listener replaces the keyboard-hiding touch listener set in initView. Only a
        // right swipe acts; the other three directions do nothing.
        btnSwipe.setOnTouchListener(new OnSwipeTouchListener(getApplication()) {
            public void onSwipeRight() {
                // mFormData supplies the form id for the request, so the submit is skipped when
                // the activity started without it.
                if (mFormData != null)
                    postOnServer();
            }

            public void onSwipeLeft() {
            }

            public void onSwipeBottom() {
            }

            public void onSwipeTop() {
            }
        });

        // Handles touches itself and returns true, so the non-focusable field never receives them
        // and no keyboard appears. The picker opens on ACTION_UP only, so one tap opens one picker
        // rather than one per touch event.
        edtDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    SelectedDateValue dateSelected = new SelectedDateValue() {
                        @Override
                        public void getDateValue(String date) {
                            edtDate.setText(date);
                            // The chosen date is joined with the current time text and ":59"
                            // seconds, for example a date, a space, then "14:30:59". When
                            // MyUtils.isAfterToday reports that combination as later, the time is
                            // reset to the current time while the chosen date is kept.
                            String mTmpDate = edtDate.getText().toString() + " " + edtTime.getText().toString() + ":59";

                            if (MyUtils.isAfterToday(mTmpDate)) {
                                edtTime.setText(MyUtils.getCurrentTimeOnlyHHMM());
                            }
                        }
                    };

                    DatePickerFragment newFragment = new DatePickerFragment(dateSelected);
                    newFragment.show(getSupportFragmentManager(), "datePicker");
                }

                return true;
            }
        });

        // Same pattern as the date field: every touch is consumed and the picker opens on
        // ACTION_UP.
        edtTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    SelectedTimeValue timeSelected = new SelectedTimeValue() {
                        @Override
                        public void getTimeValue(String time) {

                            // The picked time is checked together with the date already in the
                            // field; when MyUtils.isAfterToday reports the combination as later,
                            // the current time is shown instead of the picked one.
                            String mTmpDate = edtDate.getText().toString() + " " + time + ":59";

                            if (MyUtils.isAfterToday(mTmpDate)) {
                                edtTime.setText(MyUtils.getCurrentTimeOnlyHHMM());
                            } else {
                                edtTime.setText(time);
                            }
                        }
                    };

                    TimePickerFragment newFragment = new TimePickerFragment(timeSelected);
                    newFragment.show(getSupportFragmentManager(), "starttimePicker");
                }
                return true;
            }
        });
    }


    /**
     * Rebuilds every unit row from inspectionUnitList, so a flag changed in the model shows only
     * after this runs. Each unit adds exactly two children to lnrUnits, its row and then a
     * divider, which is why child index unit*2 is that unit's row. Only units whose click flag is
     * set get their element rows built.
     */
    private void setInspectionUnit() {
        lnrUnits.removeAllViews();
        for (int i = 0; i < inspectionUnitList.size(); i++) {
            View viewCategoryList = LayoutInflater.from(this).inflate(R.layout.row_daily_task_complete_temp, null, false);
            View viewItem = viewCategoryList.findViewById(R.id.lnrSuperTask);
            viewItem.setVisibility(View.GONE);

            RelativeLayout relTemplateTask = viewCategoryList.findViewById(R.id.relTemplateTask);
            LinearLayout lnrElement = viewCategoryList.findViewById(R.id.lnrElement);

            TextView txtRating = viewCategoryList.findViewById(R.id.txtUnitRating);
            txtRating.setVisibility(View.GONE);
            TextView txtTitle = viewCategoryList.findViewById(R.id.txtTitle);
            TextView txtNumber = viewCategoryList.findViewById(R.id.txtNumber);

            CheckBox chkRating = viewCategoryList.findViewById(R.id.checkBoxUnitRating);
            ImageView imgView = viewCategoryList.findViewById(R.id.imgView);
            imgView.setVisibility(View.GONE);

            txtTitle.setText(inspectionUnitList.get(i).getUnitName());

            // Row numbers are shown 1-based. pos also decides whether the divider after the row is
            // visible: with 3 units, rows 1 and 2 get a visible divider and row 3's is hidden.
            int pos = i + 1;
            txtNumber.setText(pos + "");

            String total_rating = inspectionUnitList.get(i).getTotalRating() + "";

            txtRating.setText("Unit Rating :" + total_rating + "%");

            // A unit whose childRating is set shows its checkbox ticked and disabled, so it cannot
            // be clicked again; otherwise the checkbox stays live and unticked.
            if (inspectionUnitList.get(i).isChildRating()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imgView.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.trans, getApplicationContext().getTheme()));
                } else {
                    imgView.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.trans));
                }
                chkRating.setChecked(true);
                chkRating.setEnabled(false);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imgView.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.trans, getApplicationContext().getTheme()));
                } else {
                    imgView.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.trans));
                }
                chkRating.setChecked(false);
                chkRating.setEnabled(true);
            }
            lnrUnits.addView(viewCategoryList);

            // View Divider..
            final View viewDivider = LayoutInflater.from(this).inflate(R.layout.section_divider_no_dp, null);
            // The last unit still adds a divider, only hidden, so the two-children-per-unit layout
            // used by the scroll code stays regular.
            if (pos < inspectionUnitList.size()) viewDivider.setBackgroundColor(0x66728C93);
            else viewDivider.setVisibility(View.GONE);
            lnrUnits.addView(viewDivider);

            // The expanded unit gets a highlighted background and its element list filled in;
            // collapsed units keep an empty, hidden element container.
            if (inspectionUnitList.get(i).isClick()) {
                relTemplateTask.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.profile_skyblue));
                lnrElement.setVisibility(View.VISIBLE);

                if (inspectionUnitList.get(i).isChildRating()) {
                    chkRating.setChecked(true);
                    chkRating.setEnabled(false);
                } else {
                    chkRating.setChecked(false);
                    chkRating.setEnabled(true);
                }

                // Element rows are built only for the expanded unit, and are rebuilt on each
                // redraw.
                setElement(i, lnrElement);
            } else {
                relTemplateTask.setBackgroundColor(Color.parseColor("#FFFFFF"));
                lnrElement.setVisibility(View.GONE);
            }

            // The loop index is copied into finals so each anonymous listener refers to its own
            // unit.
            final CheckBox finalChkRating = chkRating;
            final int finalI1 = i;
            // The row also hides the keyboard on touch; onTouch returns false, so the click
            // listener below still fires.
            relTemplateTask.setOnTouchListener(this);
            relTemplateTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // childRating is recomputed before acting. It ends true when every element is
                    // either skipped or rated, which also holds for a unit with no elements.
                    inspectionUnitList.get(finalI1).setChildRating(false);

                    boolean isParent = true;
                    for (int j = 0; j < inspectionUnitList.get(finalI1).getElementList().size(); j++) {
                        if (!inspectionUnitList.get(finalI1).getElementList().get(j).isDisable()
                                && !inspectionUnitList.get(finalI1).getElementList().get(j).isElementRating()) {
                            isParent = false;
                            break;
                        }
                    }

                    if (isParent) {
                        inspectionUnitList.get(finalI1).setChildRating(true);
                    }

                    // Unit 0 is never gated: tapping it toggles its expansion, and opening it
                    // closes every other unit.
                    if (finalI1 == 0) {
                        if (inspectionUnitList.get(finalI1).isClick()) {
                            inspectionUnitList.get(finalI1).setClick(false);
                        } else {
                            for (int i = 0; i < inspectionUnitList.size(); i++) {
                                inspectionUnitList.get(i).setClick(false);
                            }
                            inspectionUnitList.get(finalI1).setClick(true);
                        }

                        setInspectionUnit();

                        // getLast is the index just before the first unit that still has a pending
                        // element. If all units are complete and the tapped unit is also the last
                        // one, which for unit 0 means a one-unit form, isLastLock is set.
                        // Otherwise an isLastLock set earlier locks units up to getLast.
                        int getLast = getClickableValue();
                        if (inspectionUnitList.size() == getLast + 1 && inspectionUnitList.size() == finalI1 + 1) {
                            Logger.e("@@@@@ ROW called");
                            isLastLock = true;
                        } else {
                            // isLastLock stays set across taps, so each later unit-0 tap locks
                            // everything up to the last complete unit again.
                            if (isLastLock) {
                                Logger.e("@@@@@ ROW LAST LOCKING");
                                setLock(getLast);
                            } else {
                                Logger.e("@@@@@ ROW else");
                            }
                        }
                    } else {
                        // Tapping a unit that is already open simply closes it.
                        if (inspectionUnitList.get(finalI1).isClick()) {
                            inspectionUnitList.get(finalI1).setClick(false);
                            setInspectionUnit();
                        } else {
                            // Every unit is closed in the model before deciding whether the tapped
                            // one may open. When it may not, the rows are not rebuilt here.
                            for (int i = 0; i < inspectionUnitList.size(); i++) {
                                inspectionUnitList.get(i).setClick(false);
                            }
                            // Example: units 0 and 1 are fully answered and unit 2 has an unrated
                            // element, so getLast is 1. Unit 0 gets locked and units up to index 2
                            // may open; tapping unit 3 opens nothing.
                            int getLast = getClickableValue();
                            Logger.e("@@@@@ ROW VALUE : " + getLast);

                            // With getLast of 0 or -1 there is no earlier unit to lock; a negative
                            // argument would make setLock loop zero times anyway.
                            if (getLast != 0) {
                                setLock(getLast - 1);
                            }
                            // The tapped unit may open only when it is at or before the first unit
                            // with pending elements, which is index getLast + 1.
                            if (getLast + 1 >= finalI1) {
                                // Both sizes must match for isLastLock to be set: the tapped unit
                                // must be the last one and every unit must be complete.
                                if (inspectionUnitList.size() == getLast + 1 && inspectionUnitList.size() == finalI1 + 1) {
                                    isLastLock = true;
                                } else {
                                    if (isLastLock) {
                                        Logger.e("@@@@@ ROW LAST LOCKING");
                                        setLock(getLast);
                                    }
                                }
                                // The expansion flag is set before the rebuild so that
                                // setInspectionUnit builds this unit's element rows.
                                inspectionUnitList.get(finalI1).setClick(true);
                                setInspectionUnit();

                                prev_unit_index = finalI1;
                            }
                        }
                    }
                    // The rows may have been rebuilt: scroll to this unit's current row once it is
                    // laid out. Each row is followed by its divider.
                    scrollviewCategory.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollviewCategory.smoothScrollTo(0, lnrUnits.getTop() + lnrUnits.getChildAt(finalI1 * 2).getTop());
                        }
                    });
                }
            });

            final int finalI = i;
            // The unit checkbox skips a whole unit. Any click marks every element skipped, zero
            // and unrated, which makes childRating true, so after the rebuild the checkbox shows
            // ticked and disabled.
            chkRating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unit 0 can always be skipped; later units only when the same gate used for
                    // row taps allows it.
                    if (finalI == 0) {
                        for (int j = 0; j < inspectionUnitList.get(finalI).getElementList().size(); j++) {
                            inspectionUnitList.get(finalI).getElementList().get(j).setDisable(true);
                            inspectionUnitList.get(finalI).getElementList().get(j).setRating(0);
                            inspectionUnitList.get(finalI).getElementList().get(j).setElementRating(false);
                        }
                        // Reset, then recomputed by the same skipped-or-rated test used for row
                        // taps; here every element was just skipped, so it ends true.
                        inspectionUnitList.get(finalI).setChildRating(false);
                        boolean isParent = true;
                        for (int j = 0; j < inspectionUnitList.get(finalI).getElementList().size(); j++) {
                            if (!inspectionUnitList.get(finalI).getElementList().get(j).isDisable()
                                    && !inspectionUnitList.get(finalI).getElementList().get(j).isElementRating()) {
                                isParent = false;
                                break;
                            }
                        }
                        if (isParent) {
                            inspectionUnitList.get(finalI).setChildRating(true);
                        }

                        setInspectionUnit();
                    } else {
                        int getLast = getClickableValue();

                        // Allowed when this unit is at or before the first pending one: getLast 1
                        // lets finalI 2 through but refuses finalI 3.
                        if (getLast + 1 >= finalI) {
                            Logger.e("@@@@@ CLICKABLE VALUE : " + getLast);
                            // Units up to getLast, the complete ones, are locked before this unit
                            // is skipped.
                            setLock(getLast);

                            for (int j = 0; j < inspectionUnitList.get(finalI).getElementList().size(); j++) {
                                inspectionUnitList.get(finalI).getElementList().get(j).setDisable(true);
                                inspectionUnitList.get(finalI).getElementList().get(j).setRating(0);
                                inspectionUnitList.get(finalI).getElementList().get(j).setElementRating(false);
                            }
                            inspectionUnitList.get(finalI).setChildRating(false);
                            boolean isParent = true;
                            for (int j = 0; j < inspectionUnitList.get(finalI).getElementList().size(); j++) {
                                if (!inspectionUnitList.get(finalI).getElementList().get(j).isDisable()
                                        && !inspectionUnitList.get(finalI).getElementList().get(j).isElementRating()) {
                                    isParent = false;
                                    break;
                                }
                            }
                            if (isParent) {
                                inspectionUnitList.get(finalI).setChildRating(true);
                            }

                            setInspectionUnit();
                        } else {
                            // Refused: the tick the click just made is undone so the checkbox
                            // matches the unchanged model.
                            finalChkRating.setChecked(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills one unit's expanded container with a row per element: name, rating bar, rating text
     * and a skip checkbox. The listeners write straight into the element objects of unit pos and
     * do not rebuild the rows.
     */
    private void setElement(final int pos, LinearLayout layout) {
        // Cleared first because setInspectionUnit calls this again on every redraw.
        layout.removeAllViews();

        for (int i = 0; i < inspectionUnitList.get(pos).getElementList().size(); i++) {
            View viewInflater = LayoutInflater.from(MOEQIActivity.this).inflate(R.layout.list_item, null, false);
            final TextView txtTitle = (TextView) viewInflater.findViewById(R.id.expandedListItem);
            txtTitle.setText(inspectionUnitList.get(pos).getElementList().get(i).getElementName());
            TextView txtRatingTitle = (TextView) viewInflater.findViewById(R.id.txtRatingTitle);
            GoogleIORatingBar rating = (GoogleIORatingBar) viewInflater.findViewById(R.id.ratingbarRow);
            final TextView finalTxtRating = (TextView) viewInflater.findViewById(R.id.txtRating);
            CheckBox chkDisable = (CheckBox) viewInflater.findViewById(R.id.checkBox);

            // The checkbox state is set before its listener is attached further down, so restoring
            // it does not fire onCheckedChanged and wipe the stored rating.
            if (inspectionUnitList.get(pos).getElementList().get(i).isDisable()) {
                chkDisable.setChecked(true);
                txtRatingTitle.setTextColor(Color.parseColor("#cfcfcf"));
                txtTitle.setTextColor(Color.parseColor("#cfcfcf"));
                finalTxtRating.setTextColor(Color.parseColor("#cfcfcf"));
                rating.setDisable(true);
            } else {
                chkDisable.setChecked(false);
                txtRatingTitle.setTextColor(Color.parseColor("#000000"));
                txtTitle.setTextColor(Color.parseColor("#000000"));
                finalTxtRating.setTextColor(Color.parseColor("#000000"));
                rating.setDisable(false);
            }

            // A rated element shows its value rounded to a whole number in red; a stored 7.6 shows
            // as 8 while the bar itself gets 7.6.
            if (inspectionUnitList.get(pos).getElementList().get(i).isElementRating()) {
                int ratingVal = Math.round(inspectionUnitList.get(pos).getElementList().get(i).getRating());
                finalTxtRating.setText(String.valueOf(ratingVal));
                rating.setRating(inspectionUnitList.get(pos).getElementList().get(i).getRating());
                finalTxtRating.setTextColor(Color.parseColor("#ff0000"));
            }

            // A locked element's skip box cannot be changed; its rating bar is held instead by the
            // lock check in the rating listener.
            if (inspectionUnitList.get(pos).getElementList().get(i).isLock()) {
                chkDisable.setEnabled(false);
            }

            // setListener
            final int finalI = i;
            chkDisable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Skipping clears the rating and the rated flag, so the element drops out of
                    // every score sum. Unskipping only re-enables it, and it stays unrated until a
                    // new rating is given.
                    if (b) {
                        inspectionUnitList.get(pos).getElementList().get(finalI).setDisable(true);
                        inspectionUnitList.get(pos).getElementList().get(finalI).setRating(0);
                        inspectionUnitList.get(pos).getElementList().get(finalI).setElementRating(false);
                        finalTxtRating.setText(String.valueOf(Math.round(inspectionUnitList.get(pos).getElementList().get(finalI).getRating())));
                        rating.setDisable(true);
                        rating.setRatingAlpha(70);
                        txtRatingTitle.setTextColor(Color.parseColor("#cfcfcf"));
                        txtTitle.setTextColor(Color.parseColor("#cfcfcf"));
                        finalTxtRating.setTextColor(Color.parseColor("#cfcfcf"));
                    } else {
                        inspectionUnitList.get(pos).getElementList().get(finalI).setDisable(false);
                        txtRatingTitle.setTextColor(Color.parseColor("#000000"));
                        txtTitle.setTextColor(Color.parseColor("#000000"));
                        finalTxtRating.setTextColor(Color.parseColor("#000000"));
                        rating.setRatingAlpha(255);
                        rating.setDisable(false);
                    }

                    // Refreshes the form-wide score text after the skip change.
                    mRatingScore();

                    for (int j = 0; j < inspectionUnitList.get(pos).getElementList().size(); j++) {
                        if (inspectionUnitList.get(pos).getElementList().get(j).isElementRating() && !inspectionUnitList.get(pos).getElementList().get(j).isDisable()) {
                            int ratingVal = Math.round(inspectionUnitList.get(pos).getElementList().get(j).getRating());
                        }
                    }

                    // Changing an element in unit pos locks all earlier units, 0 to pos-1,
                    // freezing their answers.
                    if (pos != 0)
                        setLock(pos - 1);
                }
            });

            final int finalI2 = i;
            // Rating changes are stored directly in the model and the unit percentage is
            // recomputed. Locked elements snap back to their stored rating, and skipped elements
            // ignore the change.
            rating.setRatingChangeListener(new GoogleIORatingBar.RatingChangeListener() {
                @Override
                public void onRatingChanged(int val) {
                    Logger.e("@@@@@ Rating " + val);
                    // Setting the stored rating back only restores the bar visually; the return
                    // leaves the model untouched.
                    if (inspectionUnitList.get(pos).getElementList().get(finalI2).isLock()) {
                        rating.setRating(inspectionUnitList.get(pos).getElementList().get(finalI2).getRating());
                        Logger.e("@@@@@ Rating RETURN");
                        return;
                    }

                    if (!inspectionUnitList.get(pos).getElementList().get(finalI2).isDisable()) {
                        if (!inspectionUnitList.get(pos).getElementList().get(finalI2).isLock()) {
                            // Warns about the first earlier element of this unit that is neither
                            // skipped nor rated, but the new rating is still accepted.
                            for (int j = 0; j < finalI2; j++) {
                                if (!inspectionUnitList.get(pos).getElementList().get(j).isDisable() && !inspectionUnitList.get(pos).getElementList().get(j).isElementRating()) {
                                    Toast.makeText(getApplicationContext(), "You are missing " +
                                            inspectionUnitList.get(pos).getElementList().get(j).getElementName() + " element rating", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }


                            // The text shows the bar's integer value in red, marking the element
                            // as rated.
                            finalTxtRating.setText(String.valueOf(val));
                            finalTxtRating.setTextColor(Color.parseColor("#ff0000"));
                            inspectionUnitList.get(pos).getElementList().get(finalI2).setRating(val);
                            inspectionUnitList.get(pos).getElementList().get(finalI2).setElementRating(true);

                            // Unit percentage over rated elements, each out of 10: ratings 7 and 8
                            // give 15*100/20 = 75. At least one element is rated here, the one
                            // just set, so the count is never zero.
                            int countTotalRating = 0;
                            float totalRaing = 0;
                            for (int i = 0; i < inspectionUnitList.get(pos).getElementList().size(); i++) {
                                if (inspectionUnitList.get(pos).getElementList().get(i).isElementRating()) {
                                    countTotalRating++;
                                    totalRaing = totalRaing + inspectionUnitList.get(pos).getElementList().get(i).getRating();
                                }
                            }

                            int maxValue = countTotalRating * 10;
                            int unitRating = Math.round((totalRaing * 100) / maxValue);
                            inspectionUnitList.get(pos).setTotalRating(unitRating);

                            // Same ordering rule as the skip checkbox: rating something in a later
                            // unit freezes every earlier unit.
                            if (pos != 0)
                                setLock(pos - 1);
                        }
                    }
                }
            });
            layout.addView(viewInflater);
        }
    }

    // Set Success Lock Data...
    private void setLock(int pos) {
        // Marks units 0 to pos complete and locks every element in them, so their ratings and skip
        // boxes no longer change. A pos below 0, including -999, locks nothing; pos must be below
        // the list size.
        for (int i = 0; i <= pos; i++) {
            inspectionUnitList.get(i).setChildRating(true);
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                inspectionUnitList.get(i).getElementList().get(j).setLock(true);
            }
        }
    }

    /**
     * Scans units in order and returns the index before the first unit holding an element that is
     * neither skipped nor rated. It returns size-1 when every unit is complete and -999 for an
     * empty list. For example, unit 0 complete and unit 1 pending gives 0, while unit 0 pending
     * gives -1.
     */
    private int getClickableValue() {
        int result = -999;
        for (int i = 0; i < inspectionUnitList.size(); i++) {
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                if (!inspectionUnitList.get(i).getElementList().get(j).isDisable() &&
                        !inspectionUnitList.get(i).getElementList().get(j).isElementRating()) {
                    return i - 1;
                }
            }
            // result tracks the last unit that passed the scan, so a fully complete list returns
            // its last index.
            result = i;
        }
        return result;
    }

    private void imageLayout() {
    }

    /**
     * Computes the whole-form score from each unskipped, rated element, each worth 10: ratings 5,
     * 7 and 9 give total 21, maximum 30 and 70%. The text goes into txtScoring, which initView
     * hides.
     */
    private void mRatingScore() {
        int countTotalRating = 0;
        float totalRaing = 0;

        for (int i = 0; i < inspectionUnitList.size(); i++) {
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {
                if (!inspectionUnitList.get(i).getElementList().get(j).isDisable()
                        && inspectionUnitList.get(i).getElementList().get(j).isElementRating()) {
                    countTotalRating++;
                    if (inspectionUnitList.get(i).getElementList().get(j).getRating() != 0) {
                        totalRaing = totalRaing + inspectionUnitList.get(i).getElementList().get(j).getRating();
                    }
                }
            }
        }

        // Maximum possible score; it is zero when nothing is rated.
        int rating = countTotalRating * 10;
        float mPerformance = (totalRaing * 100) / rating;

        txtScoring.setText("Total Rating (Score):  " + MyUtils.roundTwoDecimalsString(totalRaing) +
                "\nMaximum Rating (Score):  " + rating +
                "\nOverall Performance Score (%): " + MyUtils.roundTwoDecimalsString(mPerformance) + "%");
    }

    // call on server API.....
    private void getFromServer() {

        // The dialog is dismissed in each callback path: success, error status and network
        // failure.
        showProgressDialog();

        // The user id and form id are sent as request headers for the detail call.
        ArrayList<HeaderData> mHeaderList = new ArrayList<>();

        HeaderData userHeader = new HeaderData();
        userHeader.setKeyName("user_id");
        userHeader.setValueName(String.valueOf(Preferences.getUserId(SwipeTaskApp.getAppContext())));
        mHeaderList.add(userHeader);

        HeaderData formHeader = new HeaderData();
        formHeader.setKeyName("form_id");
        formHeader.setValueName(String.valueOf(mFormData.getFormId()));
        mHeaderList.add(formHeader);

        // The detail request carries the header list built above.
        Call<FormDetailModel> call = ServiceGenerator.createService(SwipeTaskApp.getAppContext(), SwipeTaskAppService.class,
                "https://api.example", true, mHeaderList).getFormDetail();
        call.enqueue(new retrofit2.Callback<FormDetailModel>() {
            @Override
            public void onResponse(Call<FormDetailModel> call, Response<FormDetailModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    FormDetailModel data = response.body();
                    setView(data);
                } else if (Constant.mErrorCode.contains(response.code())) {
                    sessionExpired();
                } else {
                    try {
                        Logger.e("@@@Unsuccessfull");
                        // Other failures expect a JSON body with a message. A body that cannot be
                        // read or parsed is only printed, and the user sees nothing.
                        String mErrorMessage = response.errorBody().string();
                        if (!TextUtils.isEmpty(mErrorMessage)) {
                            Gson gson = new Gson();
                            LoginResponse mErrorResponse = gson.fromJson(mErrorMessage, LoginResponse.class);
                            Toast.makeText(SwipeTaskApp.getAppContext(), mErrorResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FormDetailModel> call, Throwable t) {
                // Network failures show the exception's message to the user.
                Toast.makeText(SwipeTaskApp.getAppContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads a fetched form into the screen. The unit list is replaced even when the response has
     * none, leaving an empty form; the spinner is rebuilt only when schools came back, with the
     * placeholder kept first.
     */
    private void setView(FormDetailModel data) {
        inspectionUnitList = new ArrayList<>();
        if (data.getUnitList() != null && data.getUnitList().size() > 0) {
            inspectionUnitList.addAll(data.getUnitList());
        }
        // spinner view
        if (data.getSchoolList() != null && data.getSchoolList().size() > 0) {
            mSchoolList = new ArrayList<>();
            SchoolListData mSchoolData = new SchoolListData();
            mSchoolData.setSchoolName(TAG_SELECT_SCHOOL_NAME);
            mSchoolData.setSchoolId(-999);
            mSchoolList.add(mSchoolData);
            mSchoolList.addAll(data.getSchoolList());

            mQIAdapter = new MOESpinnerSchoolAdapter(SwipeTaskApp.getAppContext(), mSchoolList);
            spnSchool.setAdapter(mQIAdapter);
        }

        // Lock state left from any earlier data is cleared before the rows are drawn.
        prev_unit_index = -999;
        isLastLock = false;

        setInspectionUnit();
    }

    /**
     * Stores the returned signature path and shows the image; results with other codes, or not
     * RESULT_OK, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SUPERVISOR && resultCode == Activity.RESULT_OK) {
            superVisorSignaturefilePath = data.getExtras().getString(MOESignatureActivity.TAG_SIGNATURE);

            setSVImage(superVisorSignaturefilePath);
        } else if (requestCode == REQUEST_CODE_CLIENT && resultCode == Activity.RESULT_OK) {
            clientSignatureFilePath = data.getExtras().getString(MOESignatureActivity.TAG_SIGNATURE);

            setClientImage(clientSignatureFilePath);
        }
    }

    /**
     * Swaps the tap-to-sign area for the image view and loads the file into it as a bitmap through
     * Glide, asking for a 100 by 100 target.
     */
    private void setSVImage(String filePath) {

        lnrSVSignature.setVisibility(View.GONE);
        imageSVSignature.setVisibility(View.VISIBLE);

        Glide.with(getApplicationContext())
                .load("file:///" + filePath)
                .asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                imageSVSignature.setImageBitmap(bitmap);
            }
        });
    }

    private void setClientImage(String filePath) {

        lnrClientSignature.setVisibility(View.GONE);
        imageClientSignature.setVisibility(View.VISIBLE);

        Glide.with(getApplicationContext())
                .load("file:///" + filePath)
                .asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                imageClientSignature.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view, if there is one; without focus or a window
     * token there is nothing to hide.
     */
    private void hideKeybord() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Returns false so the touched view still handles the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeybord();
        return false;
    }

    /**
     * Touches that no child consumed end up here; they hide the keyboard and are consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideKeybord();
        return true;
    }

    /**
     * Each signature opens MOESignatureActivity with its role extra and its own request code, so
     * onActivityResult knows which path to fill.
     */
    @Override
    public void onClick(View view) {
        if (view == lnrSVSignature || view == imageSVSignature) {
            Intent intentSVDSign = new Intent(getApplicationContext(), MOESignatureActivity.class);
            intentSVDSign.putExtra(MOESignatureActivity.TAG_SIGNATURE, MOESignatureActivity.TAG_SUPERVISOR);
            startActivityForResult(intentSVDSign, REQUEST_CODE_SUPERVISOR);
        } else if (view == lnrClientSignature || view == imageClientSignature) {
            Intent intentSVDSign = new Intent(getApplicationContext(), MOESignatureActivity.class);
            intentSVDSign.putExtra(MOESignatureActivity.TAG_SIGNATURE, MOESignatureActivity.TAG_CLIENT);
            startActivityForResult(intentSVDSign, REQUEST_CODE_CLIENT);
        }
    }

    private void checkNotes() {
    }

    /**
     * Builds the submission from inspectionUnitList and the form fields, validates it, then posts
     * it. Validation runs after the scores are computed and stops at the first failure, in this
     * order: school, inspected by, complete rating, client signature, supervisor signature.
     */
    private void postOnServer() {
        SchoolListData mSchoolData = (SchoolListData) spnSchool.getSelectedItem();
        // Emoji are stripped from both free-text fields before sending.
        String mInspectedBy = MyUtils.removeEmoji(edtInspectedBy.getText().toString());
        String mInspectedDate = edtDate.getText().toString();
        // The time field holds hours and minutes; ":00" seconds are appended for the request.
        String mInspectedAt = edtTime.getText().toString() + ":00";
        String mNotes = MyUtils.removeEmoji(edtNotes.getText().toString());

        List<RequestUnitData> mUnitlList = new ArrayList<>();

        int countTotalRating = 0;
        float totalRaing = 0;
        // Becomes false if any unskipped element in any unit has no rating.
        boolean isCompleteInspect = true;


        // One pass computes the form-wide totals, the per-unit scores and the completeness flag
        // together.
        for (int i = 0; i < inspectionUnitList.size(); i++) {

            RequestUnitData mUnitData = new RequestUnitData();
            mUnitData.setInspection_unit_id(inspectionUnitList.get(i).getUnitId());

            List<RequestElementData> mElementList = new ArrayList<>();

            // Only unskipped, rated elements go into the request; a unit where none qualify is
            // left out of inspection_units entirely.
            boolean isAllowToUnitData = false;
            int countTotalUnitRating = 0;
            float totalUnitRaing = 0;
            for (int j = 0; j < inspectionUnitList.get(i).getElementList().size(); j++) {

                if (!inspectionUnitList.get(i).getElementList().get(j).isDisable()) {
                    if (inspectionUnitList.get(i).getElementList().get(j).isElementRating()) {

                        countTotalRating++;
                        totalRaing = totalRaing + inspectionUnitList.get(i).getElementList().get(j).getRating();

                        countTotalUnitRating++;
                        totalUnitRaing = totalUnitRaing + inspectionUnitList.get(i).getElementList().get(j).getRating();

                        RequestElementData mElementData = new RequestElementData();
                        mElementData.setInspection_element_id(inspectionUnitList.get(i).getElementList().get(j).getElementId());
                        mElementData.setInspection_element_rating(Math.round(inspectionUnitList.get(i).getElementList().get(j).getRating()));
                        mElementList.add(mElementData);

                        isAllowToUnitData = true;
                    } else {
                        // An unskipped element without a rating marks the inspection incomplete
                        // and is left out of the request.
                        isCompleteInspect = false;
                    }
                }
            }

            if (isAllowToUnitData) {
                // Unit score as a percentage, 10 per element: ratings 6, 7 and 9 give 22*100/30,
                // about 73.33, before MyUtils.roundTwoDecimalsString formats it.
                float unit_score = (totalUnitRaing * 100) / (countTotalUnitRating * 10);

                if (Double.isNaN(unit_score))
                    unit_score = 0.0f;

                mUnitData.setInspection_unit_score(Float.parseFloat(MyUtils.roundTwoDecimalsString(unit_score)));
                mUnitData.setInspection_elements(mElementList);
                mUnitlList.add(mUnitData);
            }
        }

        // With no rated elements this is 0*100/0, which float arithmetic turns into NaN; the next
        // check replaces it with 0.
        int maxValue = countTotalRating * 10;
        float mPerformance = (totalRaing * 100) / maxValue;

        // For example, ratings 8 and 9 give 17*100/20 = 85; only the empty case reaches the reset.
        if (Double.isNaN(mPerformance)) mPerformance = 0.0f;

        // The placeholder is matched by its name, so a real school with that exact name would also
        // be refused.
        if (mSchoolData.getSchoolName().equalsIgnoreCase(TAG_SELECT_SCHOOL_NAME)) {
            Toast.makeText(SwipeTaskApp.getAppContext(), "Please select school", Toast.LENGTH_LONG).show();
            return;
        } else if (mInspectedBy == null || TextUtils.isEmpty(mInspectedBy)) {
            edtInspectedBy.setError("Please enter Inspected by");
            edtInspectedBy.requestFocus();
            return;
        } else if (!isCompleteInspect) {
            Toast.makeText(SwipeTaskApp.getAppContext(), "Please select units element rating", Toast.LENGTH_LONG).show();
            return;
        } else if (clientSignatureFilePath == null || TextUtils.isEmpty(clientSignatureFilePath)) {
            Toast.makeText(SwipeTaskApp.getAppContext(), "Please select M.A signature", Toast.LENGTH_LONG).show();
            return;
        } else if (superVisorSignaturefilePath == null || TextUtils.isEmpty(superVisorSignaturefilePath)) {
            Toast.makeText(SwipeTaskApp.getAppContext(), "Please select Supervisor signature", Toast.LENGTH_LONG).show();
            return;
        }

        // Proof images are sent as an empty list.
        ArrayList<ImageModel> mProofList = new ArrayList<>();

        final RequestMOEForm mRequestJSON = new RequestMOEForm();
        mRequestJSON.setForm_id(mFormData.getFormId());
        mRequestJSON.setSchool_id(mSchoolData.getSchoolId());
        mRequestJSON.setUser_id(Preferences.getUserId(SwipeTaskApp.getAppContext()));
        mRequestJSON.setUsername(mInspectedBy);
        mRequestJSON.setNotes(mNotes);
        mRequestJSON.setInspected_date(mInspectedDate);
        mRequestJSON.setInspected_at(mInspectedAt);
        mRequestJSON.setProof_images(mProofList);
        // Signatures are sent as encoded image data that MyUtils.getEncodedImage produces from the
        // stored files.
        mRequestJSON.setSv_sign(MyUtils.getEncodedImage(superVisorSignaturefilePath));
        mRequestJSON.setClient_sign(MyUtils.getEncodedImage(clientSignatureFilePath));
        mRequestJSON.setInspection_units(mUnitlList);

        // The score is formatted by MyUtils.roundTwoDecimalsString and parsed back to a float
        // before it is set.
        float mRatingValue = Float.parseFloat(MyUtils.roundTwoDecimalsString((Double.isNaN(mPerformance) ? 0 : mPerformance)));
        mRequestJSON.setScore(mRatingValue);

        Logger.e("@@@@@ mRequestJSON : " + new Gson().toJson(mRequestJSON));

        showProgressDialog();
        // Final copies for the callback, since totalRaing and mPerformance are reassigned above
        // and cannot be captured directly.
        final float finalTotalRaing = totalRaing;
        final float finalPerformance = mPerformance;
        // Uses the post variant of the service, without the header list the fetch sends.
        Call<ErrorResponse> call = ServiceGenerator.createServicePost(getApplicationContext(), SwipeTaskAppService.class,
                "https://api.example", true).setForm(mRequestJSON);
        call.enqueue(new retrofit2.Callback<ErrorResponse>() {
            @Override
            public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                dismissProgressDialog();
                // On success the summary screen is opened with everything it shows, and this
                // screen closes.
                if (response.isSuccessful()) {
                    ArrayList<ImageModel> mImageList = new ArrayList<>();

                    // The request object is passed to the summary, so its images and encoded
                    // signatures are blanked first; the summary gets the signature file paths as
                    // separate extras instead.
                    mRequestJSON.setProof_images(new ArrayList<ImageModel>());
                    mRequestJSON.setClient_sign("");
                    mRequestJSON.setSv_sign("");

                    Intent intent = new Intent(SwipeTaskApp.getAppContext(), MOESummaryActivity.class);
                    intent.putExtra(MOESummaryActivity.TAG_REQUEST, mRequestJSON);
                    intent.putExtra(MOESummaryActivity.TAG_IMAGE, mImageList);
                    intent.putExtra(MOESummaryActivity.TAG_CLIENT_SIGNATURE, clientSignatureFilePath);
                    intent.putExtra(MOESummaryActivity.TAG_SV_SIGNATURE, superVisorSignaturefilePath);
                    intent.putExtra(MOESummaryActivity.TAG_TOTAL_RATING, String.valueOf(Math.round(finalTotalRaing)));
                    // maxValue is the count of rated elements times 10, computed before the call.
                    intent.putExtra(MOESummaryActivity.TAG_MAX_RATING, String.valueOf(maxValue));
                    intent.putExtra(MOESummaryActivity.TAG_PERF_RATING, MyUtils.roundTwoDecimalsString(finalPerformance));
                    intent.putExtra(MOESummaryActivity.TAG_SCHOOL_NAME, mSchoolData.getSchoolName());
                    // The full unit list, flags included, also goes to the summary.
                    intent.putExtra(MOESummaryActivity.TAG_UNITLIST, inspectionUnitList);
                    startActivity(intent);

                    // This screen finishes once the summary starts, so going back does not return
                    // to the submitted form.
                    finish();

                    Toast.makeText(getApplicationContext(), "Q.I successfully submitted", Toast.LENGTH_LONG).show();

                    // Notification sound and vibration are extras; any exception from them is
                    // printed and does not affect the finished submission.
                    try {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                        r.play();

                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 500 milliseconds
                        if (v.hasVibrator()) {
                            v.vibrate(500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Constant.mErrorCode.contains(response.code())) {
                    sessionExpired();
                } else {
                    try {
                        Logger.e("@@@Unsuccessfull");
                        String mErrorMessage = response.errorBody().string();
                        if (!TextUtils.isEmpty(mErrorMessage)) {
                            Gson gson = new Gson();
                            ErrorResponse mErrorResponse = gson.fromJson(mErrorMessage, ErrorResponse.class);
                            Toast.makeText(getApplicationContext(), mErrorResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ErrorResponse> call, Throwable t) {
                // The dialog is dismissed after the message, on network failure as well as on a
                // response.
                Toast.makeText(SwipeTaskApp.getAppContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Resets the swipe label and shows the notes field.
     */
    private void setButton() {
        btnSwipe.setText("SWIPE TO SUBMIT >>");

        edtNotes.setVisibility(View.VISIBLE);
    }

}
