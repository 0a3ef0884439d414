package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import com.graph.UploadInvestigation;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import org.json.JSONArray;

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements OnClickListener {
    public static String[] BMIbmi, BMIdate;
    public static String[] BPdateVals, BPdiastolicVals, BPsystolicVals;
    public static String fname;
    public static String[] weightWe, weightdate;
    public static String member = "Member";

    static String[] Surgery;
    static String address, age, alcohol, alcohol_frequency;
    static String[] allergies_date_vals, allergies_diagnosis_card_image_vals, allergies_id_vals, allergies_vals;
    static String birthday_date, birthday_month, birthday_year;
    static String[][] callValues, chatValues, emailValues;
    static String[] child_birth_id_vals, dateVals, date_of_birth_vals;
    static String dob;
    static String[] drug_dosage, drug_name;
    static String email, expirydate, gen;
    static String[] health_history_idVals;
    static String height;
    static String[] hospital_vals, hospitalizations_date_vals, hospitalizations_diagnosis_card_image_vals,
            hospitalizations_id_vals, hospitalizations_vals;
    static String[] illnessVals, illnessValues, image;
    static String life_style, marital_status;
    static String[] medication_id;
    static String mobile;
    static String[] mode_of_delivery_vals, moreinfoVals, nameVals;
    static ProgressDialog pDialog;
    static String pack;
    static String[] pregnancy_vals, prescriptionVals, prescription_img, remarks_vals;
    static String[] report_nameVals, report_typeVals, sinceVals, since_when_date;
    static String smoke, smoke_frequency;
    static String[] surgeDate, surgeId;
    static int test, test2, test3;
    static String[] uploaded_datetimeVals;
    static String username;
    static String[] vDateVals, vRemarkVals, vTypeVals, vog_vals;
    static String waist_circumference, weight;
    static String[] planningValues = {"Loop", "Pills", "Injections", "Barrier", "Abstinence", "Other"};
    public static String edd = "";
    public static String lmp = "";
    public static String pregnent = "";
    public static String update_area = "";
    public static String up_planing_status = "";
    public static String up_edd = "";
    public static String up_lmp = "";
    public static String up_pregnancy_status = "";
    public static String up_planing_method = "";
    public static String family_planing = "";
    static String[] SelectMember = {"Member"};
    static String relationship = "";
    static String mainMember = "Member";
    public static String memberId = Login.MEMBER_ID;
    static int loadAsy = 0;
    public static boolean vaccinationRefresh = false;
    public static boolean healthRefresh = false;
    public static boolean visitsRefresh = false;
    public static boolean pastRefresh = false;
    public static boolean InvestigationRefresh = false;
    public static boolean PregnancyRefresh = false;

    LinearLayout LayoutPlanning, LayoutPregnant;
    String Estatus, Egender;
    static String Eaddress, Emobile, Ename;

    int a;
    AlertDialog ad;
    ArrayAdapter<String> adapter;

    Button bmail, ballery, bpasthealth, bConvos, bhealthdash, btnVacci, bchat,
            bcall, btnMyvisits, btnEdit, bpreg, bemty, bPresonalInfo, bcurrentmedi;
    Button btnview, btnCreatePopup, btnClosePopup, button1, button2, btnPlanning, btnUpdate;

    LinearLayout buttonLayout;
    TableLayout callDetail, chatDetail, emailDetail;
    String communi_datetime, communi_mode;
    ArrayList<HashMap<String, String>> contactList, contactList2;
    int currentLayout;
    private SimpleDateFormat dateFormatter;
    EditText etExpectDate, etLastDate, etaddress, etage, etdob, etemail, etexpiry, etmemberno, etmobile,
            etname, etusername;
    View hiddenInfo;
    LinearLayout mainlayout;
    String name;
    TextView personalinfo;
    LinearLayout profileContent;
    private PopupWindow pwindo;
    Spinner spinnerGender, spinnerPackage, spinnerSelectMember, spinnerStatus;
    TableLayout table_layoutBMI, table_layoutBloodP, table_layoutCurrentIllness, table_layoutCurrentMedication,
            table_layoutInvestigation, table_layoutMyvisits, table_layoutPregnancy, table_layoutVacci,
            table_layoutWeight, table_layout_allergies, table_layout_hospitalizations, table_layoutpastMedication;
    TextView tvaddress, tvage, tvdob, tvgender, tvmobile, tvprofile, tvsatatus, tvusernam;
    int selected = -1;
    boolean visibility = false;
    Calendar myCalendar = Calendar.getInstance();
    DateFormat fmtDateAndTime = DateFormat.getDateInstance();
    private String editUrl = "http://www.healthportal.example/mobileweb/userprofile_edit";
    private String dashboardurl = "http://www.healthportal.example/mobileweb/userprofile_physical";
    private String userProUrll = "http://www.healthportal.example/mobileweb/userprofile";
    private String communiUrll = "http://www.healthportal.example/mobileweb/userprofile_comuni";
    private String vaccinationUrll = "http://www.healthportal.example/mobileweb/userprofile_vaccinations";
    private String visitToDoctorUrll = "http://www.healthportal.example/mobileweb/userprofile_my_visits";
    private String medicationUrll = "http://www.healthportal.example/mobileweb/userprofile_medications";
    private String pastmedicationUrll = "http://www.healthportal.example/mobileweb/userprofile_surgery_allergies";
    private String InvestigationUrl = "http://www.healthportal.example/mobileweb/userprofile_investigation_reports";
    private String pregUrl = "http://www.healthportal.example/mobileweb/userprofile_pregnancies";
    boolean validation = false;
    boolean flag = false;
    String[] numbers = {"MALE", "FEMALE"};
    String[] packages = {"BASIC", "PLATINUM", "FREE (TRIAL)"};
    String[] status = {"SINGLE", "MARRIED"};
    JSONArray contacts = null;
    JSONArray contacts1 = null;
    String run = null;

    // Birthday picker
    DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            birthday_date = Integer.toString(dayOfMonth);
            birthday_month = Integer.toString(monthOfYear + 1);
            birthday_year = Integer.toString(year);
            etdob.setText(dateFormatter.format(myCalendar.getTime()));
            etdob.setError(null);
        }
    };

    // Expected delivery date picker
    DatePickerDialog.OnDateSetListener dd = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String date = Integer.toString(dayOfMonth);
            String month = Integer.toString(monthOfYear + 1);
            String year1 = Integer.toString(year);
            etExpectDate.setText(year1 + "-" + month + "-" + date);
            etExpectDate.setError(null);
        }
    };

    // Last menstrual period date picker
    DatePickerDialog.OnDateSetListener ddd = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String date = Integer.toString(dayOfMonth);
            String month = Integer.toString(monthOfYear + 1);
            String year1 = Integer.toString(year);
            etLastDate.setText(year1 + "-" + month + "-" + date);
            etLastDate.setError(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        SharedPreferences loginPrefs = getSharedPreferences("LogPrefsFile", MODE_PRIVATE);
        // Get stored memberId
        String memberId1 = loginPrefs.getString("memberId", null);
        Login.MEMBER_ID = memberId1;
        memberId = memberId1;
        SelectMember = new String[]{"Member"};

        mainlayout = (LinearLayout) findViewById(R.id.profileHeaderLayout);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        profileContent = (LinearLayout) findViewById(R.id.profileContent);

        bPresonalInfo = (Button) findViewById(R.id.btnpersonalinfo);
        bPresonalInfo.setOnClickListener(this);

        tvprofile = (TextView) findViewById(R.id.tvprofile);

        bmail = (Button) findViewById(R.id.bmail);
        bmail.setOnClickListener(this);

        bchat = (Button) findViewById(R.id.bchat);
        bchat.setOnClickListener(this);

        bcall = (Button) findViewById(R.id.bcall);
        bcall.setOnClickListener(this);

        btnVacci = (Button) findViewById(R.id.btnvaccination);
        btnVacci.setOnClickListener(this);

        btnMyvisits = (Button) findViewById(R.id.btnMyvisits);
        btnMyvisits.setOnClickListener(this);

        bConvos = (Button) findViewById(R.id.btnconvos);
        bConvos.setOnClickListener(this);

        bhealthdash = (Button) findViewById(R.id.btnhealthdash);
        bhealthdash.setOnClickListener(this);

        bpasthealth = (Button) findViewById(R.id.bpasthealth);
        bpasthealth.setOnClickListener(this);

        btnEdit = (Button) findViewById(R.id.bEdit);
        btnEdit.setOnClickListener(this);

        bcurrentmedi = (Button) findViewById(R.id.bcurrentmedi);
        bcurrentmedi.setOnClickListener(this);

        ballery = (Button) findViewById(R.id.bInvestigation);
        ballery.setOnClickListener(this);

        bpreg = (Button) findViewById(R.id.bpreg);
        bpreg.setOnClickListener(this);

        bemty = (Button) findViewById(R.id.b);
        bemty.setOnClickListener(this);

        new PersonalInfoAsy().execute();
        new HelthDashboardAsy().execute();
        new CommuniAsy().execute();
        new vaccinationAsy().execute();
        new visitToDoctorAsy().execute();
        new ProfileMedicationAsy().execute();
        new pastmedicationAsy().execute();
        new InvestigationAsy().execute();
        new PregnancyAsy().execute();
    }

    //------------------Validation---------------------------------------

    public boolean validation1() {
        boolean validatation = false;
        if (etmobile.getText().toString().length() == 0) {
            etmobile.setError("Mobile number is required");
        } else if (etdob.getText().toString().length() == 0) {
            etdob.setError("Birthday is required");
        } else if (etaddress.getText().toString().length() == 0) {
            etaddress.setError("Address is required");
        } else {
            validatation = true;
        }
        return validatation;
    }

    //---------------------------------------------------------------

    public void background() {
        bPresonalInfo.setBackgroundResource(R.drawable.personalinfo);
        bConvos.setBackgroundResource(R.drawable.convos);
        bhealthdash.setBackgroundResource(R.drawable.healthdash);
        bpasthealth.setBackgroundResource(R.drawable.pasthealth);
        btnVacci.setBackgroundResource(R.drawable.vaccination);
        btnMyvisits.setBackgroundResource(R.drawable.myvists);
        bcurrentmedi.setBackgroundResource(R.drawable.currentmedi);
        ballery.setBackgroundResource(R.drawable.allergy);
        if (gen.equals("Male") || gen.equals("M")) {
            bpreg.setBackgroundResource(R.drawable.pregnancy);
            bpreg.setEnabled(false);
        } else {
            bpreg.setEnabled(true);
            bpreg.setBackgroundResource(R.drawable.pregnancyview);
        }
        if (member.equals("Father") || member.equals("Son") || member.equals("Husband")) {
            bpreg.setBackgroundResource(R.drawable.pregnancy);
            bpreg.setEnabled(false);
        } else if (member.equals("Mother") || member.equals("Wife") || member.equals("Daughter")) {
            bpreg.setEnabled(true);
            bpreg.setBackgroundResource(R.drawable.pregnancyview);
        } else {
            System.out.print("member");
        }


        bemty.setBackgroundResource(R.drawable.empty);
    }

    //---------------------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bmail:
                Intent intent6 = new Intent("com.telreren.email.Email");
                startActivity(intent6);
                break;

            case R.id.bcall:
                makeCall();
                break;

            case R.id.bchat:
                makeChat();
                break;

            case R.id.etdob:
                new DatePickerDialog(Profile.this, d, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.bEdit:
                if (flag == false) {
                    btnEdit.setBackgroundResource(R.drawable.save);
                    makeEditable();
                    visibility = true;
                } else if (validation1()) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    btnEdit.setBackgroundResource(R.drawable.btnedit);
                    registerUser();

                    // Clear flag
                    flag = false;

                    makeUnEditable();
                    visibility = false;
                }

                break;

            case R.id.btnpersonalinfo:
                mainlayout.setVisibility(View.VISIBLE);


                personalInfo();
                btnEdit.setVisibility(View.VISIBLE);
                background();
                bPresonalInfo.setBackgroundResource(R.drawable.personalinfoselect);
                break;

            case R.id.btnconvos:
                mainlayout.setVisibility(View.VISIBLE);
                Convos();
                btnEdit.setVisibility(View.INVISIBLE);
                background();
                bConvos.setBackgroundResource(R.drawable.convosselect);

                break;

            case R.id.btnhealthdash:
                mainlayout.setVisibility(View.VISIBLE);
                helthDashboard();
                btnEdit.setVisibility(View.INVISIBLE);
                background();
                bhealthdash.setBackgroundResource(R.drawable.healthdashselect);
                break;

            case R.id.bpasthealth:
                mainlayout.setVisibility(View.VISIBLE);

                pastMedication();
                btnEdit.setVisibility(View.INVISIBLE);

                background();
                bpasthealth.setBackgroundResource(R.drawable.pasthealthselect);
                break;

            case R.id.bcurrentmedi:
                mainlayout.setVisibility(View.VISIBLE);


                currentMedication();
                btnEdit.setVisibility(View.INVISIBLE);
                background();
                bcurrentmedi.setBackgroundResource(R.drawable.currentmediselect);
                break;

            case R.id.bInvestigation:
                mainlayout.setVisibility(View.VISIBLE);
                investigation();
                btnEdit.setVisibility(View.INVISIBLE);

                background();
                ballery.setBackgroundResource(R.drawable.allergyselect);
                break;

            case R.id.btnvaccination:
                mainlayout.setVisibility(View.VISIBLE);


                Vaccination();

                btnEdit.setVisibility(View.INVISIBLE);

                background();
                btnVacci.setBackgroundResource(R.drawable.vaccinationselect);
                break;

            case R.id.btnMyvisits:
                mainlayout.setVisibility(View.VISIBLE);


                My_Visits();
                btnEdit.setVisibility(View.INVISIBLE);

                background();
                btnMyvisits.setBackgroundResource(R.drawable.myvistsselect);
                break;

            case R.id.bpreg:
                mainlayout.setVisibility(View.VISIBLE);

                pregnency();
                btnEdit.setVisibility(View.INVISIBLE);
                background();
                if (gen.equals("Male") || gen.equals("M")) {

                    bpreg.setBackgroundResource(R.drawable.pregnancyselect);
                } else {
                    bpreg.setBackgroundResource(R.drawable.pregnancyviewselect);
                }
                if (member.equals("Father") || member.equals("Son") || member.equals("Husband")) {
                    bpreg.setBackgroundResource(R.drawable.pregnancy);
                    bpreg.setEnabled(false);
                } else if (member.equals("Mother") || member.equals("Wife") || member.equals("Daughter")) {
                    bpreg.setEnabled(true);
                    bpreg.setBackgroundResource(R.drawable.pregnancyviewselect);
                } else {
                    System.out.print("member");
                }

                bemty.setBackgroundResource(R.drawable.empty);
                break;

            case R.id.b:
                mainlayout.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.INVISIBLE);

                background();
                bemty.setBackgroundResource(R.drawable.emptyselect);
                break;
        }
    }

    //-------------------------------------------------------------------	    
    void Nullarrays() {
        BMIdate = null;
        BMIbmi = null;
        weightdate = null;
        weightWe = null;
        BPsystolicVals = null;
        BPdiastolicVals = null;
        BPdateVals = null;
        vDateVals = null;
        vRemarkVals = null;
        vTypeVals = null;
        dateVals = null;
        nameVals = null;
        illnessValues = null;
        prescriptionVals = null;
        surgeId = null;
        surgeDate = null;
        image = null;
        drug_name = null;
        drug_dosage = null;
        since_when_date = null;
        prescription_img = null;
        health_history_idVals = null;
        illnessVals = null;
        sinceVals = null;
        moreinfoVals = null;
        chatValues = null;
        emailValues = null;
        callValues = null;
        hospitalizations_id_vals = null;
        hospitalizations_date_vals = null;
        hospitalizations_vals = null;
        hospitalizations_diagnosis_card_image_vals = null;
        allergies_id_vals = null;
        allergies_date_vals = null;
        allergies_vals = null;
        allergies_diagnosis_card_image_vals = null;
        test = 0;
        test2 = 0;
        test3 = 0;
    }


    void Reload() {

        Log.d("reloaaaad", member);
        new PersonalInfoAsy().execute();
        new HelthDashboardAsy().execute();
        new CommuniAsy().execute();
        new vaccinationAsy().execute();
        new visitToDoctorAsy().execute();
        new ProfileMedicationAsy().execute();
        new pastmedicationAsy().execute();
        new InvestigationAsy().execute();
        new PregnancyAsy().execute();

        personalInfo();
    }

    /**
     * Reloads the personal info in the background
     */
    public void reloadreg() {

        new PersonalInfoAsyreload().execute();
    }


    private void investigation() {
        View myView = findViewById(currentLayout);
        ViewGroup parent = (ViewGroup) myView.getParent();
        parent.removeView(myView);

        LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.investigation);

        if (hiddenLayout == null) {
            currentLayout = R.id.investigation;
            LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);

            LayoutInflater inflater = getLayoutInflater();
            hiddenInfo = inflater
                    .inflate(R.layout.investigation, myLayout, false);
            myLayout.addView(hiddenInfo);

            table_layoutInvestigation = (TableLayout) hiddenInfo
                    .findViewById(R.id.tableInvestigation);
            BuildTableInvestigation(uploaded_datetimeVals, report_typeVals,
                    report_nameVals);

            Button b = (Button) findViewById(R.id.btnuploadInvestigation);
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    InvestigationRefresh = true;
                    Intent ii = new Intent(hiddenInfo.getContext(),
                            UploadInvestigation.class);
                    startActivity(ii);
                }
            });
        }
    }

}
