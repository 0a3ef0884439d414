/*
 * Runs the profile screen of a health app. One activity fetches a member's records from a web
 * service and shows them one section at a time inside profileContent. onCreate starts nine
 * AsyncTasks; each posts a form carrying member_id and family to its own endpoint, reads the first
 * line of the reply as JSON and stores the result in static fields. Eight of those tasks add one
 * to loadAsy, and the shared progress dialog closes when that count reaches 8. Each section button
 * detaches the view whose id is in currentLayout, inflates the chosen layout and fills its tables
 * from the static fields through the BuildTable and set...Details helpers. Edits go back through
 * RegAsy and RegPregnancy. Child screens raise a refresh flag that onResume uses to rebuild a
 * section, and choosing another family entry clears the arrays and runs every load again.
 */
package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.graph.Allergy;
import com.graph.BPFigures;
import com.graph.BasicFigures;
import com.graph.Habbits;
import com.graph.Hospitalization;
import com.graph.PastMedi;
import com.graph.UploadInvestigation;
import com.graph.Vacci;
import com.graph.VisitsPop;
import com.graph.child_birth;
import com.telreren.chat.ChatActivity;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check silenced here concerns the SimpleDateFormat built without a Locale in the
 * birthday picker below.
 */
@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements OnClickListener {
    /**
     * Parallel BMI arrays filled by HelthDashboardAsy from bmivalues. BuildTableBMI reads both at
     * each date index, and openChartBMI plots each value at that same index.
     */
    public static String[] BMIbmi, BMIdate;
    /**
     * Parallel blood pressure arrays. HelthDashboardAsy publishes all three together, and the
     * blood pressure table and chart read systolic and diastolic at every date index.
     */
    public static String[] BPdateVals, BPdiastolicVals, BPsystolicVals;
    /**
     * Set by PersonalInfoAsyreload to the first whitespace-separated word of name.
     */
    public static String fname;
    /**
     * Parallel weight arrays from weightvalues, used by BuildTableWeight and openChartWeight.
     */
    public static String[] weightWe, weightdate;
    /**
     * The family entry whose records are shown. It starts as "Member", is replaced by the member
     * selector dialog, and is sent as the family form field by every loader and by both save
     * tasks. background and selectGender compare it against six relation names to decide the
     * pregnancy button.
     */
    public static String member = "Member";

    /**
     * Surgery, surgeDate, surgeId and image are parallel arrays filled by pastmedicationAsy, one
     * slot per surgery. image holds each surgery's diagnosis card image name.
     */
    static String[] Surgery;
    /**
     * The habit strings alcohol and alcohol_frequency come from item 0 of basic_figures. address
     * comes from the personal info load.
     */
    static String address, age, alcohol, alcohol_frequency;
    /**
     * Parallel allergy arrays from the allergies part of the past-medication reply.
     * BuildTableAllergies reads the date, text and image arrays.
     */
    static String[] allergies_date_vals, allergies_diagnosis_card_image_vals, allergies_id_vals, allergies_vals;
    /**
     * Birthday parts sent by RegAsy. dateConvert fills them from dob as the server wrote them, and
     * the birthday picker fills them from a pick, with the month stored 1-based.
     */
    static String birthday_date, birthday_month, birthday_year;
    /**
     * Two-dimensional arrays from CommuniAsy with one row per history item and three columns each.
     * Their lengths match chatCount, emailCount and callCount.
     */
    static String[][] callValues, chatValues, emailValues;
    /**
     * dateVals holds the doctor visit dates. The other two arrays hold past child-birth ids and
     * dates of birth from PregnancyAsy.
     */
    static String[] child_birth_id_vals, dateVals, date_of_birth_vals;
    /**
     * Date of birth as text. dateConvert splits it on dashes, so it must have three dash-separated
     * parts.
     */
    static String dob;
    /**
     * Parallel medication arrays from ProfileMedicationAsy, read by BuildTableCurrentMedication at
     * each drug index.
     */
    static String[] drug_dosage, drug_name;
    /**
     * gen is compared against Male, M and MALE to pick the gender spinner position and the
     * pregnancy button state, so it must be filled before those methods run.
     */
    static String email, expirydate, gen;
    /**
     * One id per current illness, kept in step with illnessVals by ProfileMedicationAsy.
     */
    static String[] health_history_idVals;
    static String height;
    /**
     * The hospitalizations_ arrays are filled together by pastmedicationAsy. hospital_vals belongs
     * to the pregnancy arrays instead.
     */
    static String[] hospital_vals, hospitalizations_date_vals, hospitalizations_diagnosis_card_image_vals,
            hospitalizations_id_vals, hospitalizations_vals;
    /**
     * illnessVals holds the current illnesses from the medication load. illnessValues holds the
     * illness text of each doctor visit. image holds the surgery images.
     */
    static String[] illnessVals, illnessValues, image;
    /**
     * life_style comes from item 0 of basic_figures. marital_status selects the status spinner
     * position.
     */
    static String life_style, marital_status;
    static String[] medication_id;
    static String mobile;
    /**
     * mode_of_delivery_vals is a pregnancy array, moreinfoVals a current-illness array and
     * nameVals holds the doctor name of each visit.
     */
    static String[] mode_of_delivery_vals, moreinfoVals, nameVals;
    /**
     * One progress dialog shared by every task. PersonalInfoAsy, PersonalInfoAsyreload and
     * RegPregnancy each create a new one, and the others only check or dismiss whichever one was
     * created last.
     */
    static ProgressDialog pDialog;
    /**
     * Package name from the personal load. BASIC and PLATINUM map to spinner positions 0 and 1,
     * and anything else maps to 2.
     */
    static String pack;
    /**
     * pregnancy_vals and remarks_vals are pregnancy arrays. prescriptionVals belongs to the doctor
     * visits and prescription_img to the medications.
     */
    static String[] pregnancy_vals, prescriptionVals, prescription_img, remarks_vals;
    /**
     * The report_ and uploaded_datetime arrays are parallel investigation arrays published
     * together by InvestigationAsy. sinceVals and since_when_date belong to illnesses and
     * medications respectively.
     */
    static String[] report_nameVals, report_typeVals, sinceVals, since_when_date;
    /**
     * Smoking habit fields from item 0 of basic_figures.
     */
    static String smoke, smoke_frequency;
    static String[] surgeDate, surgeId;
    /**
     * Number of rows CommuniAsy stored in each history array. The preview builders loop up to
     * these counts, so each must never exceed its array's length.
     */
    static int chatCount, emailCount, callCount;
    static String[] uploaded_datetimeVals;
    static String username;
    /**
     * Vaccination arrays, one slot per vaccination, plus vog_vals for the pregnancy table.
     */
    static String[] vDateVals, vRemarkVals, vTypeVals, vog_vals;
    /**
     * Body measures from items 1 and 2 of basic_figures. helthDashboard shows them with kg and cm
     * units appended.
     */
    static String waist_circumference, weight;
    /**
     * Display order for the planning dialog. The handler in pregnency maps each position to a
     * lower-case value, so the order must match those branches.
     */
    static String[] planningValues = {"Loop", "Pills", "Injections", "Barrier", "Abstinence", "Other"};
    /**
     * edd, lmp and pregnent come from the pregnancy load. The text null for a date is shown as an
     * empty field.
     */
    public static String edd = "";
    public static String lmp = "";
    public static String pregnent = "";
    /**
     * update_area names the part being saved. The up_ values are the form fields RegPregnancy
     * sends on every save.
     */
    public static String update_area = "";
    public static String up_planing_status = "";
    public static String up_edd = "";
    public static String up_lmp = "";
    public static String up_pregnancy_status = "";
    public static String up_planing_method = "";
    /**
     * Planning flag from the pregnancy load. none, n or no mean no planning, and any other value
     * means planning.
     */
    public static String family_planing = "";
    /**
     * Entries of the member selector dialog. Position 0 is always Member, and the personal loads
     * append one entry per relative.
     */
    static String[] SelectMember = {"Member"};
    static String relationship = "";
    static String mainMember = "Member";
    /**
     * Initialised from Login.MEMBER_ID when the class loads, then replaced in onCreate by the
     * stored preference and again by the member_id each personal load returns.
     */
    public static String memberId = Login.MEMBER_ID;
    /**
     * Counts finished loads. PersonalInfoAsy and PersonalInfoAsyreload reset it to 0, and each of
     * the eight counting loaders adds one and closes the dialog when it reaches 8.
     */
    static int loadAsy = 0;
    /**
     * Each flag is raised just before a section starts its child screen. onResume clears the flag
     * and rebuilds that section once the user returns.
     */
    public static boolean vaccinationRefresh = false;
    public static boolean healthRefresh = false;
    public static boolean visitsRefresh = false;
    public static boolean pastRefresh = false;
    public static boolean InvestigationRefresh = false;
    public static boolean PregnancyRefresh = false;

    /**
     * Containers for the date fields and the planning method button. They are shown or hidden by
     * the pregnancy and planning radio buttons.
     */
    LinearLayout LayoutPlanning, LayoutPregnant;
    /**
     * Estatus holds the status spinner text. Egender holds either M or F or the spinner text,
     * depending on which selectGender installed the listener.
     */
    String Estatus, Egender;
    /**
     * Values copied from the edit fields by registerUser and read by RegAsy on its worker thread.
     */
    static String Eaddress, Emobile, Ename;

    /**
     * Position last picked in either single-choice dialog.
     */
    int a;
    /**
     * Shared dialog reference. pregnency and both selectMember versions assign it, and each
     * handler dismisses ad from inside its own click.
     */
    AlertDialog ad;
    ArrayAdapter<String> adapter;

    Button bmail, ballery, bpasthealth, bConvos, bhealthdash, btnVacci, bchat,
            bcall, btnMyvisits, btnEdit, bpreg, bemty, bPresonalInfo, bcurrentmedi;
    Button btnview, btnCreatePopup, btnClosePopup, button1, button2, btnPlanning, btnUpdate;

    LinearLayout buttonLayout;
    TableLayout callDetail, chatDetail, emailDetail;
    String communi_datetime, communi_mode;
    ArrayList<HashMap<String, String>> contactList, contactList2;
    /**
     * Id of the section view attached now. It stays 0 until the first section is built, and every
     * section method first looks this id up and removes that view.
     */
    int currentLayout;
    private SimpleDateFormat dateFormatter;
    EditText etExpectDate, etLastDate, etaddress, etage, etdob, etemail, etexpiry, etmemberno, etmobile,
            etname, etusername;
    /**
     * Root of the section view inflated last. Click handlers take their Context from it and the
     * table builders look up buttons inside it.
     */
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
    /**
     * Checked position shared by the planning dialog and the member dialog, -1 meaning none. Both
     * dialogs open on it.
     */
    int selected = -1;
    /**
     * True while the personal fields are in edit mode. personalInfo hides the header while it is
     * true.
     */
    boolean visibility = false;
    /**
     * One Calendar shared by the three date pickers. Every pick updates it, so the next picker
     * opens on the date chosen last.
     */
    Calendar myCalendar = Calendar.getInstance();
    DateFormat fmtDateAndTime = DateFormat.getDateInstance();
    /**
     * One endpoint per loader. Each request carries the same member_id and family fields.
     */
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
    /**
     * Set true by a personal load after its JSON parses. PersonalInfoAsy closes the screen when it
     * is still false.
     */
    boolean validation = false;
    /**
     * False while the personal fields are read-only. makeEditable sets it and the save branch of
     * onClick clears it.
     */
    boolean flag = false;
    /**
     * Spinner positions follow these arrays. genders gives 0 for MALE and 1 for FEMALE, and status
     * gives 0 for SINGLE and 1 for MARRIED.
     */
    String[] genders = {"MALE", "FEMALE"};
    String[] packages = {"BASIC", "PLATINUM", "FREE (TRIAL)"};
    String[] status = {"SINGLE", "MARRIED"};
    /**
     * Holds the personal_info array of the last personal load.
     */
    JSONArray contacts = null;
    JSONArray contacts1 = null;
    String run = null;

    // Birthday picker
    DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The formatter pads to two digits, so the text has the same year-month-day shape that
            // dateConvert splits on dashes.
            dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            birthday_date = Integer.toString(dayOfMonth);
            // monthOfYear is zero-based, so the third month arrives as 2 and is stored as 3.
            birthday_month = Integer.toString(monthOfYear + 1);
            birthday_year = Integer.toString(year);
            etdob.setText(dateFormatter.format(myCalendar.getTime()));
            // Clears the required-field error that validation1 may have put on the birthday field.
            etdob.setError(null);
        }
    };

    // Expected delivery date picker
    DatePickerDialog.OnDateSetListener dd = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The date text is built by hand without zero padding. The seventh day of the third
            // month gives month text 3 and day text 7, unlike the padded birthday. The pregnancy
            // save button copies this field into up_edd.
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
            // Same steps as the expected-date picker, writing the unpadded year-month-day into the
            // last-period field, which the pregnancy save copies into up_lmp.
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

        // getString returns null when LogPrefsFile holds no memberId, and that null is then copied
        // into both Login.MEMBER_ID and memberId.
        SharedPreferences loginPrefs = getSharedPreferences("LogPrefsFile", MODE_PRIVATE);
        // Get stored memberId
        String memberId1 = loginPrefs.getString("memberId", null);
        // Writing back to Login.MEMBER_ID keeps the shared value in step with memberId, whose
        // static initialiser copied Login.MEMBER_ID when the class was first loaded.
        Login.MEMBER_ID = memberId1;
        memberId = memberId1;
        // Resets the member selector to its single default entry before PersonalInfoAsy adds the
        // relatives returned by the server.
        SelectMember = new String[]{"Member"};

        mainlayout = (LinearLayout) findViewById(R.id.profileHeaderLayout);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        profileContent = (LinearLayout) findViewById(R.id.profileContent);

        bPresonalInfo = (Button) findViewById(R.id.btnpersonalinfo);
        // Every section button uses this activity as its listener, and onClick switches on the
        // view id.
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

        // All nine loads start here. PersonalInfoAsy goes first because its onPreExecute runs
        // inside execute, so loadAsy is set to 0 and pDialog exists before the other tasks are
        // even started. Seven more tasks count toward 8 along with it, while PregnancyAsy does not
        // count.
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
        // Checks mobile, then birthday, then address, and stops at the first empty one, so only
        // that field shows an error. It returns true only when all three hold text, and the edit
        // button calls it before anything is sent.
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
        // Resets every section button to its unselected drawable, after which onClick marks the
        // chosen one. gen must be non-null here because equals is called on it.
        bPresonalInfo.setBackgroundResource(R.drawable.personalinfo);
        bConvos.setBackgroundResource(R.drawable.convos);
        bhealthdash.setBackgroundResource(R.drawable.healthdash);
        bpasthealth.setBackgroundResource(R.drawable.pasthealth);
        btnVacci.setBackgroundResource(R.drawable.vaccination);
        btnMyvisits.setBackgroundResource(R.drawable.myvists);
        bcurrentmedi.setBackgroundResource(R.drawable.currentmedi);
        ballery.setBackgroundResource(R.drawable.allergy);
        // The pregnancy button is decided twice. gen sets it first, then the member checks below
        // override it for the six named relations. For a Wife entry it ends enabled even when gen
        // is M, while any other member, such as Member, keeps the gen result.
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
                // Starts the email screen by its action string rather than by class.
                Intent intent6 = new Intent("com.telreren.email.Email");
                startActivity(intent6);
                break;

            case R.id.bcall:
                makeCall();
                break;

            case R.id.bchat:
                makeChat();
                break;

            // The birthday field reaches this listener once the personal section wires it up. The
            // picker opens on whatever date myCalendar holds.
            case R.id.etdob:
                new DatePickerDialog(Profile.this, d, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.bEdit:
                // With flag false the fields are read-only, so the first press swaps in the save
                // drawable and enables them through makeEditable, which sets flag. A later press
                // saves only when validation1 passes; otherwise the fields stay editable with the
                // error showing.
                if (flag == false) {
                    btnEdit.setBackgroundResource(R.drawable.save);
                    makeEditable();
                    visibility = true;
                } else if (validation1()) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    btnEdit.setBackgroundResource(R.drawable.btnedit);
                    // registerUser copies the field text into static fields and starts RegAsy. The
                    // fields become read-only at once, without waiting for the server's answer.
                    registerUser();

                    // Clear flag
                    flag = false;

                    makeUnEditable();
                    visibility = false;
                }

                break;

            case R.id.btnpersonalinfo:
                // personalInfo runs after this and hides the header again when visibility is true,
                // that is in edit mode.
                mainlayout.setVisibility(View.VISIBLE);


                personalInfo();
                // Only the personal section shows the edit button. Every other case below hides
                // it.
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
                // Same gen-then-member decision as background, but with the selected drawables.
                // background has already run, so these lines replace its choice for the pregnancy
                // button.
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

            // The empty tab neither detaches nor inflates a section. It only shows the header and
            // marks its own button as selected.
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
        // Drops the data of the member just viewed before Reload asks for the new member's. Not
        // every static is cleared here: the pregnancy, investigation and Surgery arrays and the
        // personal strings are left for the loads to replace.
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
        // The counts go back to 0 so the convos previews list nothing until CommuniAsy refills the
        // arrays.
        chatCount = 0;
        emailCount = 0;
        callCount = 0;
    }


    void Reload() {

        // Called from the member selector after Nullarrays. It starts the same nine loads as
        // onCreate, with member already holding the new value, and PersonalInfoAsy goes first for
        // the same counter and dialog reasons.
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

        // Rebuilds the personal section at once from the static fields as they stand. The loaders
        // finish later and only store data; sections pick up the new values the next time they are
        // built.
        personalInfo();
    }

    /**
     * Reloads the personal info in the background
     */
    public void reloadreg() {

        // Called by RegAsy when the server accepts an edit. Only the personal data is fetched
        // again, not the other sections.
        new PersonalInfoAsyreload().execute();
    }


    private void investigation() {
        View myView = findViewById(currentLayout);
        if (myView == null) // no section is shown until the first load is done
            return;
        ViewGroup parent = (ViewGroup) myView.getParent();
        parent.removeView(myView);

        // The lookup finds this layout only while it is attached. The current view was just
        // removed, so the result is normally null and the section is inflated afresh from the
        // latest arrays.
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
            // Builds the report list from the three parallel arrays published together by
            // InvestigationAsy.
            BuildTableInvestigation(uploaded_datetimeVals, report_typeVals,
                    report_nameVals);

            // Found through the activity after the section was attached, so this resolves to the
            // button inside it. InvestigationRefresh makes onResume rebuild the section after the
            // upload screen closes.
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


     	private void BuildTableBMI(String[] date,String[] bmi) {

    		// Draws a two-column table. An i of -1 makes the header row with its fixed colours,
    		// then each index adds a data row followed by a row of two line cells. Two readings
    		// give five rows: header, reading, line, reading, line. bmi is read at every date
    		// index, so it must be at least as long.
    		if(date != null || bmi != null ) {

    		for (int i = -1; i < date.length; i++) {
    			TableRow row = new TableRow(this);
    			row.setLayoutParams(new LayoutParams(
    					LayoutParams.FILL_PARENT,
    					LayoutParams.WRAP_CONTENT));

    		   for (int j = 0; j < 2; j++) {

    			if(i==-1) {
    				// header row
    				TextView tv = new TextView(this);
    		    	tv.setLayoutParams(new LayoutParams(
    						LayoutParams.WRAP_CONTENT,
    						LayoutParams.WRAP_CONTENT));
    				tv.setBackgroundColor(Color.parseColor("#0066FF"));
    				tv.setTextColor(Color.parseColor("#FFFFFF"));

    					tv.setGravity(Gravity.CENTER);
       					tv.setTextSize(14);
    					tv.setPadding(5, 10, 5, 10);
    					   if(j==0){
    					 tv.setText("Date");
    					   }
    					   if(j==1) {
    					   tv.setText("BMI");
    					   }
    			  		row.addView(tv);
    			} else {
    				TextView tv = new TextView(this);
					tv.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					// Data cells use the cell_shape drawable and larger text than the header.
					tv.setBackgroundResource(R.drawable.cell_shape);
					tv.setTextSize(16);
					tv.setPadding(5, 10, 5, 10);
					if(j==0)
					tv.setText(date[i]);
					if(j==1)
					tv.setText(bmi[i]);

					row.addView(tv);
    			}

    		   }

    			table_layoutBMI.addView(row);
    			// The header row gets no line row under it; only data rows do.
    			if(i!=-1) {
    			// separator line below each data row
    			TableRow row1 = new TableRow(this);
				row.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));

				TextView tv1 = new TextView(this);
				tv1.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

				tv1.setBackgroundResource(R.drawable.cell_shape_line);

				tv1.setText("");

				row1.addView(tv1);

				TextView tv2 = new TextView(this);
				tv2.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

				tv2.setBackgroundResource(R.drawable.cell_shape_line);

				tv2.setText("");

				row1.addView(tv2);

		    	table_layoutBMI.addView(row1);
    			}
    		}
    		}
    	}


    	private void BuildTableInvestigation(String[] uploaded_datetime,String[] report_type,String[] report_name) {

    		// Each report takes three rows, built from the last index down, so three uploads are
    		// drawn in the order 2, 1, 0. The rows are a date row, a report-type row left empty
    		// when the type is the text null, and a View More row that gets its button only when
    		// report_name is non-empty. A two-cell line row follows each report.
    		if(uploaded_datetime != null || report_name != null ) {

    		// newest entries first
    		for (int i = uploaded_datetime.length-1; i >= 0; i--) {

    		     for (int j = 0; j < 3; j++) {
    		    	 TableRow row = new TableRow(this);
    		    	 row.setLayoutParams(new LayoutParams(
    		    			 LayoutParams.FILL_PARENT,
    		    			 LayoutParams.WRAP_CONTENT));

    		    	if(j==0){
    		    		TextView tv = new TextView(this);
    		    		tv.setLayoutParams(new LayoutParams(
    		    				LayoutParams.WRAP_CONTENT,
    		    				LayoutParams.WRAP_CONTENT));
    					tv.setBackgroundResource(R.drawable.cell_shape);
    					tv.setTextSize(16);
    					tv.setPadding(5, 5, 5, 5);

    					TextView tv1 = new TextView(this);
    		    		tv1.setLayoutParams(new LayoutParams(
    		    				LayoutParams.WRAP_CONTENT,
    		    				LayoutParams.WRAP_CONTENT));
    					tv1.setBackgroundResource(R.drawable.cell_shape);
    					tv1.setTextSize(16);
    					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
    					tv1.setPadding(5, 5, 5, 5);
    					tv1.setText("Date : ");
    					row.addView(tv1);
    					tv.setText(uploaded_datetime[i]);
    					// The value cell is fixed at 350 pixels wide, so values line up across
    					// rows.
    					row.addView(tv,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

    		    	}

    		    	if(j==1) {

    		    	// report_type must hold text at every index, because equals is called on each
    		    	// entry.
    		    	String header=report_type[i];

    		    	if(!report_type[i].equals("null")) {

    		    	TextView tv = new TextView(this);
     	    		tv.setLayoutParams(new LayoutParams(
     	    				LayoutParams.WRAP_CONTENT,
     	    				LayoutParams.WRAP_CONTENT));
 					tv.setBackgroundResource(R.drawable.cell_shape);
 					tv.setTextSize(16);
 					tv.setPadding(5, 5, 5, 5);

 					TextView tv1 = new TextView(this);
  		    		tv1.setLayoutParams(new LayoutParams(
  		    				LayoutParams.WRAP_CONTENT,
  		    				LayoutParams.WRAP_CONTENT));
  					tv1.setBackgroundResource(R.drawable.cell_shape);
  					tv1.setTextSize(16);
  					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
					tv1.setTypeface(boldTypeface);
  					tv1.setPadding(5, 5, 5, 5);
  					tv1.setText("Report Type : ");
  					row.addView(tv1);
  					tv.setText(report_type[i]);
  					row.addView(tv,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

    		    	}
    		    	}
  		    	if(j==2) {

  		    		if(!report_name[i].equals("")) {

    		    		TextView tv1 = new TextView(this);
  		    		tv1.setLayoutParams(new LayoutParams(
  		    				LayoutParams.WRAP_CONTENT,
  		    				LayoutParams.WRAP_CONTENT));
  					tv1.setBackgroundResource(R.drawable.cell_shape);
  					tv1.setTextSize(16);
  					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
					tv1.setTypeface(boldTypeface);
  					tv1.setPadding(5, 5, 5, 5);
  					tv1.setText("View More : ");
  					row.addView(tv1);

  					// The index is copied into a final local for the click handler to capture. The
  					// button opens ViewImageInvestigation with that report's name as message1.
  					final int x=i;

  					Button btn2 = new Button(this);
  					btn2.setBackgroundColor(Color.TRANSPARENT);
  					Drawable img = getBaseContext().getResources().getDrawable(R.drawable.viewmore );
  					// The image is drawn at 200 by 70 pixels on the left of a transparent button,
  					// so only the image shows.
  					img.setBounds(0, 0, 200, 70);
  					btn2.setCompoundDrawables(img, null, null, null);
  					btn2.setId(i);
  					btn2.setOnClickListener(new OnClickListener() {

  	  					@Override
  	  					public void onClick(View v) {
  	  						final Intent ii = new Intent(hiddenInfo.getContext(),ViewImageInvestigation.class);
  	  						ii.putExtra("message1",  report_name[x]);
  	  						startActivity(ii);
  	  					}
  	  				});
  					row.setGravity(Gravity.CENTER);
  					row.addView(btn2,new TableRow.LayoutParams(400, 150, -2.0f));
				}
  				}

    		    // The row is added on every pass of j, even when a condition above left it without
    		    // cells.
    		    table_layoutInvestigation.addView(row);
    		     }

    		     TableRow row = new TableRow(this);
    		     row.setLayoutParams(new LayoutParams(
    		    			 LayoutParams.FILL_PARENT,
    		    			 LayoutParams.WRAP_CONTENT));

    			if(i!=-1) {

    			TableRow row1 = new TableRow(this);
    			row.setLayoutParams(new LayoutParams(
    					LayoutParams.FILL_PARENT,
    					LayoutParams.WRAP_CONTENT));

    			TextView tv1 = new TextView(this);
    			tv1.setLayoutParams(new LayoutParams(
    				LayoutParams.WRAP_CONTENT,
    				LayoutParams.WRAP_CONTENT));

    			tv1.setBackgroundResource(R.drawable.cell_shape_line);

    			tv1.setText("");

    			row1.addView(tv1);

    			TextView tv2 = new TextView(this);
    			tv2.setLayoutParams(new LayoutParams(
    				LayoutParams.WRAP_CONTENT,
    				LayoutParams.WRAP_CONTENT));

    			tv2.setBackgroundResource(R.drawable.cell_shape_line);

    			tv2.setText("");

    			row1.addView(tv2);

    	    	table_layoutInvestigation.addView(row1);
    	    	}

    		}
    		}
    	}


    	/**
    	 * This is the same layout as the BMI table, with "Weight" as the second header. The length
    	 * of weights must match date's.
    	 */
    	private void BuildTableWeight(String[] date,String[] weights) {

    		if(date != null || weights != null ) {

    		// Same shape as the BMI table. Three weights give a header plus three data rows and
    		// three line rows, seven rows in all.
    		for (int i = -1; i < date.length; i++) {
    			TableRow row = new TableRow(this);
    			row.setLayoutParams(new LayoutParams(
    					LayoutParams.FILL_PARENT,
    					LayoutParams.WRAP_CONTENT));

    		   for (int j = 0; j < 2; j++) {

    			if(i==-1) {
    				// header row
    				TextView tv = new TextView(this);
    		    	tv.setLayoutParams(new LayoutParams(
    						LayoutParams.WRAP_CONTENT,
    						LayoutParams.WRAP_CONTENT));
    				tv.setBackgroundColor(Color.parseColor("#0066FF"));
    				tv.setTextColor(Color.parseColor("#FFFFFF"));

    					tv.setGravity(Gravity.CENTER);
       					tv.setTextSize(14);
    					tv.setPadding(5, 10, 5, 10);
    					   if(j==0){
    					 tv.setText("Date");
    					   }
    					   if(j==1) {
    					   tv.setText("Weight");
    					   }
    			  		row.addView(tv);
    			} else {
    				TextView tv = new TextView(this);
					tv.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv.setBackgroundResource(R.drawable.cell_shape);
					tv.setTextSize(16);
					tv.setPadding(5, 10, 5, 10);
					if(j==0)
					tv.setText(date[i]);
					if(j==1)
					tv.setText(weights[i]);

					row.addView(tv);
    			}

    		   }

    			table_layoutWeight.addView(row);
    			if(i!=-1) {
    			// separator line below each data row
    			TableRow row1 = new TableRow(this);
				row.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));

				TextView tv1 = new TextView(this);
				tv1.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

				tv1.setBackgroundResource(R.drawable.cell_shape_line);

				tv1.setText("");

				row1.addView(tv1);

				TextView tv2 = new TextView(this);
				tv2.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

				tv2.setBackgroundResource(R.drawable.cell_shape_line);

				tv2.setText("");

				row1.addView(tv2);

		    	table_layoutWeight.addView(row1);
    			}
    		}
    		}
    	}


    		/**
    		 * Shows at most the first three hospitalizations. Each entry takes one row per j, up
    		 * to four, followed by a separator. hospitalizations and prescription_img are indexed in
    		 * parallel with date. date must not be null, since its length is read before any
    		 * check.
    		 */
    		private void BuildTableHospitalizations(String[] date,String[] hospitalizations,String[] prescription_img) {

    		int size=date.length;
    		// show at most three entries here
    		int arraysize=size<=3?size:3;
    		// With no entries nothing is added, not even the View More row.
    		if(size > 0 ) {

    		// The -1 pass adds four rows without cells, which only leave space above the first
    		// entry. Five hospitalizations give 4 + 3 × (4 + 1) + 1 = 20 rows, counting the View
    		// More row.
    		for (int i = -1; i < arraysize; i++) {

	    		     for (int j = 0; j < 4; j++) {
	    		    	 TableRow row = new TableRow(this);
	    		    	 row.setLayoutParams(new LayoutParams(
	    		    			 LayoutParams.FILL_PARENT,
	    		    			 LayoutParams.WRAP_CONTENT));

	    		    	if(i!=-1) {
	    					if(j==0){
		    					TextView tv1 = new TextView(this);
	    			    		tv1.setLayoutParams(new LayoutParams(
	    			    				LayoutParams.WRAP_CONTENT,
	    			    				LayoutParams.WRAP_CONTENT));
	    						tv1.setBackgroundResource(R.drawable.cell_shape);
	    						tv1.setTextSize(16);
		    					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		    					tv1.setTypeface(boldTypeface);
		    					tv1.setPadding(5, 5, 5, 5);
		    					tv1.setText("Hospitalizations Date : ");

			    				TextView tv = new TextView(this);
			    		    	tv.setLayoutParams(new LayoutParams(
			    						LayoutParams.WRAP_CONTENT,
			    						LayoutParams.WRAP_CONTENT));
			    				tv.setBackgroundResource(R.drawable.cell_shape);
			    				tv.setTextSize(16);
		    					tv.setPadding(5, 5, 5, 5);
	    						tv.setText(date[i]);

	    						row.addView(tv1,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));
		    				    row.addView(tv,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

	    					}
	    				   if(j==1) {

	    					TextView tv1 = new TextView(this);
    			    		tv1.setLayoutParams(new LayoutParams(
    			    				LayoutParams.WRAP_CONTENT,
    			    				LayoutParams.WRAP_CONTENT));
    						tv1.setBackgroundResource(R.drawable.cell_shape);
    						tv1.setTextSize(16);
		    					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		    					tv1.setTypeface(boldTypeface);
		    					tv1.setPadding(5, 5, 5, 5);
		    					tv1.setText("Hospitalizations : ");

	    					TextView tv = new TextView(this);
		    		    	tv.setLayoutParams(new LayoutParams(
		    						LayoutParams.WRAP_CONTENT,
		    						LayoutParams.WRAP_CONTENT));
		    				tv.setBackgroundResource(R.drawable.cell_shape);
		    				tv.setTextSize(16);
			    					tv.setPadding(5, 5, 5, 5);
		    					tv.setText(hospitalizations[i]);
		    					row.addView(tv1,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));
		    				    row.addView(tv,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

	    				   }

	    				   if(j==2) {

	    					   // The diagnosis row gets its label and button only when an image
	    					   // name is present, otherwise it is added empty. prescription_img
	    					   // must be non-null at each index shown.
	    					   if(!prescription_img[i].equals("")) {

							    TextView tv1 = new TextView(this);
	    			    		tv1.setLayoutParams(new LayoutParams(
	    			    				LayoutParams.WRAP_CONTENT,
	    			    				LayoutParams.WRAP_CONTENT));
	    						tv1.setBackgroundResource(R.drawable.cell_shape);
	    						tv1.setTextSize(16);
		    					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		    					tv1.setTypeface(boldTypeface);
		    					tv1.setPadding(5, 5, 5, 5);
		    					tv1.setText("Diagnosis Image : ");

    				final int x=i;

 					Button btn = new Button(this);
 					btn.setText("");
 					btn.setBackgroundColor(Color.TRANSPARENT);
 					Drawable img = getBaseContext().getResources().getDrawable(R.drawable.prescription );
 					img.setBounds(0, 0, 200, 70);
 					btn.setCompoundDrawables(img, null, null, null);
 					btn.setId(i);
 					btn.setOnClickListener(new OnClickListener() {

	  					@Override
	  					public void onClick(View v) {
	  						// Hands this entry's image name to ViewHospitalization as message1.
	  						final Intent ii = new Intent(hiddenInfo.getContext(),ViewHospitalization.class);
	  						ii.putExtra("message1", prescription_img[x]);
	  						startActivity(ii);
	  					}
	  				});

  					row.addView(tv1,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

					row.addView(btn,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

	    					   }
	    				   }

    		    	}

	    			table_layout_hospitalizations.addView(row);
	    		   }

	    		    TableRow row = new TableRow(this);
	 	    		row.setLayoutParams(new LayoutParams(
	 	    						LayoutParams.FILL_PARENT,
	 	    						LayoutParams.WRAP_CONTENT));

	    		if(i!=-1) {

	    			TableRow row1 = new TableRow(this);
	    			row.setLayoutParams(new LayoutParams(
	    					LayoutParams.FILL_PARENT,
	    					LayoutParams.WRAP_CONTENT));

	    			TextView tv1 = new TextView(this);
	    			tv1.setLayoutParams(new LayoutParams(
	    				LayoutParams.WRAP_CONTENT,
	    				LayoutParams.WRAP_CONTENT));

	    			tv1.setBackgroundResource(R.drawable.cell_shape_line);

	    			tv1.setText("");

	    			row1.addView(tv1);

	    			TextView tv2 = new TextView(this);
	    			tv2.setLayoutParams(new LayoutParams(
	    				LayoutParams.WRAP_CONTENT,
	    				LayoutParams.WRAP_CONTENT));

	    			tv2.setBackgroundResource(R.drawable.cell_shape_line);

	    			tv2.setText("");

	    			row1.addView(tv2);

	    	    	table_layout_hospitalizations.addView(row1);
	    	    	}

    		}
    		 // The View More row appears whenever there is at least one entry, even with three or
    		 // fewer, and opens MoreHospital for the full list.
    		 TableRow row = new TableRow(this);
      	    row.setLayoutParams( new LayoutParams(
    				LayoutParams.FILL_PARENT,
    				LayoutParams.WRAP_CONTENT));
      	    	row.setGravity(Gravity.CENTER);
      	    	final TextView btn = new TextView(this);
      	    	btn.setText("View More");
      	    	btn.setGravity(Gravity.CENTER);
      	    	btn.setTextSize(17);
      	    	btn.setTextColor(Color.parseColor("#E32636"));
      	    	btn.setId(1);
      	    	btn.setOnClickListener(new OnClickListener() {

      			@Override
      			public void onClick(View v) {
      	      		final Intent i = new Intent(hiddenInfo.getContext(), MoreHospital.class);
      				startActivity(i);
      			}
      		});
      	    	row.addView(btn);
      	   	table_layout_hospitalizations.addView(row);
    		}
    	}


    		private void BuildTableAllergies(String[] date,String[] allergies,String[] prescription_img) {

        		// Same structure as the hospitalization preview, with three rows per entry: date,
        		// allergy and, when an image name is present, a button that opens ViewAllergy.
        		// Four allergies give 3 + 3 × (3 + 1) + 1 = 16 rows. date, allergies and
        		// prescription_img must be parallel, and date must not be null since its length is
        		// read first.
        		int size=date.length;
        		// show at most three entries here
        		int arraysize=size<=3?size:3;
        		if(size > 0 ) {

        		for (int i = -1; i < arraysize; i++) {

     		     for (int j = 0; j < 3; j++) {
     		    	 TableRow row = new TableRow(this);
     		    	 row.setLayoutParams(new LayoutParams(
     		    			 LayoutParams.FILL_PARENT,
     		    			 LayoutParams.WRAP_CONTENT));

     		    	if(i!=-1) {
     					if(j==0){
	    						TextView tv1 = new TextView(this);
		    			    	tv1.setLayoutParams(new LayoutParams(
		    						LayoutParams.WRAP_CONTENT,
		    						LayoutParams.WRAP_CONTENT));
		    					tv1.setBackgroundResource(R.drawable.cell_shape);
		    					tv1.setTextSize(16);
		    					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		    					tv1.setTypeface(boldTypeface);
		    					tv1.setPadding(5, 5, 5, 5);
		    					tv1.setText("Allergies Date : ");

		    					TextView tv = new TextView(this);
		    		    		tv.setLayoutParams(new LayoutParams(
		    		    				LayoutParams.WRAP_CONTENT,
		    		    				LayoutParams.WRAP_CONTENT));
		    					tv.setBackgroundResource(R.drawable.cell_shape);
		    					tv.setTextSize(16);
		    					tv.setPadding(5, 5, 5, 5);
		    					tv.setText(date[i]);

		    					row.addView(tv1);
    	    				    row.addView(tv);

    	    				}
     					   if(j==1) {
     					   TextView tv1 = new TextView(this);
 	    			    	tv1.setLayoutParams(new LayoutParams(
 	    						LayoutParams.WRAP_CONTENT,
 	    						LayoutParams.WRAP_CONTENT));
 	    					tv1.setBackgroundResource(R.drawable.cell_shape);
 	    					tv1.setTextSize(16);
 	    					Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
	    					tv1.setTypeface(boldTypeface);
 	    					tv1.setPadding(5, 5, 5, 5);
 	    					tv1.setText("Allergies : ");

 	    					TextView tv = new TextView(this);
 	    		    		tv.setLayoutParams(new LayoutParams(
 	    		    				LayoutParams.WRAP_CONTENT,
 	    		    				LayoutParams.WRAP_CONTENT));
 	    					tv.setBackgroundResource(R.drawable.cell_shape);
 	    					tv.setTextSize(16);
 	    					tv.setPadding(5, 5, 5, 5);
 	    					tv.setText(allergies[i]);

 	    					row.addView(tv1);
	    				    row.addView(tv);
     					   }

     					   if(j==2) {

     	    					   if(!prescription_img[i].equals("")) {

     	    						    TextView tv1 = new TextView(this);

     	    							tv1.setLayoutParams(new LayoutParams(
     	    									LayoutParams.WRAP_CONTENT,
     	    									LayoutParams.WRAP_CONTENT));
     	    							tv1.setBackgroundResource(R.drawable.cell_shape);
     	    							tv1.setTextSize(16);
     	    							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
     	    	    						tv1.setTypeface(boldTypeface);
     	    							tv1.setPadding(5, 5, 5, 5);

     	    							tv1.setText("Diagnosis Image : ");

     	    							final int x=i;

     	    		 					Button btn = new Button(this);
     	    		 					btn.setText("");
     	    		 					btn.setBackgroundColor(Color.TRANSPARENT);
     	    		 					Drawable img = getBaseContext().getResources().getDrawable(R.drawable.prescription );
     	    		 					img.setBounds(0, 0, 200, 70);
     	    		 					btn.setCompoundDrawables(img, null, null, null);
     	    		 					btn.setId(i);
     	    		 					btn.setOnClickListener(new OnClickListener() {

     	    			  					@Override
     	    			  					public void onClick(View v) {
     	    			  						final Intent ii = new Intent(hiddenInfo.getContext(),ViewAllergy.class);
     	    			  						ii.putExtra("message1", prescription_img[x]);
     	    			  						startActivity(ii);
     	    			  					}
     	    			  				});

     	    		 				  row.addView(tv1);
 	    				    	row.addView(btn);

     	    					   }
     	    				   }

        		    	}

     				table_layout_allergies.addView(row);
     		     }

   		    TableRow row = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(
	    						LayoutParams.FILL_PARENT,
	    						LayoutParams.WRAP_CONTENT));

			if(i!=-1) {

			TableRow row1 = new TableRow(this);
			row.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));

			TextView tv1 = new TextView(this);
			tv1.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

			tv1.setBackgroundResource(R.drawable.cell_shape_line);

			tv1.setText("");

			row1.addView(tv1);

			TextView tv2 = new TextView(this);
			tv2.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

			tv2.setBackgroundResource(R.drawable.cell_shape_line);

			tv2.setText("");

			row1.addView(tv2);

	    	table_layout_allergies.addView(row1);
	    	}

		}
		// The View More row always closes the list when there is at least one allergy, and it
		// opens MoreAllerg.
		TableRow row =new TableRow(this);
		row.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		 row.setGravity(Gravity.CENTER);
		 final TextView btn = new TextView(this);
		 btn.setText("View More");
		 btn.setGravity(Gravity.CENTER);
		 btn.setTextSize(17);

		 btn.setTextColor(Color.parseColor("#E32636"));
		 btn.setId(1);
		 btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent i = new Intent(hiddenInfo.getContext(), MoreAllerg.class);
				startActivity(i);
			}
		});
		 row.addView(btn);

		 table_layout_allergies.addView(row);
        		}
    	}


	private void BuildTableBloodP(String[] date, String[] systolic,
			String[] diastolic) {

		// Three columns: Date, Systolic and Diastolic. The -1 pass makes the header, and each
		// reading then adds a data row and a three-cell line row, so two readings give five rows.
		// systolic and diastolic are read at every date index and must be at least as long.
		if ((date != null) || (systolic != null) || (diastolic != null)) {
			// i == -1 builds the header row
			for (int i = -1; i < date.length; i++) {

				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				for (int j = 0; j < 3; j++) {
					if (i == -1) {
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						tv.setBackgroundColor(Color.parseColor("#0066FF"));
						tv.setTextColor(Color.parseColor("#FFFFFF"));
						tv.setGravity(Gravity.CENTER);
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						if (j == 0) {
							tv.setText("Date");
						}
						if (j == 1) {
							tv.setText("Systolic");
						}
						if (j == 2) {
							tv.setText("Diastolic");
						}
						row.addView(tv);
					} else {

						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setTextSize(16);
						tv.setPadding(5, 5, 5, 5);

						if (j == 0) {
							tv.setText(date[i]);
						}
						if (j == 1) {
							tv.setText(systolic[i]);
						}
						if (j == 2) {
							tv.setText(diastolic[i]);
						}

						row.addView(tv);
					}
				}

				table_layoutBloodP.addView(row);

				// Three line cells keep the separator as wide as the three data columns.
				if (i != -1) {
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
					rowLine.addView(tv1);

					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
					rowLine.addView(tv2);

					TextView tv3 = new TextView(this);
					tv3.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv3.setBackgroundResource(R.drawable.cell_shape_line);
					tv3.setText("");
					rowLine.addView(tv3);

					table_layoutBloodP.addView(rowLine);

				}

			}
		}
	}



	
	//////////VACCINATION/////////////
	
	public void Vaccination(){
		// Detaches whichever section is showing now.
		View myView = findViewById(currentLayout);
		if (myView == null) // no section is shown until the first load is done
			return;
		ViewGroup parent = (ViewGroup) myView.getParent();
		parent.removeView(myView);
		
		// The lookup normally returns null because the current view was just removed, so the
		// section is rebuilt from the latest vaccination arrays.
		LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.vaccinationinfolayout);
		if (hiddenLayout == null){
				currentLayout = R.id.vaccinationinfolayout;
				LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);
				hiddenInfo = getLayoutInflater().inflate(R.layout.vaccination, myLayout,
				false);
				myLayout.addView(hiddenInfo);
				table_layoutVacci = (TableLayout) hiddenInfo
						.findViewById(R.id.tableVaccination);
				BuildTableVaccination(vDateVals, vTypeVals, vRemarkVals);
				
			}
		// Looked up in hiddenInfo, the section just inflated. vaccinationRefresh makes onResume
		// rebuild this section after the Vacci screen closes.
		Button bbb = (Button) hiddenInfo.findViewById(R.id.btnVacci);
		bbb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				vaccinationRefresh=true;
				Intent ii = new Intent(hiddenInfo.getContext(), Vacci.class);
				startActivity(ii);
			}
		});
	}


	/**
	 * Each record becomes three label/value rows: Date, Type and Remarks. A two-cell line row
	 * follows them.
	 */
	private void BuildTableVaccination(String[] date, String[] types,
			String[] remarks) {

		if ((date != null) || (types != null) || (remarks != null)) {

			// Entries appear in array order. date sets the count, and types and remarks must be at
			// least as long. Two vaccinations give 2 × (3 + 1) = 8 rows.
			for (int i = 0; i < date.length; i++) {

				for (int j = 0; j < 3; j++) {
					TableRow row = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

					if (i != -1) {

						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						if (j == 0) {
							tv1.setText("Date : ");
							tv.setText(date[i]);
						}
						if (j == 1) {
							tv1.setText("Type : ");
							tv.setText(types[i]);
						}
						if (j == 2) {
							tv1.setText("Remarks : ");
							tv.setText(remarks[i]);
						}

						row.addView(tv1);
						// Value cells are fixed at 300 pixels wide so the labels keep one width.
						row.addView(tv,new TableRow.LayoutParams(300, LayoutParams.MATCH_PARENT));
					}

					table_layoutVacci.addView(row);

				}

				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				if (i != -1) {
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
					rowLine.addView(tv1);
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
					rowLine.addView(tv2);
					table_layoutVacci.addView(rowLine);

				}

			}
		}
	}


	/**
	 * Reads illnesses.length directly, so illnesses must not be null. An empty array adds nothing.
	 */
	private void BuildTableCurrentIllness(String[] illnesses, String[] durations,
			String[] details) {

		int size = illnesses.length;

		if (size > 0) {

			// The -1 pass adds three empty rows above the first illness. Each illness then adds
			// three label/value rows and a two-cell line row, so two illnesses give 3 + 2 × 4 = 11
			// rows. durations and details must be at least as long as illnesses.
			for (int i = -1; i < illnesses.length; i++) {

				for (int j = 0; j < 3; j++) {
					TableRow row = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

					if (i != -1) {

						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);

						TextView tv2 = new TextView(this);
						tv2.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						tv2.setBackgroundResource(R.drawable.cell_shape);
					
						tv2.setTextSize(16);
						tv2.setPadding(5, 5, 5, 5);

						if (j == 0) {
							// Column order is Illness, Duration, More Details. These come from
							// illnesses, durations and details.
							tv1.setText("Illness : ");
							tv2.setText(illnesses[i]);
						}
						if (j == 1) {
							tv1.setText("Duration : ");
							tv2.setText(durations[i]);
						}
						if (j == 2) {
							tv1.setText("More Details : ");
							tv2.setText(details[i]);
						}

						row.addView(tv1);
						row.addView(tv2);

					}

					table_layoutCurrentIllness.addView(row);
				}

				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				if (i != -1) {
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					rowLine.addView(tv1);
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					rowLine.addView(tv2);

					table_layoutCurrentIllness.addView(rowLine);

				}

			}
		}
	}


	private void BuildTableMyvisits(String[] date, String[] doctorNames,
			String[] illnesses, final String[] prescription) {

		// date must not be null, and nothing is drawn when it is empty. Each visit takes four
		// rows: date, doctor name, illness, and a prescription row that holds a button only when
		// the prescription value is non-empty. A four-cell line row follows each visit. The -1
		// pass adds four empty rows first, so one visit gives 4 + 4 + 1 = 9 rows.
		int size = date.length;

		if (size > 0) {

			for (int i = -1; i < date.length; i++) {

				for (int j = 0; j < 4; j++) {
					TableRow row = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

					if (i != -1) {

						if (j == 0) {

							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

							tv1.setTypeface(boldTypeface);
							tv1.setPadding(5, 5, 5, 5);

							tv1.setText("Date : ");
							row.addView(tv1);

							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							tv.setGravity(Gravity.CENTER_VERTICAL);
							tv.setTextSize(14);
							tv.setPadding(5, 5, 5, 5);
							tv.setText(date[i]);
							// Fixed widths keep the columns aligned: 250 pixels for the date, 400
							// for the doctor name, and 400 and 600 for the illness label and text.
							row.addView(tv,
									new TableRow.LayoutParams(250, LayoutParams.MATCH_PARENT));

						}
						if (j == 1) {
							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

							tv1.setTypeface(boldTypeface);
							tv1.setPadding(5, 5, 5, 5);

							tv1.setText("DocName : ");
							row.addView(tv1);

							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							
							tv.setGravity(Gravity.CENTER_VERTICAL);
							tv.setTextSize(14);
							tv.setPadding(5, 5, 5, 5);
							tv.setText(doctorNames[i]);
							row.addView(tv,
									new TableRow.LayoutParams(400, LayoutParams.MATCH_PARENT));

						}
						if (j == 2) {
							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

							tv1.setTypeface(boldTypeface);
							tv1.setPadding(5, 5, 5, 5);
							tv1.setText("Illness : ");
							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);

							tv.setText(illnesses[i]);

							row.addView(tv1,
									new TableRow.LayoutParams(400, LayoutParams.MATCH_PARENT));
							row.addView(tv,
									new TableRow.LayoutParams(600, LayoutParams.MATCH_PARENT));

						}
						if (j == 3) {
							if (!prescription[i].equals("")) {

								TextView tv1 = new TextView(this);
								tv1.setLayoutParams(new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT));
								tv1.setBackgroundResource(R.drawable.cell_shape);
								tv1.setTextSize(16);
								Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

								tv1.setTypeface(boldTypeface);
								tv1.setPadding(5, 5, 5, 5);

								tv1.setText("Prescription : ");
								row.addView(tv1);

								// The index is captured so the button opens ViewImage with this
								// visit's prescription value as message1.
								final int x = i;
								Button btn = new Button(this);
								btn.setLayoutParams(new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
								btn.setBackgroundColor(Color.TRANSPARENT);
								Drawable img = getBaseContext().getResources().getDrawable(R.drawable.viewmore);
								img.setBounds(0, 0, 200, 70);
								btn.setCompoundDrawables(img, null, null, null);
								btn.setId(i);

								btn.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Put together the intent
										Intent ii = new Intent(
												hiddenInfo.getContext(),
												ViewImage.class);
										ii.putExtra("message1",
												prescription[x]);
										startActivity(ii);
									}
								});

								row.addView(btn, new TableRow.LayoutParams(
										400,
										LayoutParams.WRAP_CONTENT));
							}
						}

					}

					table_layoutMyvisits.addView(row);
				}

				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));

				if (i != -1) {
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
					rowLine.addView(tv1);
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
					rowLine.addView(tv2);

					TextView tv3 = new TextView(this);
					tv3.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv3.setBackgroundResource(R.drawable.cell_shape_line);
					tv3.setText("");
					rowLine.addView(tv3);

					TextView tv4 = new TextView(this);
					tv4.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv4.setBackgroundResource(R.drawable.cell_shape_line);
					tv4.setText("");
					rowLine.addView(tv4);

					table_layoutMyvisits.addView(rowLine);

				}

			}
		}
	}


	private void BuildTableCurrentMedication(String[] drugNames, String[] dosages,
			String[] sinceDates, final String[] prescription_img) {

		if ((drugNames != null) || (dosages != null) || (sinceDates != null)
				|| (prescription_img != null)) {
			// drugNames must be non-null here. The i == -1 pass adds four empty rows.
			for (int i = -1; i < drugNames.length; i++) {

				// Each drug adds four rows: name, dosage, since date, and a prescription row that
				// stays empty without an image. A two-cell line row follows them. Two drugs
				// therefore add 4 + 2 × 5 = 14 rows including the empty ones.
				for (int j = 0; j < 4; j++) {
					TableRow row = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

					if (i != -1) {

						if (j == 0) {

							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

							tv1.setTypeface(boldTypeface);
							tv1.setPadding(5, 5, 5, 5);

							tv1.setText("Drug Name : ");

							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
					
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);
							tv.setText(drugNames[i]);
							row.addView(tv1);
							row.addView(tv);
						}
						if (j == 1) {
							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

							tv1.setTypeface(boldTypeface);
							tv1.setPadding(5, 5, 5, 5);

							tv1.setText("Drug Dosage : ");

							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
						
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);

							tv.setText(dosages[i]);

							row.addView(tv1);
							row.addView(tv);
						}
						if (j == 2) {
							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

							tv1.setTypeface(boldTypeface);
							tv1.setPadding(5, 5, 5, 5);
							tv1.setText("Since When : ");

							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
				
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);

							tv.setText(sinceDates[i]);

							row.addView(tv1);
							row.addView(tv);

						}
						if (j == 3) {
							// prescription_img must be non-null and at least as long as drugNames.
							// The button opens ViewImageCurrentHealth with the image name, and its
							// image is drawn at 200 by 80 pixels.
							if (!prescription_img[i].equals("")) {

								TextView tv1 = new TextView(this);
								tv1.setLayoutParams(new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT));
								tv1.setBackgroundResource(R.drawable.cell_shape);
								tv1.setTextSize(16);
								Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

								tv1.setTypeface(boldTypeface);
								tv1.setPadding(5, 5, 5, 5);

								tv1.setText("Prescription : ");

								final int x = i;
								Button btn = new Button(this);
								btn.setText("");
								btn.setBackgroundColor(Color.TRANSPARENT);
								Drawable img = getBaseContext().getResources().getDrawable(R.drawable.prescription);
								img.setBounds(0, 0, 200, 80);
								btn.setCompoundDrawables(img, null, null, null);
								btn.setId(i);

								btn.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Put together the intent
										Intent ii = new Intent(
												hiddenInfo.getContext(),
												ViewImageCurrentHealth.class);
										ii.putExtra("message1",
												prescription_img[x]);
										startActivity(ii);
									}
								});

								row.addView(tv1);
								row.addView(btn);
							}
						}

					}

					table_layoutCurrentMedication.addView(row);
				}

				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				if (i != -1) {
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
					rowLine.addView(tv1);
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
					rowLine.addView(tv2);
					table_layoutCurrentMedication.addView(rowLine);

				}

			}
		}
	}

	

	
	/**
	 * Builds the past surgery preview. date, surgeries and prescription_img are read at the same
	 * index, so surgeries and prescription_img must be at least as long as date, up to three
	 * entries.
	 */
	private void BuildTablepastMedications(String[] date, String[] surgeries, final String[] prescription_img) {
		int size =date.length;;
		int arraysize;
		if (size <= 3) {
			arraysize = size;
		}
		else {
			arraysize = 3;
		}
		
	    
	   // With no surgeries nothing is drawn, including the View More row.
	   if(size>0){ 
	    // The -1 pass adds four empty rows. Each surgery then adds four rows, the last of which
	    // never gets cells, plus a line row. Five surgeries give 4 + 3 × 5 + 1 = 20 rows, counting
	    // View More.
	    for (int i =-1; i < arraysize; i++) {
	    	for (int j = 0; j < 4; j++) {
	    		
	    		TableRow row = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    		if (i != -1 ){
		    		if (j == 0){
				    	TextView tv1 = new TextView(this);
				    	tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv1.setBackgroundResource(R.drawable.cell_shape);
				        tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
						tv1.setTypeface(boldTypeface);						
						tv1.setPadding(5, 5, 5, 5);
				        tv1.setText("Surgery Date : ");
	
				        TextView tv = new TextView(this);
				        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv.setBackgroundResource(R.drawable.cell_shape);
				        tv.setTextSize(16);
				        tv.setPadding(5, 5, 5, 5);
				        tv.setText(date[i]);
				    	
					    row.addView(tv1);
					    row.addView(tv);
	
		    		}	    	
			    	if (j == 1) {
				    	TextView tv1 = new TextView(this);
				    	tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv1.setBackgroundResource(R.drawable.cell_shape);
				        tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
						tv1.setTypeface(boldTypeface);						
						tv1.setPadding(5, 5, 5, 5);
				        tv1.setText("Surgery : ");
	
				        TextView tv = new TextView(this);
				        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv.setBackgroundResource(R.drawable.cell_shape);
				        tv.setTextSize(16);
				        tv.setPadding(5, 5, 5, 5);
				        tv.setText(surgeries[i]);
				    	
					    row.addView(tv1);
					    row.addView(tv);
	
		    		}	    	    
			    	if (j == 2) {
			    		// The diagnosis button appears only when an image name is present, and it
			    		// opens ViewImagePastHealth with that name.
			    		if(!prescription_img[i].equals("")) {				    	
				    		TextView tv1 = new TextView(this);
				    		tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    		tv1.setBackgroundResource(R.drawable.cell_shape);
				    		tv1.setTextSize(16);
				    		Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
				    		tv1.setTypeface(boldTypeface);						
				    		tv1.setPadding(5, 5, 5, 5);
				    		tv1.setText("Diagnosis Image : ");
					    
					    	final int x = i;
							Button btn = new Button(this);	    
							btn.setText("");
							btn.setBackgroundColor(Color.TRANSPARENT);	
							Drawable img = getBaseContext().getResources().getDrawable( R.drawable.prescription );
							img.setBounds(0, 0, 200, 70);
							btn.setCompoundDrawables(img, null, null, null);	
							btn.setId(i);
							btn.setOnClickListener(new OnClickListener(){					 
								public void onClick(View v){ 	
									
									Intent ii = new Intent(hiddenInfo.getContext(),ViewImagePastHealth.class);
									ii.putExtra("message1", prescription_img[x]);
									startActivity(ii);			
								}
							});
						
							row.addView(tv1);
							row.addView(btn);   	
			    		}
					}
	    		}
				table_layoutpastMedication.addView(row);
	    	}
	    	TableRow row = new TableRow(this);
	    	row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    	if (i != -1 ){
	    		TableRow rowLine = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    			    	
			    TextView tv1 = new TextView(this);
			    tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv1.setBackgroundResource(R.drawable.cell_shape_line);
			    tv1.setText("");
			    
			    rowLine.addView(tv1);
			
			    TextView tv2 = new TextView(this);
			    tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv2.setBackgroundResource(R.drawable.cell_shape_line);
			    tv2.setText("");
			    
			    rowLine.addView(tv2);
			    
				table_layoutpastMedication.addView(rowLine);
	    	}
	    }	    
	    	// The View More row is added whenever at least one surgery exists, and it opens
	    	// MorePast.
	    	TableRow row = new TableRow(this);
    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		row.setGravity(Gravity.CENTER);    		
			TextView btn = new TextView(this);
			btn.setText("View More");
			btn.setGravity(Gravity.CENTER);  
			btn.setTextSize(17);
			btn.setTextColor(Color.parseColor("#E32636"));
			btn.setId(1);
			btn.setOnClickListener(new OnClickListener(){					 
				public void onClick(View v){		
					Intent ii = new Intent(hiddenInfo.getContext(),MorePast.class);
					startActivity(ii);		
				}
			});
			row.addView(btn);
			
			table_layoutpastMedication.addView(row);
	    }
	}

	
	
	/**
	 * Fills the email preview. emailCount is the number of email entries and must match the first
	 * dimension of emailValues. Each entry needs three columns: two text columns and, in column 2,
	 * the id handed on to ViewDetailEmail.
	 */
	private void setEmailDetails(final String[][] emailValues) {
		
	    // outer for loop			
		if (emailValues != null) {
			// Fewer than three emails are all listed with no View More row. With three or more,
			// only indexes 0 to 2 are drawn, at fixed 350-pixel widths, followed by a View More
			// row that opens MoreEmail; five emails show rows 0, 1 and 2. Exactly three also takes
			// the capped branch.
			if (emailCount <3) {

				for (int i = 0; i < emailCount; i++) {
					
					TableRow row = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		    		
					// inner for loop
					for (int j =0; j < 3; j++) {
						// Columns 0 and 1 hold the subject and date in the order CommuniAsy stores
						// them. Column 2 becomes the button instead of text.
						if (j != 2 ){ 
							TextView tv = new TextView(this);
							tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);		
							tv.setText(emailValues[i][j]);
	
							row.addView(tv);
						}
						if (j==2) {
							// Row and column are captured so the handler sends this email's
							// request id, stored in column 2, to ViewDetailEmail as emailid.
							final int x = i;
							final int y = j;
							Button btn = new Button(this);	    
							btn.setText("");
							// In this branch the view-more image is the button background. The
							// capped branch draws it as a 200 by 70 compound drawable on a
							// transparent button.
							btn.setBackgroundResource(R.drawable.viewmore);			
							btn.setId(i);
							btn.setOnClickListener(
									
									 
									new OnClickListener(){					 
										public void onClick(View v){

											Intent ii = new Intent(hiddenInfo.getContext(),ViewDetailEmail.class);
											ii.putExtra("emailid", emailValues[x][y]);
											startActivity(ii);			
										}
									}		
							
							);
							row.addView(btn);
						}
					}
					emailDetail.addView(row);
					// A three-cell line row follows each email to match the three columns.
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
				
					rowLine.addView(tv1);
				
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
				    
					rowLine.addView(tv2);
					
					
					TextView tv3 = new TextView(this);
					tv3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv3.setBackgroundResource(R.drawable.cell_shape_line);
					tv3.setText("");
				    
					rowLine.addView(tv3);
	
					
					emailDetail.addView(rowLine);
				}
			}
			else
			{
				// Only the first three rows of emailValues are read here, so at least three must
				// exist, which the emailCount test guarantees when the count is right.
				for (int i = 0; i < 3; i++) {
					
					TableRow row = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    		
					//  inner for loop
					for (int j =0; j < 3; j++) {
						if (j != 2 ){ 
							TextView tv = new TextView(this);
							tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);		
							tv.setText(emailValues[i][j]);
	
							row.addView(tv,new LayoutParams(350,LayoutParams.MATCH_PARENT));
						}
						if (j==2) {
							final int x = i;
							final int y = j;
							Button btn = new Button(this);	    
							btn.setText("");
							btn.setBackgroundColor(Color.TRANSPARENT);	
							Drawable img = getBaseContext().getResources().getDrawable( R.drawable.viewmore );
							img.setBounds(0, 0, 200, 70);
							btn.setCompoundDrawables(img, null, null, null);	
							btn.setId(i);
							btn.setOnClickListener(
									
									 
									new OnClickListener(){					 
										public void onClick(View v){
							
											Intent ii = new Intent(hiddenInfo.getContext(),ViewDetailEmail.class);
											ii.putExtra("emailid", emailValues[x][y]);
											startActivity(ii);			
										}
									}		
							
							);
	
							row.addView(btn,new LayoutParams(350,LayoutParams.MATCH_PARENT));
						}
					}
					emailDetail.addView(row);
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
				
					rowLine.addView(tv1);
				
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
				    
					rowLine.addView(tv2);
					
					
					TextView tv3 = new TextView(this);
					tv3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv3.setBackgroundResource(R.drawable.cell_shape_line);
					tv3.setText("");
				    
					rowLine.addView(tv3);
	
					
					emailDetail.addView(rowLine);
			}
				TableRow row = new TableRow(this);
				row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    		row.setGravity(Gravity.CENTER);    		
				TextView btn = new TextView(this);
				btn.setText("View More");
				btn.setGravity(Gravity.CENTER);  
				btn.setTextSize(17);
				btn.setTextColor(Color.parseColor("#E32636"));
				btn.setId(1);
				btn.setOnClickListener(new OnClickListener(){					 
					public void onClick(View v){					
					
						Intent ii = new Intent(hiddenInfo.getContext(),MoreEmail.class);
						startActivity(ii);			
					}
				});
				row.addView(btn);
				
				emailDetail.addView(row);
			}
		}
	}

	

	/**
	 * Fills the chat preview. chatCount must not exceed the rows in chatValues.
	 * Each row needs two columns, and column 0 is shown in bold.
	 */
	private void setChatDetails(final String[][] chatValues) {

	    // outer for loop
		if (chatValues != null){
			// Fewer than three chats are listed in stored order. The else branch, reached with
			// three or more, walks down from the last index, so five chats show indexes 4, 3 and
			// 2, followed by a View More row that opens MoreChat.
			if (chatCount < 3) {		
		    for (int i = 0; i < chatCount; i++) {
		    	
		    	TableRow row = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		    		
		    	// inner for loop           
		        for (int j =0; j < 2; j++) {
			        TextView tv = new TextView(this);
			        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			        tv.setBackgroundResource(R.drawable.cell_shape);
			        tv.setTextSize(16);
			        // Column 0, the sender, is drawn bold and column 1 is the message. The id in
			        // column 2 is not shown.
			        if (j ==0){
				        tv.setTypeface(null, Typeface.BOLD);
			        }
			        tv.setPadding(5, 5, 5, 5);		
			        tv.setText(chatValues[i][j]);
			
			        row.addView(tv);
		        }
				chatDetail.addView(row);
		    	TableRow rowLine = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			    		    	
			    TextView tv1 = new TextView(this);
			    tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv1.setBackgroundResource(R.drawable.cell_shape_line);
			    tv1.setText("");
			    
			    rowLine.addView(tv1);
			
			    TextView tv2 = new TextView(this);
			    tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv2.setBackgroundResource(R.drawable.cell_shape_line);
			    tv2.setText("");
			    
			    rowLine.addView(tv2);
			    
				chatDetail.addView(rowLine);
		    }
			}
			else 
			{
				// the last three chats, newest first
				for (int i = chatCount-1; i > chatCount-4; i--) {
			    	
			    	TableRow row = new TableRow(this);
		    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	
			    		
			    	// inner for loop           
			        for (int j =0; j < 2; j++) {
				        TextView tv = new TextView(this);
				        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
				        tv.setBackgroundResource(R.drawable.cell_shape);
				        tv.setTextSize(16);
				        if (j ==0){
					        tv.setTypeface(null, Typeface.BOLD);
				        }
				        tv.setPadding(5, 5, 5, 5);		
				        tv.setText(chatValues[i][j]);
				
				        row.addView(tv);
				        
			        }
					chatDetail.addView(row);
			    	TableRow rowLine = new TableRow(this);
		    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				    		    	
				    TextView tv1 = new TextView(this);
				    tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    tv1.setBackgroundResource(R.drawable.cell_shape_line);
				    tv1.setText("");
				    
				    rowLine.addView(tv1);
				
				    TextView tv2 = new TextView(this);
				    tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    tv2.setBackgroundResource(R.drawable.cell_shape_line);
				    tv2.setText("");
				    
				    rowLine.addView(tv2);
				    
					chatDetail.addView(rowLine);
				}
				// The View More row is added only in the capped branch.
				TableRow row = new TableRow(this);
				row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    		row.setGravity(Gravity.CENTER); 		
				TextView btn = new TextView(this);
				btn.setText("View More");
				btn.setTextSize(17);
				btn.setGravity(Gravity.CENTER);  
				btn.setTextColor(Color.parseColor("#E32636"));
				btn.setId(1);
				btn.setOnClickListener(new OnClickListener(){					 
					public void onClick(View v){
					
						Intent ii = new Intent(hiddenInfo.getContext(),MoreChat.class);
						startActivity(ii);			
					}
				});
				row.addView(btn);
				
				chatDetail.addView(row);
			}
		}
	}

	
	
	/**
	 * Lists every call entry with no cap and no "View More" row. callCount must not exceed the rows in
	 * callValues, and each row needs three columns.
	 */
	private void setCallDetails(String[][] callValues) {
		
		// outer for loop
		if (callValues != null) {
	    	// Each call shows doctor, message and date in the order CommuniAsy stores them,
	    	// followed by a three-cell line row. Every call is listed, however many there are.
	    	for (int i = 0; i < callCount; i++) {
				TableRow row = new TableRow(this);
		   		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
				    		
		   		// inner for loop           
		   		for (int j =0; j < 3; j++) {
		   			TextView tv = new TextView(this);
		   			tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		   			tv.setBackgroundResource(R.drawable.cell_shape);
		   			tv.setTextSize(16);		
		   			tv.setPadding(5, 5, 5, 5);		
		   			tv.setText(callValues[i][j]);
		
		   			row.addView(tv);
		   		}
			
		    			
		   		callDetail.addView(row);
		   		TableRow rowLine = new TableRow(this);
		   		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						    		    	
		   		TextView tv1 = new TextView(this);
		   		tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   		tv1.setBackgroundResource(R.drawable.cell_shape_line);
		   		tv1.setText("");
					    
		   		rowLine.addView(tv1);
			
		   		TextView tv2 = new TextView(this);
		   		tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   		tv2.setBackgroundResource(R.drawable.cell_shape_line);
		   		tv2.setText("");
				    
		   		rowLine.addView(tv2);
						    
		   		TextView tv3 = new TextView(this);
		   		tv3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   		tv3.setBackgroundResource(R.drawable.cell_shape_line);
		   		tv3.setText("");
					
		   		rowLine.addView(tv3);
						    
					    
		   		callDetail.addView(rowLine);
	    	}
		}
	}

	
	
	protected void makeChat(){
		 Log.i("Make chat", "");

		 // The static ChatActivity flag is raised just before the chat screen is started by its
		 // action string. When no activity answers, a short toast is shown and the profile stays
		 // open.
		 ChatActivity.flag = true;
		 
		 Intent chatIntent = new Intent("com.telreren.chat.ChatActivity");

		 try {
		   startActivity(chatIntent);
		 } catch (ActivityNotFoundException ex) {
		   Toast.makeText(getApplicationContext(), "chat faild, please try again later.", Toast.LENGTH_SHORT).show();
		 }
	}

	
	protected void makeCall() {
		Log.i("Make call", "");
		// ACTION_CALL places the call straight away instead of showing the dialer.
		Intent phoneIntent = new Intent(Intent.ACTION_CALL);
		phoneIntent.setData(Uri.parse("tel:0115550100"));
		try {
			startActivity(phoneIntent);
			// finish closes this profile once the call screen starts, so the profile is not on the
			// back stack afterwards; the log line after it still runs.
			finish();
			Log.i("Finished making a call...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Call faild, please try again later.", Toast.LENGTH_SHORT).show();
		}
	}


	
    
	/**
	 * Replaces the view with id currentLayout by the health dashboard.
	 */
	private void helthDashboard() {
		// swap the current content for the health dashboard
		View myView = findViewById(currentLayout);
		if (myView == null) // no section is shown until the first load is done
			return;
		ViewGroup parent = (ViewGroup) myView.getParent();
		parent.removeView(myView);
		
		// The lookup normally fails because the current view was just removed, so the dashboard is
		// rebuilt with the latest health arrays.
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.helthdashboardinfolayout);
		if (hiddenLayout == null) {
		currentLayout = R.id.helthdashboardinfolayout;
		LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
		hiddenInfo = getLayoutInflater().inflate(R.layout.helthdashboard, myLayout, false);
		myLayout.addView(hiddenInfo);

		btnCreatePopup = (Button)findViewById(R.id.insetBP); 
		btnCreatePopup.setOnClickListener(this);
		
		// The BMI, blood pressure and weight tables are built from the arrays HelthDashboardAsy
		// stores.
		table_layoutBMI = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutBMI);
		BuildTableBMI(BMIdate, BMIbmi);
		
		table_layoutBloodP = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutBloodP);
		BuildTableBloodP(BPdateVals, BPsystolicVals, BPdiastolicVals);
		
		table_layoutWeight = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutWeight);
		BuildTableWeight(weightdate,weightWe);
		
		// The habit texts come from item 0 of basic_figures and are shown as received.
		TextView tv_smoke_frequency = (TextView)hiddenInfo.findViewById(R.id.textView12);	
		tv_smoke_frequency .setText(smoke_frequency);
		
		TextView tv_life_style = (TextView)hiddenInfo.findViewById(R.id.textView13);
		tv_life_style.setText(life_style);
		
		TextView tv_alcohol_frequency = (TextView)hiddenInfo.findViewById(R.id.textView14);
		// alcohol_frequency must be non-null here. The codes More and Twice are widened into
		// readable phrases, and any other value is shown as sent.
		if (alcohol_frequency.contentEquals("More")){
			tv_alcohol_frequency.setText("More than twice a week");
		}
		else if (alcohol_frequency.contentEquals("Twice")){
			tv_alcohol_frequency.setText("Twice a week");
		}
		else {
			tv_alcohol_frequency.setText(alcohol_frequency);
		}
		
		TextView tv_weight = (TextView)hiddenInfo.findViewById(R.id.textView17);
		// Units are appended to whatever text the load stored for weight, height and waist.
		tv_weight.setText(weight +" kg" );
		
		TextView tv_height = (TextView)hiddenInfo.findViewById(R.id.textView18);
		tv_height.setText(height + " m");
		
		TextView tv_waist_circumference = (TextView)hiddenInfo.findViewById(R.id.textView19);
		tv_waist_circumference.setText(waist_circumference + " cm");


		Button bbb = (Button)hiddenInfo.findViewById(R.id.insetBP); 
		bbb.setOnClickListener(
				new View.OnClickListener() {
					 
					public void onClick(View arg0) {
			
						// Each of the three add buttons raises healthRefresh, so onResume rebuilds
						// the dashboard after BPFigures, Habbits or BasicFigures closes.
						healthRefresh = true;
						Intent ii = new Intent(hiddenInfo.getContext(),BPFigures.class);
						startActivity(ii);
					}
				}
		);
		
		Button b = (Button)hiddenInfo.findViewById(R.id.btnHabbits); 
		b.setOnClickListener(
				new View.OnClickListener() {				 
					public void onClick(View arg0) {
			
						healthRefresh = true;
						Intent ii = new Intent(hiddenInfo.getContext(),Habbits.class);
						startActivity(ii);
					}
				}
		);
		
		Button bb = (Button)hiddenInfo.findViewById(R.id.btnbasic); 
		bb.setOnClickListener(
				new View.OnClickListener() {				 
					public void onClick(View arg0) {
			
						healthRefresh = true;
						Intent ii = new Intent(hiddenInfo.getContext(),BasicFigures.class);
						startActivity(ii);
					}
				}
		);
		
		 // Charts are drawn only for series that were loaded, because each chart method reads
		 // array lengths. After Nullarrays the arrays are null and the charts are skipped.
		 if (BPsystolicVals != null && BPdiastolicVals !=null){					 
		openChartBP(hiddenInfo);
		 }
		if (BMIdate != null){					 
			openChartBMI(hiddenInfo);
		}
		if (weightWe != null){					 
			openChartWeight(hiddenInfo);
		}
		}
	}

	private void My_Visits() {
		View myView = findViewById(currentLayout);
		if (myView == null) // no section is shown until the first load is done
			return;
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		// Normally null because the current view was just removed, so the visits list is rebuilt
		// from the visit arrays.
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.myvisitsinfolayout);
		if(hiddenLayout == null) {
			currentLayout = R.id.myvisitsinfolayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.myvisits, myLayout, false);
			myLayout.addView(hiddenInfo);
			table_layoutMyvisits = (TableLayout)hiddenInfo.findViewById(R.id.tableMyvisits);
			BuildTableMyvisits(dateVals, nameVals, illnessValues, prescriptionVals);
		}
		
		// The listener is attached again on each call. visitsRefresh makes onResume rebuild this
		// section after VisitsPop closes.
		Button bbb=(Button)hiddenInfo.findViewById(R.id.btnConVis);
		bbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
			visitsRefresh=true;
				Intent ii=new Intent (hiddenInfo.getContext(),VisitsPop.class);
				startActivity(ii);
				
			}});
		
	}

	
	private void pastMedication() {
		View myView = findViewById(currentLayout);
		if (myView == null) // no section is shown until the first load is done
			return;
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.pastmedicationsinfolayout);
		if(hiddenLayout == null) {
			currentLayout = R.id.pastmedicationsinfolayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.pastmedicatons, myLayout, false);
			myLayout.addView(hiddenInfo);
			table_layoutpastMedication = (TableLayout)hiddenInfo.findViewById(R.id.tablePastMedical);
			// This section holds three previews, for surgeries, hospitalizations and allergies,
			// each capped at three with its own View More screen.
			BuildTablepastMedications(surgeDate, Surgery,image);
			
			table_layout_hospitalizations = (TableLayout)hiddenInfo.findViewById(R.id.tableHospitalization);
			BuildTableHospitalizations(hospitalizations_date_vals,hospitalizations_vals,hospitalizations_diagnosis_card_image_vals);
			
			table_layout_allergies = (TableLayout)hiddenInfo.findViewById(R.id.tableAllergis);
			BuildTableAllergies(allergies_date_vals, allergies_vals, allergies_diagnosis_card_image_vals);
			
		}
		
		
		// All three add buttons raise pastRefresh, so any of the three child screens causes one
		// rebuild of the whole section.
		Button bbb=(Button)hiddenInfo.findViewById(R.id.btnPastPopup);
		bbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				pastRefresh=true;
				Intent ii=new Intent (hiddenInfo.getContext(),PastMedi.class);
				startActivity(ii);				
			}});
			
			Button bb=(Button)hiddenInfo.findViewById(R.id.btnHopital);
			bb.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					pastRefresh=true;
					Intent ii=new Intent (hiddenInfo.getContext(),Hospitalization.class);
					startActivity(ii);
					
				}});
				
				Button bbbb=(Button)hiddenInfo.findViewById(R.id.btnAllergy);
				bbbb.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						
						pastRefresh=true;
						Intent ii=new Intent (hiddenInfo.getContext(),Allergy.class);
						startActivity(ii);
					}});
	
	}

	
	public void pregnency() {
		
		View myView = findViewById(currentLayout);
		if (myView == null) // no section is shown until the first load is done
			return;
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.preglayout);
		if(hiddenLayout == null) {
			currentLayout = R.id.preglayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.pregnency, myLayout, false);
			// The table is looked up on the detached view. findViewById works on the inflated tree
			// before it is added.
			table_layoutPregnancy = (TableLayout)hiddenInfo.findViewById(R.id.tablePregnancy);
			myLayout.addView(hiddenInfo);
			BuildTablePregnancy(pregnancy_vals,date_of_birth_vals,mode_of_delivery_vals,hospital_vals,vog_vals,remarks_vals);
			
		}
		
		// The date fields, radio buttons and save buttons are looked up and wired on every call,
		// outside the inflate branch, so their state is set up again whenever the section is
		// shown.
		etExpectDate=(EditText) hiddenInfo.findViewById(R.id.etEx);
		etLastDate=(EditText) hiddenInfo.findViewById(R.id.etLast);
		
		Button bb=(Button)hiddenInfo.findViewById(R.id.btnChild);
		bb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
			
				PregnancyRefresh=true;
				Intent ii=new Intent (hiddenInfo.getContext(),child_birth.class);
				startActivity(ii);
				
			}});
		
		final RadioButton pregnancyYes=(RadioButton)hiddenInfo.findViewById(R.id.radioYes);
		final RadioButton pregnancyNo=(RadioButton)hiddenInfo.findViewById(R.id.radioNo);
		
		final RadioButton pregnancyplanYes=(RadioButton)hiddenInfo.findViewById(R.id.radioplanYes);
		final RadioButton pregnancyplanNo=(RadioButton)hiddenInfo.findViewById(R.id.radioplanNo);
		
		LayoutPregnant = (LinearLayout)hiddenInfo.findViewById(R.id.LayoutPregnant);
		LayoutPlanning = (LinearLayout)hiddenInfo.findViewById(R.id.LayoutPlanning);
		
		// The radio handlers only record y or n and show or hide the date fields. Nothing is sent
		// until a save button is pressed.
		pregnancyYes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				LayoutPregnant.setVisibility(View.VISIBLE);
				up_pregnancy_status="y";
				
			}});
		
		pregnancyNo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				LayoutPregnant.setVisibility(View.GONE);
				up_pregnancy_status="n";
				
			}});
		
		
		// The planning radios store yes or no, a different pair of codes from the pregnancy
		// radios.
		pregnancyplanYes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				LayoutPlanning.setVisibility(View.VISIBLE);
				up_planing_status="yes";
				
			}});
		
		pregnancyplanNo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				LayoutPlanning.setVisibility(View.GONE);
				up_planing_status="no";
				
			}});
		
		
		// The text null from the server becomes an empty field. Any other value, including an
		// unpadded date from the pickers, is shown as stored.
		if(edd.equals("null")){
			etExpectDate.setText("");
		}else{
			etExpectDate.setText(edd);
		}
		if(lmp.equals("null")){
			etLastDate.setText("");
		}else{
			etLastDate.setText(lmp);
		}
		
		// Only none, n and no count as not pregnant. Any other value, including an empty string,
		// checks Yes and shows the date fields.
		if(pregnent.equals("none") || pregnent.equals("n") || pregnent.equals("no")){
			pregnancyNo.setChecked(true);
			 LayoutPregnant.setVisibility(View.GONE);
			 up_pregnancy_status="n";
		}else{
			pregnancyYes.setChecked(true);
			 LayoutPregnant.setVisibility(View.VISIBLE);
			 up_pregnancy_status="y";
		}
		
		// The same three codes mean no planning. Anything else checks Yes and shows the method
		// button.
		if(family_planing.equals("none") || family_planing.equals("n") || family_planing.equals("no")){
			pregnancyplanNo.setChecked(true);
			 LayoutPlanning.setVisibility(View.GONE);
			 up_planing_status="no";
		}else{
			pregnancyplanYes.setChecked(true);
			LayoutPlanning.setVisibility(View.VISIBLE);
			up_planing_status="yes";
		}
		
		
		// The date fields open their pickers on the date held by the shared myCalendar.
		etExpectDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new DatePickerDialog(Profile.this,dd,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),
	                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
				
			}

			});
		
		
		etLastDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new DatePickerDialog(Profile.this,ddd,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),
	                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
				
			}

			});
		
	
		// The pregnancy save sets update_area to pregnancy and reads both dates from the fields
		// when pressed. RegPregnancy also sends the planning values as they currently stand.
		Button bbb=(Button)hiddenInfo.findViewById(R.id.btnPregSave);
		bbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				update_area="pregnancy";
				
				up_lmp=etLastDate.getText().toString();
				up_edd=etExpectDate.getText().toString();
				
								new RegPregnancy().execute();
				
			}});
		
		
		// The planning save sets update_area to planing. The date fields are not read again, so
		// up_edd and up_lmp carry whatever values they last held.
		Button bbbb=(Button)hiddenInfo.findViewById(R.id.btnPlanningSave);
		
		bbbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				update_area="planing";
				new RegPregnancy().execute();
				
			}});
		
		
		
		
		// The stored method is shown with its first letter in upper case, so pills becomes "
		// Pills". An empty method shows the prompt instead, and this test keeps substring(0, 1)
		// from running on an empty string.
		btnPlanning=(Button)findViewById(R.id.btnSelectmethod);
		if(up_planing_method.equals("") || up_planing_method.equals(null)){
			btnPlanning.setText("   Select Method");
		
		}else{
			btnPlanning.setText("   "+up_planing_method.substring(0, 1).toUpperCase() + up_planing_method.substring(1));
		}
		
		// which is the position in planningValues, and the branches map it to the lower-case value
		// sent to the server, so picking Injections (position 2) stores injections. selected
		// remembers the position so the list opens on it next time.
		ad=new AlertDialog.Builder(this)
        .setSingleChoiceItems(planningValues, selected, new DialogInterface.OnClickListener() {
             
            public void onClick(DialogInterface dialog, int which) {
            btnPlanning.setText("   "+planningValues[which]);
            a=which;
        		if(a==0){
    			up_planing_method="loop";
    		}
    		if(a==1){
    			up_planing_method="pills";
    		}
    		if(a==2){
    			up_planing_method="injections";
    		}
    		if(a==3){
    			up_planing_method="barrier";
    		}
    		if(a==4){
    			up_planing_method="abstinence";
    		}
    		if(a==5){
    			up_planing_method="other";
    		}
            selected = which;
            ad.dismiss();
            Log.d("delectddddddddddddddd", up_planing_method);
            }
            
        })
        .setTitle("Select Method")
        .create();
		
		btnPlanning.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Scrolls the list to the remembered choice before showing the dialog.
				ad.getListView().setSelection(selected);
				ad.show();
				
			}

			});
		
		
	}

	
	private void BuildTablePregnancy(String[] pregnancies, String[] birthDates, String[] deliveries, String[] hospitals, String[] vogs, String[] remarks) {
		
		// The method returns early only when the first four arrays are all null. pregnancies.length is
		// read right after this check.
		if(pregnancies==null && birthDates==null && deliveries==null && hospitals==null)
			return;
		// The pass with i equal to -1 writes no cells, so it only adds six empty rows ahead of the
		// entries; data rows start at i equal to 0. Every array must be at least as long as pregnancies,
		// because each is read at index i.
		for (int i=-1;i<pregnancies.length;i++) {
			// Each entry gets six label/value rows, Pregnancy, DOB, Delivery, Hospital, VOG and
			// Remarks, then a two-cell line row. Two entries give 6 + 2 × 7 = 20 rows counting the
			// six blank ones.
			for (int j=0;j<6;j++)
			{
				// ---------- create data row -----------
				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				if(i!=-1){

					if(j==0)
					{
						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(android.graphics.Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("Pregnancy : ");
						row.addView(tv1);
						
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(pregnancies[i]);
						row.addView(tv);
					}
					if(j==1)
					{
						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(android.graphics.Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("DOB : ");
						row.addView(tv1);
						
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(birthDates[i]);
						row.addView(tv);
					}
					if(j==2)
					{
						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(android.graphics.Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("Delivery : ");
						row.addView(tv1);
						
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(deliveries[i]);
						row.addView(tv);
					}
					if(j==3)
					{
						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(android.graphics.Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("Hospital : ");
						row.addView(tv1);
						
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(hospitals[i]);
						row.addView(tv);
					}
					
					if(j==4)
					{
						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(android.graphics.Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("VOG : ");
						row.addView(tv1);
						
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(vogs[i]);
						row.addView(tv);
					}
					
					if(j==5)
					{
						TextView tv1 = new TextView(this);
						tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(android.graphics.Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("Remarks : ");
						row.addView(tv1);
						
						TextView tv = new TextView(this);
						tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextSize(14);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(remarks[i]);
						row.addView(tv);
					}
				}
					// The row is added on every pass, so the -1 pass leaves six empty rows in the
					// table.
					table_layoutPregnancy.addView(row);	
					}					
		TableRow row = new TableRow(this);
		row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				if(i!=-1){
					// separator line after each pregnancy entry
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
					
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
					rowLine.addView(tv1);
					
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
					rowLine.addView(tv2);
					
					table_layoutPregnancy.addView(rowLine);
				}
			}
	}

	
	private void currentMedication() {
		
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.currentmedicationinfolayout);
		if(hiddenLayout == null) {
			currentLayout = R.id.currentmedicationinfolayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.currentmedication, myLayout, false);
			myLayout.addView(hiddenInfo);
			// Both tables come from ProfileMedicationAsy's arrays. illnessVals must be non-null
			// because BuildTableCurrentIllness reads its length first.
			table_layoutCurrentIllness = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutCurrentIllness);
			BuildTableCurrentIllness(illnessVals, sinceVals, moreinfoVals);
			table_layoutCurrentMedication = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutCurrentMedication);
			BuildTableCurrentMedication(drug_name, drug_dosage, since_when_date, prescription_img);
		}		
		
	}


	public void Convos() {
		// Builds the chat, email and call previews from CommuniAsy's arrays and counts. Each
		// setter skips its table when its array is null, as it is after Nullarrays.
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup) myView.getParent();
		// remove the currently shown view from its parent
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.convosinfolayout);
		if (hiddenLayout == null) {
			currentLayout = R.id.convosinfolayout;
			LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.convos,
					myLayout, false);
			myLayout.addView(hiddenInfo);

			// The three tables live in the convos layout and are looked up in the newly inflated
			// view.
			chatDetail = (TableLayout) hiddenInfo
					.findViewById(R.id.chatLayout);
			setChatDetails(chatValues);

			emailDetail = (TableLayout) hiddenInfo
					.findViewById(R.id.emailLayout);
			setEmailDetails(emailValues);

			callDetail = (TableLayout) hiddenInfo
					.findViewById(R.id.callLayout);
			setCallDetails(callValues);

		}

	}


	private void personalInfo() {
		// While editing, the header is hidden and the personal fields fill the content area.
		if (visibility == true) {
			mainlayout.setVisibility(View.GONE);
		}
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup) myView.getParent();
		// remove the currently shown view from its parent
		parent.removeView(myView);
		// Normally null because the current view was just removed, so the fields are rebuilt from
		// the static values each time.
		LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.personalinfolayout);
		if (hiddenLayout == null) {
			currentLayout = R.id.personalinfolayout;
			LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.personalinfo,
					myLayout, false);
			myLayout.addView(hiddenInfo);

			 // These labels and btnview are found through the activity, after the view was
			 // attached.
			 tvmobile=(TextView)findViewById(R.id.tvmobile);
			 tvusernam=(TextView)findViewById(R.id.tvusernam);
			 tvage=(TextView)findViewById(R.id.tvage);
			 tvdob=(TextView)findViewById(R.id.tvdob);
			 tvgender=(TextView)findViewById(R.id.tvgender);
			 tvaddress=(TextView)findViewById(R.id.tvaddress);
			 tvsatatus=(TextView)findViewById(R.id.tvsatatus);
			 btnview=(Button)findViewById(R.id.view);
			 tvprofile=(TextView)findViewById(R.id.tvprofile);
			// btnview makes the labels, fields and spinners visible. It does not change whether
			// they are enabled.
			btnview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					etmobile.setVisibility(View.VISIBLE);
					tvmobile.setVisibility(View.VISIBLE);
					tvusernam.setVisibility(View.VISIBLE);
					tvage.setVisibility(View.VISIBLE);
					tvdob.setVisibility(View.VISIBLE);
					tvgender.setVisibility(View.VISIBLE);
					tvaddress.setVisibility(View.VISIBLE);
					tvsatatus.setVisibility(View.VISIBLE);
					etage.setVisibility(View.VISIBLE);
					etdob.setVisibility(View.VISIBLE);
					etaddress.setVisibility(View.VISIBLE);
					etusername.setVisibility(View.VISIBLE);
					spinnerGender.setVisibility(View.VISIBLE);
					spinnerStatus.setVisibility(View.VISIBLE);
				}
			});
			// Every field starts disabled and holds the static value from the last personal load.
			// makeEditable later enables only name, address, birthday and mobile.
			etname = (EditText) hiddenInfo.findViewById(R.id.etname);
			etname.setEnabled(false);
			etname.setText(name);

			etusername = (EditText) hiddenInfo.findViewById(R.id.etusername);
			etusername.setEnabled(false);
			etusername.setText(username);


			etmemberno = (EditText) hiddenInfo.findViewById(R.id.etMemNo);
			etmemberno.setEnabled(false);
			etmemberno.setText(memberId);

			etage = (EditText) hiddenInfo.findViewById(R.id.etage);
			etage.setEnabled(false);
			etage.setText(age);

			etdob = (EditText) hiddenInfo.findViewById(R.id.etdob);
			etdob.setEnabled(false);
			etdob.setText(dob);
			etdob.setOnClickListener(this);

			etmobile = (EditText) hiddenInfo.findViewById(R.id.etmobile);
			etmobile.setEnabled(false);
			etmobile.setText(mobile);

			etaddress = (EditText) hiddenInfo.findViewById(R.id.etaddress);
			etaddress.setEnabled(false);
			etaddress.setText(address);

			etexpiry = (EditText) hiddenInfo.findViewById(R.id.expirydate);
			etexpiry.setEnabled(false);
			etexpiry.setText(expirydate);

			etemail = (EditText) hiddenInfo.findViewById(R.id.etemail);
			etemail.setEnabled(false);
			etemail.setText(email);

			tvprofile.setText(name + "'s Profile");


			// dateConvert needs dob, and the three spinner methods need gen, pack and
			// marital_status, so this block only works after a personal load has filled them.
			dateConvert();
			selectGender();
			selectPackage();
			selectStatus();

			// A task object is created just to reach its selectMember method. It is never
			// executed, so no request is sent, and the member dialog is rebuilt from SelectMember
			// as it stands.
			PersonalInfoAsy p = new PersonalInfoAsy();
			p.selectMember();
		}
	}


	protected void makeEditable() {

		// Guarded by flag so repeated calls do nothing. Age, username, member number, email and
		// expiry stay disabled.
		if (!flag) {
			etname.setEnabled(true);
			etaddress.setEnabled(true);
			etdob.setEnabled(true);
			etmobile.setEnabled(true);
			spinnerGender.setClickable(true);
			spinnerStatus.setClickable(true);
			flag = true;
		}

	}


	protected void makeUnEditable() {

		// Does not touch flag; the save branch of onClick clears it before calling this.
		etname.setEnabled(false);
		etaddress.setEnabled(false);
		etdob.setEnabled(false);
		etmobile.setEnabled(false);
		spinnerGender.setClickable(false);
		spinnerStatus.setClickable(false);

	}


	private void registerUser() {
		// Only mobile, address and name are copied here. Egender and Estatus come from the spinner
		// listeners, and the birthday parts from dateConvert or the picker, so all of them must be
		// set before RegAsy reads them.
		Emobile = etmobile.getText().toString();
		Eaddress = etaddress.getText().toString();
		Ename = etname.getText().toString();
		RegAsy r = new RegAsy();
		r.execute();

	}


	// dob is expected as year-month-day
	public void dateConvert() {
		// Splits dob on dashes, so a year-month-day value gives date[0] the year, date[1] the
		// month and date[2] the day. More than three parts overrun the three-slot array, and fewer
		// leave date[2] null so toString throws.
		int i = 0;
		String[] date = new String[3];
		StringTokenizer st = new StringTokenizer(dob, "-");
		while (st.hasMoreElements()) {
			date[i] = st.nextElement().toString();
			i++;
		}
		// The parts are kept as written, so a day sent as 07 stays 07, while the birthday picker
		// stores unpadded numbers.
		birthday_date = date[2].toString();
		birthday_month = date[1].toString();
		birthday_year = date[0].toString();

	}


	/**
	 * The spinner positions follow the order of genders: 0 is MALE and 1 is FEMALE.
	 */
	public void selectGender() {
		// The spinner is found in hiddenInfo, the personal section just inflated.
		spinnerGender = (Spinner) hiddenInfo.findViewById(R.id.gender);
		spinnerGender.setClickable(false);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, genders);
		spinnerGender.setAdapter(adapter);

		spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Egender becomes the one-letter code M or F that RegAsy sends. The selectGender
				// versions inside the task classes store the spinner text MALE or FEMALE instead.
				String gender = spinnerGender.getSelectedItem().toString();
				if (gender.equals("MALE") || gender.equals("M")) {
					Egender = "M";
				} else {
					Egender = "F";
				}
				Log.d("asa",Egender);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// gen selects the spinner position and the pregnancy button first. The member checks below
		// can then override both, in the same order background uses.
		if (gen.equals("MALE") || gen.equals("M")) {
			spinnerGender.setSelection(0);
		} else {
			spinnerGender.setSelection(1);
		}

		if (gen.equals("MALE") || gen.equals("M")) {
			spinnerGender.setSelection(0);
			bpreg.setEnabled(false);
			bpreg.setBackgroundResource(R.drawable.pregnancy);
		} else {
			spinnerGender.setSelection(1);
			bpreg.setBackgroundResource(R.drawable.pregnancyview);
			bpreg.setEnabled(true);
		}
		if (member.equals("Father") || member.equals("Son")
				|| member.equals("Husband")) {
			spinnerGender.setSelection(0);
			bpreg.setBackgroundResource(R.drawable.pregnancy);
			bpreg.setEnabled(false);
		} else if (member.equals("Mother") || member.equals("Wife")
				|| member.equals("Daughter")) {
			spinnerGender.setSelection(1);
			bpreg.setBackgroundResource(R.drawable.pregnancyview);
			bpreg.setEnabled(true);
		} else {
			System.out.print("member");
		}

	}


	public void selectPackage() {
		spinnerPackage = (Spinner) findViewById(R.id.packages);
		spinnerPackage.setClickable(false);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, packages);
		spinnerPackage.setAdapter(adapter);

		spinnerPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// BASIC maps to 0 and PLATINUM to 1. Any other value, FREE (TRIAL) included, maps to the
		// last position, 2. pack must be non-null.
		if (pack.equals("BASIC")) {
			spinnerPackage.setSelection(0);
		} else if (pack.equals("PLATINUM")) {
			spinnerPackage.setSelection(1);
		} else {
			spinnerPackage.setSelection(2);
		}

	}


	public void selectStatus() {
		spinnerStatus = (Spinner) findViewById(R.id.status);
		spinnerStatus.setClickable(false);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, status);
		spinnerStatus.setAdapter(adapter);

		spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Estatus takes the spinner text, SINGLE or MARRIED, which RegAsy sends as
				// marital_status.
				Estatus = spinnerStatus.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Only the exact text SINGLE selects position 0. Every other value shows MARRIED, and
		// marital_status must be non-null.
		if (marital_status.equals("SINGLE")) {
			spinnerStatus.setSelection(0);
		} else {
			spinnerStatus.setSelection(1);
		}

	}


	private void openChartBP(View chartView) {

		// The labels come from BPdateVals. Each reading is plotted at its index, so three readings
		// sit at x positions 0, 1 and 2.
		String[] mMonth = BPdateVals;

		// Every value must parse as a number. The diastolic values and date labels are read at
		// each systolic index and must be at least as long.
		double[] income = new double[BPsystolicVals.length];
		for (int i = 0; i < BPsystolicVals.length; i++) {
			income[i] = Double.parseDouble(BPsystolicVals[i]);
		}
		double[] diastolic = new double[BPdiastolicVals.length];
		for (int i = 0; i < BPdiastolicVals.length; i++) {
			diastolic[i] = Double.parseDouble(BPdiastolicVals[i]);
		}

		// Creating an XYSeries for systolic values
		XYSeries incomeSeries = new XYSeries("Systolic");
		// Creating an XYSeries for diastolic values
		XYSeries expenseSeries = new XYSeries("Diastolic");
		// Adding data to both series
		for (int i = 0; i < income.length; i++) {
			// Both series share the same x positions, so each pair of readings lines up
			// vertically.
			incomeSeries.add(i, income[i]);
			expenseSeries.add(i, diastolic[i]);
		}

		// Creating a dataset to hold each series
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(incomeSeries);
		dataset.addSeries(expenseSeries);


		// Creating XYSeriesRenderer to customize incomeSeries
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.parseColor("#0066FF"));
		incomeRenderer.setFillPoints(true);
		incomeRenderer.setLineWidth(2f);
		incomeRenderer.setDisplayChartValues(true);
		incomeRenderer.setDisplayChartValuesDistance(10);
		incomeRenderer.setPointStyle(PointStyle.CIRCLE);
		incomeRenderer.setStroke(BasicStroke.SOLID);

		// Creating XYSeriesRenderer to customize expenseSeries
		XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
		expenseRenderer.setColor(Color.BLACK);
		expenseRenderer.setFillPoints(true);
		expenseRenderer.setLineWidth(2f);
		expenseRenderer.setDisplayChartValues(true);
		expenseRenderer.setPointStyle(PointStyle.CIRCLE);
		expenseRenderer.setStroke(BasicStroke.SOLID);
		// Creating a XYMultipleSeriesRenderer to customize the whole chart
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		// setXLabels(0) turns off numeric x labels, so only the date labels added below appear.
		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Blood Pressure Chart");
		multiRenderer.setXTitle("Dates");
		multiRenderer.setYTitle("Blood Pressure in mmHg");
		multiRenderer.setChartTitleTextSize(40);
		multiRenderer.setAxisTitleTextSize(20);
		multiRenderer.setLabelsTextSize(20f);
		multiRenderer.setZoomButtonsVisible(false);
		multiRenderer.setPanEnabled(false, false);
		multiRenderer.setClickEnabled(false);
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setShowGridY(true);
		multiRenderer.setShowGridX(true);


		multiRenderer.setFitLegend(true);
		multiRenderer.setShowGrid(true);
		multiRenderer.setZoomEnabled(false);
		multiRenderer.setExternalZoomEnabled(false);
		multiRenderer.setAntialiasing(true);

		multiRenderer.setInScroll(true);
		multiRenderer.setLegendHeight(30);

		multiRenderer.setXLabelsAlign(Paint.Align.CENTER);
		multiRenderer.setYLabelsAlign(Paint.Align.LEFT);
		multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
		multiRenderer.setYLabels(10);

		// The y axis is capped at 200 mmHg.
		multiRenderer.setYAxisMax(200);
		// The x axis runs from -0.5 to the number of dates, so three readings give a span of -0.5
		// to 3 and the first point sits inside the edge.
		multiRenderer.setXAxisMin(-0.5);
		multiRenderer.setXAxisMax(mMonth.length);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setApplyBackgroundColor(true);

		multiRenderer.setScale(5f);
		multiRenderer.setPointSize(4f);

		multiRenderer.setMargins(new int[] { 30, 30, 30, 30 });
		multiRenderer.setLabelsColor(Color.BLACK);
		// Adds one date label per systolic reading at the reading's x position.
		for (int i = 0; i < BPsystolicVals.length; i++) {
			multiRenderer.addXTextLabel(i, mMonth[i]);
		}
		multiRenderer.addSeriesRenderer(incomeRenderer);
		multiRenderer.addSeriesRenderer(expenseRenderer);

		LinearLayout chartContainer = (LinearLayout) chartView.findViewById(R.id.chartBP);
		// Any chart from an earlier build is removed first, so only one chart shows in the
		// container.
		chartContainer.removeAllViews();
		View mChart = ChartFactory.getLineChartView(chartView.getContext(), dataset, multiRenderer);
		chartContainer.addView(mChart);

	}




	private void openChartBMI(View chartView) {

		// Same construction as the blood pressure chart with a single series. BMIbmi must be at
		// least as long as BMIdate and every value must parse as a number.
		String[] mMonth = BMIdate;

		double[] income = new double[BMIbmi.length];
		for (int i = 0; i < BMIbmi.length; i++) {
			income[i] = Double.parseDouble(BMIbmi[i]);
		}


		// Creating an XYSeries for the BMI values
		XYSeries incomeSeries = new XYSeries("Your BMI");
		for (int i = 0; i < mMonth.length; i++) {
			incomeSeries.add(i, income[i]);
		}

		// Creating a dataset to hold the series
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(incomeSeries);


		// Creating XYSeriesRenderer to customize incomeSeries
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.parseColor("#0066FF"));
		incomeRenderer.setFillPoints(true);
		incomeRenderer.setLineWidth(2f);
		incomeRenderer.setDisplayChartValues(true);
		incomeRenderer.setDisplayChartValuesDistance(10);
		incomeRenderer.setPointStyle(PointStyle.CIRCLE);
		incomeRenderer.setStroke(BasicStroke.SOLID);

		// Creating a XYMultipleSeriesRenderer to customize the whole chart
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Body Mass Index Chart");
		multiRenderer.setXTitle("Date");
		multiRenderer.setYTitle("Kgm-2");
		multiRenderer.setChartTitleTextSize(40);
		multiRenderer.setAxisTitleTextSize(20);
		multiRenderer.setLabelsTextSize(20f);
		multiRenderer.setZoomButtonsVisible(false);
		multiRenderer.setPanEnabled(false, false);
		multiRenderer.setClickEnabled(false);
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setShowGridY(true);
		multiRenderer.setShowGridX(true);


		multiRenderer.setFitLegend(true);
		multiRenderer.setShowGrid(true);
		multiRenderer.setZoomEnabled(false);
		multiRenderer.setExternalZoomEnabled(false);
		multiRenderer.setAntialiasing(true);

		multiRenderer.setInScroll(true);
		multiRenderer.setLegendHeight(30);

		multiRenderer.setXLabelsAlign(Paint.Align.CENTER);
		multiRenderer.setYLabelsAlign(Paint.Align.LEFT);
		multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
		multiRenderer.setYLabels(10);

		// The y axis is capped at 40 for BMI values.
		multiRenderer.setYAxisMax(40);
		multiRenderer.setXAxisMin(-0.5);
		multiRenderer.setXAxisMax(mMonth.length);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setApplyBackgroundColor(true);

		multiRenderer.setScale(5f);
		multiRenderer.setPointSize(4f);

		multiRenderer.setMargins(new int[] { 30, 30, 30, 30 });
		multiRenderer.setLabelsColor(Color.BLACK);
		for (int i = 0; i < mMonth.length; i++) {
			multiRenderer.addXTextLabel(i, mMonth[i]);
		}
		multiRenderer.addSeriesRenderer(incomeRenderer);

		// The container is found through the activity, which works because the dashboard has just
		// been attached.
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chartBMI);
		chartContainer.removeAllViews();
		View mChart = ChartFactory.getLineChartView(chartView.getContext(), dataset, multiRenderer);
		chartContainer.addView(mChart);

	}

	
	// ************* methods ************
	//Displays weight chart
	private void openChartWeight(View chartView) {
		// Build the data points from the loaded weight values
		String[] mMonth = weightdate;
		// Same construction again, with the y axis capped at 150 kg. weightWe must be at least as
		// long as weightdate.
		double[] income = new double[weightWe.length];
		for (int i=0;i<weightWe.length;i++){
			income[i]=Double.parseDouble(weightWe[i]);
		}
		XYSeries incomeSeries = new XYSeries("Your Weight");
		for (int i = 0; i < mMonth.length; i++) {
			incomeSeries.add(i, income[i]);
		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(incomeSeries);
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.parseColor("#0066FF"));
		incomeRenderer.setFillPoints(true);
		incomeRenderer.setLineWidth(2);
		incomeRenderer.setDisplayChartValues(true);
		incomeRenderer.setDisplayChartValuesDistance(10);
		incomeRenderer.setPointStyle(PointStyle.CIRCLE);
		incomeRenderer.setStroke(BasicStroke.SOLID);
		// Now we create the renderer
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		multiRenderer.setXLabels(0);
	    multiRenderer.setChartTitle("Weight Chart");
	    multiRenderer.setXTitle("Date");
	    multiRenderer.setYTitle("Kg");
	    multiRenderer.setChartTitleTextSize(40);
	    multiRenderer.setAxisTitleTextSize(20);
	    multiRenderer.setLabelsTextSize(20);
		multiRenderer.setZoomButtonsVisible(false);
		multiRenderer.setPanEnabled(false, false);
		multiRenderer.setClickEnabled(false);
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setShowGridY(true);
		multiRenderer.setShowGridX(true);
		multiRenderer.setFitLegend(true);
		multiRenderer.setShowGrid(true);
		multiRenderer.setZoomEnabled(false);
		multiRenderer.setExternalZoomEnabled(false);
		multiRenderer.setAntialiasing(true);
		multiRenderer.setInScroll(true);
		multiRenderer.setLegendHeight(30);
		multiRenderer.setXLabelsAlign(Align.CENTER);
		multiRenderer.setYLabelsAlign(Align.LEFT);
		multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
		multiRenderer.setYLabels(10);
		multiRenderer.setYAxisMax(150);
		multiRenderer.setXAxisMin(-0.5);
		multiRenderer.setXAxisMax(mMonth.length);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setScale(5);
		multiRenderer.setPointSize(4f);
		multiRenderer.setMargins(new int[] { 30, 30, 30, 30 });
		multiRenderer.setLabelsColor(Color.BLACK);
		for (int i = 0; i < mMonth.length; i++) {
			multiRenderer.addXTextLabel(i, mMonth[i]);
		}
		multiRenderer.addSeriesRenderer(incomeRenderer);
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chartWeight);
		chartContainer.removeAllViews();
		View mChart = ChartFactory.getLineChartView(chartView.getContext(),dataset, multiRenderer);
		chartContainer.addView(mChart);
	}

	
	
	//start vaccination async
	public void vacci(){
		// vaccinationAsy2 has no onPostExecute, so it neither counts toward loadAsy nor touches
		// the dialog. It only refreshes the vaccination arrays and does not rebuild the table.
		new vaccinationAsy2().execute();
	}

	
	//start helth dashboard async
	public void health(){
		// These public wrappers each restart one loader. Loaders only store data, so a section
		// shows the new values the next time its method rebuilds it.
		new HelthDashboardAsy().execute();
	}


	//start past medication async
	public void surgeories(){
		new pastmedicationAsy().execute();
	}

	
	//start pregnency async
	public void pregnancies(){
		// Used by RegPregnancy after a successful save to load the pregnancy data again.
		new PregnancyAsy().execute();
	}

		
	//start visitToDoctor async
	public void visits(){
		new visitToDoctorAsy().execute();
	}

	
	//start investigation async
	public void reloadinvestigation(){
		new InvestigationAsy().execute();
	}


	// reload the sections that were flagged for refresh
	@Override
	public void onResume() {
		// Each flag is cleared before its section method runs, so a section rebuilds once per
		// return from its child screen. The rebuild reads the static arrays as they are at that
		// moment.
		super.onResume();
		if(vaccinationRefresh){
			vaccinationRefresh=false;
			Vaccination();
		}
		if(healthRefresh){
			healthRefresh=false;
			helthDashboard();
		}
		if(visitsRefresh){
			visitsRefresh=false;
			My_Visits();
		}
		if(pastRefresh){
			pastRefresh=false;
			pastMedication();
		}
		if(InvestigationRefresh){
			InvestigationRefresh=false;
			investigation();
		}
		if(PregnancyRefresh){
			PregnancyRefresh=false;
			pregnency();
		}
	}

	
	// receives data from the server and load them to a local array
	private class CommuniAsy extends AsyncTask<String, Void, Void> {
		String json;

		// ************ read Json data in background and store them in static arrays *************
		@Override
		protected Void doInBackground(String... arg) {
			// The history arrays are replaced only when their part of the reply parses. Otherwise
			// they keep their previous values, or stay null after Nullarrays.
			Log.d("convos", member);
			try {
				URL Url = new URL(communiUrll);
				// member_id and family are URL-encoded, so spaces or symbols in either value reach
				// the server intact.
				String data = "key=API_KEY_PLACEHOLDER&member_id="+URLEncoder.encode(String.valueOf(memberId), "UTF-8")+"&family="+URLEncoder.encode(String.valueOf(member), "UTF-8");
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);

				connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
				// Content-Length is the byte count of the body just built.
				connection.setRequestProperty("Content-Length",String.valueOf(databyte.length));
				connection.setRequestProperty("Accept","application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				OutputStream outputStream1 = connection.getOutputStream();
				outputStream1.write(databyte);
				// Any status other than 200 skips parsing, and the task still counts toward
				// loadAsy.
				int responseCode = connection.getResponseCode();
				if(responseCode == HttpURLConnection.HTTP_OK){
					InputStream in = new BufferedInputStream(connection.getInputStream());
					BufferedReader reader =new BufferedReader(new InputStreamReader(in));
					// Only the first line of the body is read, so the server must send the whole
					// JSON object on a single line. If the stream is empty, readLine returns null.
					json=reader.readLine();
					Log.d("conValues", String.valueOf(json));
					if (json!=null) {
						JSONObject jObj = new JSONObject(json);
						//load last communication information
						JSONObject jObjComm = jObj.getJSONObject("last_communi_info");
						communi_datetime = jObjComm.getString("datetime");
						communi_mode = jObjComm.getString("mode");
						// optBoolean yields true for an array and false only when the key holds
						// false, so a false value skips the chat history and leaves its array and
						// count unchanged. A missing key passes the test, and the getJSONArray
						// after it then throws into the outer catch.
						if(jObj.optBoolean("chathistory", true)){
							JSONArray jArraychathistory = jObj.getJSONArray("chathistory");
							// The array and chatCount come from the same length, which keeps
							// setChatDetails' loop bounds inside the array.
							chatValues=new String[jArraychathistory.length()][3];
							chatCount=jArraychathistory.length();
							for (int j = 0;j<jArraychathistory.length();j++){
								String chatVals=jArraychathistory.getString(j);
								// Each chat item is itself an array of sender, message and id. Its
								// text form is parsed again into a JSONArray.
								JSONArray jArrayMsg = new JSONArray(chatVals);
								String sender=jArrayMsg.getString(0);
								String message=jArrayMsg.getString(1);
								String msgId=jArrayMsg.getString(2);
								chatValues[j][0]=sender;
								chatValues[j][1]=message;
								chatValues[j][2]=msgId;
							}
						}
						if(jObj.optBoolean("emailhistory", true)){
							JSONArray emailData = jObj.getJSONArray("emailhistory");
							emailValues = new String[emailData.length()][3];
							emailCount=emailData.length();
							for(int x = 0;x<emailData.length();x++){
								JSONObject e = emailData.getJSONObject(x);
								//initialize variables
								String subject=e.getString("subject");
								String id=e.getString("request_id");
								String date=e.getString("request_date");
								// Stored as subject, date and id, so setEmailDetails shows subject
								// and date and sends the request id from column 2 to
								// ViewDetailEmail.
								emailValues[x][0]=subject;
								emailValues[x][1]=date;
								emailValues[x][2]=id;
							}	
						}
						if(jObj.optBoolean("callhistory", true)){
							JSONArray jArraycallhistory = jObj.getJSONArray("callhistory");
							callValues=new String[jArraycallhistory.length()][3];
							// Each call item is an array of doctor, message and date, parsed the
							// same way as the chat items.
							callCount=jArraycallhistory.length();
							for (int m = 0;m<jArraycallhistory.length();m++){
								String callVals=jArraycallhistory.getString(m);
								JSONArray jArrayMsg1 = new JSONArray(callVals);
								String doctor=jArrayMsg1.getString(0);
								String messge=jArrayMsg1.getString(1);
								String date=jArrayMsg1.getString(2);
								callValues[m][0]=doctor;
								callValues[m][1]=messge;
								callValues[m][2]=date;
							}
						}
					} else {
						// With a 200 reply but an empty body, readLine returns null and only the
						// toast is shown.
						Log.e("JSON Data", "Didn't receive any data from server!");
						// Toasts must be shown from the UI thread
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),"Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread. Whichever of the eight counting tasks brings loadAsy to 8
			// closes the dialog that PersonalInfoAsy created.
			loadAsy++;
			if(loadAsy==8){
				if ((pDialog.isShowing()))
				{
					pDialog.dismiss();				
				}
			}
		}
	}

	
	private class HelthDashboardAsy extends AsyncTask<String, Void, Void> {
		String json;

		// ************ read Json data in background and store them in static arrays *************
		@Override
		protected Void doInBackground(String... arg) {
			try {
				URL Url = new URL(dashboardurl);
				// Same form as the other loaders, with member_id and family URL-encoded.
				String data = "key=API_KEY_PLACEHOLDER&member_id="+URLEncoder.encode(String.valueOf(memberId), "UTF-8")+"&family="+URLEncoder.encode(String.valueOf(member), "UTF-8");
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);

				connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",String.valueOf(databyte.length));
				connection.setRequestProperty("Accept","application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				OutputStream outputStream1 = connection.getOutputStream();
				outputStream1.write(databyte);
				int responseCode = connection.getResponseCode();
				if(responseCode == HttpURLConnection.HTTP_OK){
					InputStream in = new BufferedInputStream(connection.getInputStream());
					BufferedReader reader =new BufferedReader(new InputStreamReader(in));
					
					json=reader.readLine();
					Log.d("health", String.valueOf(json));
					if (json!=null) {
						JSONObject jObj = new JSONObject(json);
						//load bmi values to an array
						if(jObj.optBoolean("bmivalues", true)){
							if(jObj.optBoolean("bmivalues", true)){
								// bmivalues holds parallel date and bmi arrays. The loop runs over
								// the dates, so bmi needs at least as many entries as date.
								JSONObject jObjBMI = jObj.getJSONObject("bmivalues");
								JSONArray jArrayBMIdate = jObjBMI.getJSONArray("date");
								JSONArray jArrayBMIbmi = jObjBMI.getJSONArray("bmi");
								BMIdate = new String[jArrayBMIdate.length()];
								BMIbmi = new String[jArrayBMIbmi.length()];
								for(int j=0;j<jArrayBMIdate.length();j++){
									BMIdate[j]=jArrayBMIdate.getString(j);
									BMIbmi[j]=jArrayBMIbmi.getString(j);
								}				
							}
						}
						
						//load weight  values to an array
						if(jObj.optBoolean("weightvalues", true)){
							if(jObj.optBoolean("weightvalues", true)){
								// weightvalues has the same two-array shape, with date and weight.
								JSONObject jObjweight = jObj.getJSONObject("weightvalues");
								JSONArray jArraydate = jObjweight.getJSONArray("date");
								JSONArray jArrayweight = jObjweight.getJSONArray("weight");
								weightdate = new String[jArraydate.length()];
								weightWe = new String[jArrayweight.length()];
								for(int j=0;j<jArraydate.length();j++){
									weightdate[j]=jArraydate.getString(j);
									weightWe[j]=jArrayweight.getString(j);
								}				
							}
						}

						//load BP values to an array
						if(jObj.optBoolean("bloodpvalues", true)){
							if(jObj.optBoolean("bloodpvalues", true)){
								JSONObject jObjBP = jObj.getJSONObject("bloodpvalues");
								JSONArray jArrayBPsystolic = jObjBP.getJSONArray("systolic");
								JSONArray jArrayBPdiastolic = jObjBP.getJSONArray("diastolic");
								JSONArray jArrayBPdate = jObjBP.getJSONArray("date");
								// The values are collected in locals and published together, so if
								// a read throws part way, the three blood pressure arrays keep
								// their previous, matching values.
								String[] BPsystolic = new String[jArrayBPsystolic.length()];
								String[] BPdiastolic = new String[jArrayBPdiastolic.length()];
								String[] BPdate = new String[jArrayBPdate.length()];
								for(int j=0;j<jArrayBPdate.length();j++){
									BPsystolic[j]=jArrayBPsystolic.getString(j);
									BPdiastolic[j]=jArrayBPdiastolic.getString(j);
									BPdate[j]=jArrayBPdate.getString(j);
								}				
								BPsystolicVals= BPsystolic;
								BPdiastolicVals= BPdiastolic;
								BPdateVals= BPdate;
							}
						}
						if(jObj.optBoolean("basic_figures", true)){
							JSONArray jArrayBasicFigures = jObj.getJSONArray("basic_figures");
							// basic_figures is positional: item 0 carries the habit fields, item 1
							// weight and height, and item 2 waist circumference. A length of 2
							// fills habits, weight and height and leaves waist_circumference as it
							// was; a length of 0, or more than 3, reads nothing.
							int figure_length=jArrayBasicFigures.length();
							if(figure_length==1||figure_length==2||figure_length==3){
								JSONObject jObjBasicFigures1 = jArrayBasicFigures.getJSONObject(0);
								smoke_frequency=jObjBasicFigures1.getString("smoke_frequency");
								life_style=jObjBasicFigures1.getString("life_style");
								alcohol_frequency=jObjBasicFigures1.getString("alcohol_frequency");
								smoke=jObjBasicFigures1.getString("smoke");
								alcohol=jObjBasicFigures1.getString("alcohol");
							}
							if(figure_length==2||figure_length==3){
								JSONObject jObjBasicFigures2 = jArrayBasicFigures.getJSONObject(1);
								weight=jObjBasicFigures2.getString("weight");
								height=jObjBasicFigures2.getString("height");
							}
							if(figure_length==3){
								JSONObject jObjBasicFigures3 = jArrayBasicFigures.getJSONObject(2);
								waist_circumference=jObjBasicFigures3.getString("waist_circumference");
							}
						}
						Log.e("JSON Data", "Didn't receive any data from server!");
					} else {
						Log.e("JSON Data", "Didn't receive any data from server!");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),"Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loadAsy++;
			if(loadAsy==8){
				if ((pDialog.isShowing()))
				{
					pDialog.dismiss();				
				}
			}
		}
	}

	
	private class InvestigationAsy extends AsyncTask<String, Void, Void> {
		String json;

		// ************ read Json data in background and store them in static arrays *************
		@Override
		protected Void doInBackground(String... arg) {
			try {
				// Same request as the other loaders, sent to the investigation endpoint.
				URL Url = new URL(InvestigationUrl);
				String data = "key=API_KEY_PLACEHOLDER&member_id="+URLEncoder.encode(String.valueOf(memberId), "UTF-8")+"&family="+URLEncoder.encode(String.valueOf(member), "UTF-8");
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);

				connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",String.valueOf(databyte.length));
				connection.setRequestProperty("Accept","application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				OutputStream outputStream1 = connection.getOutputStream();
				outputStream1.write(databyte);
				int responseCode = connection.getResponseCode();
				if(responseCode == HttpURLConnection.HTTP_OK){
					InputStream in = new BufferedInputStream(connection.getInputStream());
					BufferedReader reader =new BufferedReader(new InputStreamReader(in));
					json=reader.readLine();
					Log.d("reports", String.valueOf(json));
					if (json!=null) {
						JSONObject jsonRootObject = new JSONObject(json);
						if(jsonRootObject.optBoolean("reports", true)){
							// Each report item gives report_name, uploaded_datetime and
							// report_type. optString returns an empty string for a missing key,
							// which the table treats as having no image.
							JSONArray jsonArray = jsonRootObject.optJSONArray("reports");
							//report details
							String[] temp_report_name = new String[jsonArray.length()];
							String[] temp_uploaded_datetime = new String[jsonArray.length()];
							String[] temp_report_type = new String[jsonArray.length()];

							//Iterate the jsonArray and store the info of JSONObjects
							for(int x = 0; x < jsonArray.length(); x++){
								JSONObject jsonObject = jsonArray.getJSONObject(x);
								//initialize variables from server data
								String report_name=jsonObject.optString("report_name").toString();
								String uploaded_datetime=jsonObject.optString("uploaded_datetime").toString();
								String report_type=jsonObject.optString("report_type").toString();
								
								temp_report_name[x]=report_name;
								temp_uploaded_datetime[x]=uploaded_datetime;
								temp_report_type[x]=report_type;
								
							}
							// The three arrays are published together after the loop, so the table
							// never mixes reports from two replies.
							report_nameVals=temp_report_name;
							uploaded_datetimeVals=temp_uploaded_datetime;
							report_typeVals=temp_report_type;
							Log.e("JSON Data", "Didn't receive any data from server!");	

						}	
					} else {
						Log.e("JSON Data", "Didn't receive any data from server!");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),"Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loadAsy++;
			if(loadAsy==8){
				if ((pDialog.isShowing()))
				{
					pDialog.dismiss();				
				}
			}
		}
	}


   private class PersonalInfoAsy extends AsyncTask<String, Void, Void>{	
	   String json;
	   @Override
       protected void onPreExecute() {
        super.onPreExecute();
        // The counter is reset and a new dialog is created. Because onPreExecute runs inside
        // execute, both happen before the loads started after this one exist.
        loadAsy=0;
        // Showing progress dialog
        pDialog = new ProgressDialog(Profile.this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
       
       }
	   @Override
       protected Void doInBackground(String... arg) {
    	   try {
    			 URL Url=new URL(userProUrll);
    			 String data="key=YOUR_API_KEY&member_id="+memberId+"&family="+member;
    			 byte[] databyte;
    			 databyte = data.getBytes();
			     HttpURLConnection connection=(HttpURLConnection) Url.openConnection();
			     connection.setRequestMethod("POST");
			     connection.setDoOutput(true);
			     connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			     connection.setRequestProperty("Content-Length", String.valueOf(databyte.length));
			     connection.setRequestProperty("Accept", "application/json, text/plain, */*");
			     connection.setRequestProperty("Connection", "keep-alive");
			     OutputStream outputstream = connection.getOutputStream();
			     outputstream.write(databyte);
			     int responseCode = connection.getResponseCode();
			      // Any status other than 200 leaves validation as it was, which decides in
			      // onPostExecute whether the screen stays open.
			      if (responseCode == HttpURLConnection.HTTP_OK) {
		                // read the response
		                InputStream inputStream = new      BufferedInputStream(connection.getInputStream());
		                json = new BufferedReader(new      InputStreamReader(inputStream)).readLine();
		                Log.d("personal",String.valueOf(json));
		                
		                if (json!=null) {
		                	
		                	try {
		                		JSONObject jsonObj = new JSONObject(json);

		                		// Getting JSON Array node
		                		contacts = jsonObj.getJSONArray("personal_info");
		                		// The relatives are read when the answer holds their array; when it
		                		// holds none, the else branch below runs.
		                		if (jsonObj.optJSONArray("available_family") != null) {
		                		// rel has one extra slot for the default entry, so two relatives
		                		// Wife and Son give Member, Wife, Son.
		                		JSONArray relationship = jsonObj.getJSONArray("available_family");
		                		String rel[] =new String[relationship.length()+1];
		                		rel[0] = "Member";
		                		for (int x1 = 0; x1 < relationship.length();x1++) {
			                		JSONObject c1 = relationship.getJSONObject(x1);
			                		String rel1 = c1.getString("relationship");
			                		rel[x1+1] = rel1;
			                	}
		                		SelectMember = rel;
		                		}else{
		                			// Without a relatives array, the existing array is kept and
		                			// only its first slot is reset to Member.
		                			SelectMember[0] = "Member";
		                		}
		                		if (jsonObj.optBoolean("personal_info", true)) {
		                		// When the array holds several entries, each one overwrites the
		                		// same fields, so the last entry wins. memberId is replaced by the
		                		// server's member_id.
		                		for (int x = 0; x < contacts.length(); x++) {
		                			JSONObject c = contacts.getJSONObject(x);
		                			mobile = c.getString("contact_no");
		                			name = c.getString("name");
		                			email = c.getString("email");
		                			address = c.getString("address");
		                			dob = c.getString("date_of_birth");
		                			username = c.getString("username");
		                			age = c.getString("age");
		                			expirydate = c.getString("expiry_date");
		                			gen = c.getString("gender");
		                			pack = c.getString("package");
		                			marital_status = c.getString("marital_status");
		                			memberId = c.getString("member_id");
		                		}
		                		}
		        				Log.d("arrray",json);		        				
		        						
		        				// Set only after every field above parsed. A JSONException skips
		        				// this line and leaves validation as it was.
		        				validation=true;					
						} catch (JSONException e) {
							e.printStackTrace();
						}
			     } else {
	                	Log.e("JSON Data","Didn't receive any data from server!");
	                	runOnUiThread(new Runnable() {
	                		@Override
	                		public void run() {
			                	Toast.makeText(getApplicationContext(), "Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
	                		}
	                	});
	                }
			     }
			  } catch (Exception e) {
			    e.printStackTrace();
			  }
    	return null;
       }
       
	   @Override
       protected void onPostExecute(Void result) {
    		super.onPostExecute(result);
			// With no profile from the server there is nothing to show: say so and close
			if (!validation) {
				Toast.makeText(getApplicationContext(), "Didn't receive any data from server!", Toast.LENGTH_SHORT).show();
				pDialog.dismiss();
				finish();
				return;
			}
			
			// The personal section is built here only when it is not attached already. This block
			// mirrors personalInfo and also shows the edit button and wires the member selector.
			LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.personalinfolayout);
			if (hiddenLayout == null) {
				currentLayout = R.id.personalinfolayout;
					
				LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
				hiddenInfo = getLayoutInflater().inflate(R.layout.personalinfo, myLayout, false);
				myLayout.addView(hiddenInfo);
				
				btnview = (Button)findViewById(R.id.view);
				tvmobile= (TextView)findViewById(R.id.tvmobile);
				tvusernam= (TextView)findViewById(R.id.tvusernam);
				tvage= (TextView)findViewById(R.id.tvage);
				tvdob= (TextView)findViewById(R.id.tvdob);
				tvgender= (TextView)findViewById(R.id.tvgender);
				tvaddress= (TextView)findViewById(R.id.tvaddress);
				tvsatatus= (TextView)findViewById(R.id.tvsatatus);
				btnview.setOnClickListener(new View.OnClickListener()
				{	
					@Override
					
				public void onClick(View arg0) {
					etmobile.setVisibility(View.VISIBLE);
					tvmobile.setVisibility(View.VISIBLE);
					tvusernam.setVisibility(View.VISIBLE);
					tvage.setVisibility(View.VISIBLE);
					tvdob.setVisibility(View.VISIBLE);		
					tvgender.setVisibility(View.VISIBLE);
					tvaddress.setVisibility(View.VISIBLE);	
					tvsatatus.setVisibility(View.VISIBLE);	
					etage.setVisibility(View.VISIBLE);
					etdob.setVisibility(View.VISIBLE);
					etaddress.setVisibility(View.VISIBLE);
					etusername.setVisibility(View.VISIBLE);
					spinnerGender.setVisibility(View.VISIBLE);
					spinnerStatus.setVisibility(View.VISIBLE);	
						
					}
				});			
				// Edit stays possible only from the personal section, so the button is shown as
				// that section appears.
				btnEdit.setVisibility(View.VISIBLE);
				
				etname = (EditText)hiddenInfo.findViewById(R.id.etname);
				etname.setEnabled(false);
				etname.setText(name);
				etusername = (EditText)hiddenInfo.findViewById(R.id.etusername);
				etusername.setEnabled(false);
				etusername.setText(username);
				etmemberno = (EditText)hiddenInfo.findViewById(R.id.etMemNo);
				etmemberno.setEnabled(false);
				etmemberno.setText(memberId);
				etage = (EditText)hiddenInfo.findViewById(R.id.etage);
				etage.setEnabled(false);
				etage.setText(age);
				etdob = (EditText)hiddenInfo.findViewById(R.id.etdob);
				etdob.setEnabled(false);
				etdob.setText(dob);
				// The birthday field uses the activity's onClick, which opens the birthday picker.
				etdob.setOnClickListener(Profile.this);
				etmobile = (EditText)hiddenInfo.findViewById(R.id.etmobile);
				etmobile.setEnabled(false);
				etmobile.setText(mobile);
				etaddress = (EditText)hiddenInfo.findViewById(R.id.etaddress);
				etaddress.setEnabled(false);
				etaddress.setText(address);
				etexpiry = (EditText)hiddenInfo.findViewById(R.id.expirydate);
				etexpiry.setEnabled(false);
				etexpiry.setText(expirydate);
				etemail = (EditText)hiddenInfo.findViewById(R.id.etemail);
				etemail.setEnabled(false);
				etemail.setText(email);
				// The spinner setup below reads gen, pack and marital_status, which were filled by
				// doInBackground.
				dateConvert();
				// These calls need gen, pack and marital_status, which doInBackground filled
				// before validation was set.
				selectGender();
				selectPackage();
				selectStatus();
				selectMember();
				personalInfo();
				}
			
			// the progress dialog is only dismissed once the eighth load has finished
			loadAsy+=1 ;
			if(loadAsy == 8){
			personalInfo();
			personalInfo();
			if(pDialog.isShowing()){
				personalInfo();
				pDialog.dismiss();
				}
			}
			personalInfo();
			
    	}
       
    	/**
    	 * This task's copy wires the gender spinner with a listener that stores the spinner text
    	 * itself in Egender and changes only the pregnancy drawable.
    	 */
    	public void selectGender(){
    		spinnerGender = (Spinner)hiddenInfo.findViewById(R.id.gender);
    		spinnerGender.setClickable(false);
    		adapter = new ArrayAdapter<String>(Profile.this,android.R.layout.simple_spinner_item,genders);
    		spinnerGender.setAdapter(adapter);
    
    		spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		    @Override
    		    public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
    		        // Egender holds MALE or FEMALE here, not the one-letter code used by the outer
    		        // selectGender.
    		        Egender =  spinnerGender.getSelectedItem().toString();
    		        if (Egender.equals("MALE")|| gen.equals("M")){
    		        	bpreg.setBackgroundResource(R.drawable.pregnancy);}
    		           else{
    		        	   bpreg.setBackgroundResource(R.drawable.pregnancyview);		       		        	
    		           }
    		        
    		      
    		        }
    		    @Override
    		    public void onNothingSelected(AdapterView<?> arg0) {}
    		});		
    		// gen sets the spinner and the pregnancy button first, then the member checks below
    		// may override both.
    		if (gen.equals("MALE")||gen.equals("M")){
    			spinnerGender.setSelection(0);
    			bpreg.setEnabled(false);	
    			}
    		else{
    			spinnerGender.setSelection(1);	
    			bpreg.setBackgroundResource(R.drawable.pregnancyview);
    			bpreg.setEnabled(true);
    			}

    		if(member.equals("Father")||member.equals("Son")||member.equals("Husband")){
    			spinnerGender.setSelection(0);
    			bpreg.setBackgroundResource(R.drawable.pregnancy);
    			bpreg.setEnabled(false);
    		}
    		else if(member.equals("Mother")||member.equals("Wife")||member.equals("Daughter")){
    			spinnerGender.setSelection(1);	
    			bpreg.setBackgroundResource(R.drawable.pregnancyview);
    			bpreg.setEnabled(true);
    		}
    		else
    		{
    			System.out.print("member");
    		}
    		
    	}
    
    		
    		/**
    		 * Same mapping as the outer selectPackage: BASIC to 0, PLATINUM to 1, anything else to
    		 * 2.
    		 */
    		public void selectPackage(){
        		spinnerPackage = (Spinner)findViewById(R.id.packages);
        		spinnerPackage.setClickable(false);
        		adapter = new ArrayAdapter<String>(Profile.this,android.R.layout.simple_spinner_item,packages);
        		spinnerPackage.setAdapter(adapter);
        		spinnerPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        		    @Override
        		    public void onItemSelected(AdapterView<?> arg0,
        		            View arg1, int arg2, long arg3) {
        		        }

        		    @Override
        		    public void onNothingSelected(AdapterView<?> arg0) {}
        		});
        		if (pack.equals("BASIC"))
        			spinnerPackage.setSelection(0);	
        		else if (pack.equals("PLATINUM"))
        			spinnerPackage.setSelection(1);	
        		else
        			spinnerPackage.setSelection(2);	
        		
        	}
    		
            public void selectStatus(){
        		spinnerStatus = (Spinner)findViewById(R.id.status);
        		spinnerStatus.setClickable(false);
        		adapter = new ArrayAdapter<String>(Profile.this,android.R.layout.simple_spinner_item,status);
        		spinnerStatus.setAdapter(adapter);
        		spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        		    @Override
        		    public void onItemSelected(AdapterView<?> arg0,
        		            View arg1, int arg2, long arg3) {
        		        Estatus =  spinnerStatus.getSelectedItem().toString();
        		       
        		      
        		        }
        		    @Override
        		    public void onNothingSelected(AdapterView<?> arg0) {}
        		});
        		// Only the exact text SINGLE selects position 0.
        		if (marital_status.equals("SINGLE"))
        			spinnerStatus.setSelection(0);	
        		else
        			spinnerStatus.setSelection(1);	
        	}
            public void selectMember(){
            
            	
         	// button1 is found through the activity. The dialog lists SelectMember with the last
         	// choice pre-checked through selected, and its title is the string resource
         	// select_country.
         	button1 =(Button) findViewById(R.id.button1);
         	ad = new AlertDialog.Builder(Profile.this)
                 .setSingleChoiceItems(SelectMember, selected, new 
                 DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
            	   // Picking an entry sets member to that relation, clears the section arrays with
            	   // Nullarrays and runs every load again through Reload. With Member, Wife and
            	   // Son listed, picking position 2 makes every later request send family Son.
            	   button1.setText(SelectMember[which]);
                   a = which;
                   member =SelectMember[a];
                   selected = which;
                   ad.dismiss();
                   
                    Nullarrays();
                 	Reload();
                 	
                 	personalInfo();
                   Log.d("delectddddddddddddddd",member);
                   
                      
              }
              })
               .setTitle(R.string.select_country)
               .create();
               button1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
	                    // Scrolls to the remembered choice, then shows the dialog.
	                    ad.getListView().setSelection(selected);

	                    ad.show();

              }
               });
             
            		
            }
    }


    // AsyncTask
    private class PersonalInfoAsyreload extends AsyncTask<String, Void, Void> {

        String json;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens its own dialog and resets the counter. RegAsy opens no dialog of its own.
            loadAsy = 0;
            pDialog = new ProgressDialog(Profile.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                URL url = new URL(userProUrll);

                // Same personal request as PersonalInfoAsy.
                String data = "key=YOUR_API_KEY&member_id="
                        + memberId + "&family=" + member;
                byte[] databyte = data.getBytes();
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length",
                        String.valueOf(databyte.length));
                connection.setRequestProperty("Accept",
                        "application/json, text/plain, */*");
                connection.setRequestProperty("Connection", "keep-alive");
                connection.getOutputStream().write(databyte);
                int status = connection.getResponseCode();

                if (status == HttpURLConnection.HTTP_OK) {
                    BufferedInputStream content = new BufferedInputStream(connection
                            .getInputStream());
                    BufferedReader strReader = new BufferedReader(
                            new InputStreamReader(content));
                    json = strReader.readLine();
                    Log.d("personal", String.valueOf(json));

                    if (json != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(json);

                            contacts = jsonObj.getJSONArray("personal_info");

                            // Relatives are handled exactly as in PersonalInfoAsy: Member first,
                            // then one entry per relationship.
                            if (jsonObj.optJSONArray("available_family") != null) {
                                JSONArray relationship = jsonObj
                                        .getJSONArray("available_family");

                                String[] rel = new String[relationship.length() + 1];
                                rel[0] = "Member";
                                for (int r = 0; r < relationship.length(); r++) {
                                    JSONObject relObj = relationship
                                            .getJSONObject(r);
                                    String relName = relObj
                                            .getString("relationship");

                                    rel[r + 1] = relName;
                                }
                                SelectMember = rel;
                            } else {

                                SelectMember[0] = "Member";
                            }

                            if (jsonObj.optBoolean("personal_info", true)) {
                                // looping through all contacts
                                for (int x = 0; x < contacts.length(); x++) {
                                    // As in the first personal load, the last item wins and
                                    // memberId takes the server's member_id.
                                    JSONObject c = contacts.getJSONObject(x);

                                    mobile = c.getString("contact_no");
                                    name = c.getString("name");
                                    email = c.getString("email");
                                    address = c.getString("address");
                                    dob = c.getString("date_of_birth");
                                    username = c.getString("username");
                                    age = c.getString("age");
                                    expirydate = c.getString("expiry_date");
                                    gen = c.getString("gender");
                                    pack = c.getString("package");
                                    marital_status = c
                                            .getString("marital_status");
                                    memberId = c.getString("member_id");
                                }

                                // StringTokenizer splits on whitespace, so fname becomes the first
                                // word of name. An empty name leaves fname unchanged.
                                StringTokenizer st = new StringTokenizer(name);

                                if (st.hasMoreElements()) {
                                    fname = (String) st.nextElement();
                                }
                            }

                            Log.d("arrray", json);

                            // Set only after the parse succeeds. The toast in onPostExecute
                            // reports this activity-wide field.
                            validation = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("JSON Data",
                                "Didn't receive any data from server!");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        "Didn't receive any data from server!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // An attached personal section is not rebuilt here. The personalInfo call at the end
            // detaches it and builds it again from the new values.
            LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.personalinfolayout);
            if ( hiddenLayout == null) {
                currentLayout = R.id.personalinfolayout;
                LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);
                hiddenInfo = getLayoutInflater().inflate(R.layout.personalinfo,
                        myLayout, false);
                myLayout.addView(hiddenInfo);
                btnview = (Button) findViewById(R.id.view);

                tvmobile = (TextView) findViewById(R.id.tvmobile);
                tvusernam = (TextView) findViewById(R.id.tvusernam);
                tvage = (TextView) findViewById(R.id.tvage);
                tvdob = (TextView) findViewById(R.id.tvdob);
                tvgender = (TextView) findViewById(R.id.tvgender);
                tvaddress = (TextView) findViewById(R.id.tvaddress);
                tvsatatus = (TextView) findViewById(R.id.tvsatatus);

                btnview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        etmobile.setVisibility(View.VISIBLE);
                        // all
                        tvmobile.setVisibility(View.VISIBLE);
                        tvusernam.setVisibility(View.VISIBLE);
                        tvage.setVisibility(View.VISIBLE);
                        tvdob.setVisibility(View.VISIBLE);
                        tvgender.setVisibility(View.VISIBLE);
                        tvaddress.setVisibility(View.VISIBLE);
                        tvsatatus.setVisibility(View.VISIBLE);

                        etage.setVisibility(View.VISIBLE);
                        etdob.setVisibility(View.VISIBLE);
                        etaddress.setVisibility(View.VISIBLE);
                        etusername.setVisibility(View.VISIBLE);

                        spinnerGender.setVisibility(View.VISIBLE);
                        spinnerStatus.setVisibility(View.VISIBLE);

                    }
                });
                btnEdit.setVisibility(View.VISIBLE);

                etname = (EditText) hiddenInfo.findViewById(R.id.etname);
                etname.setEnabled(false);
                etname.setText(name);

                etusername = (EditText) hiddenInfo
                        .findViewById(R.id.etusername);
                etusername.setEnabled(false);
                etusername.setText(username);

                etmemberno = (EditText) hiddenInfo.findViewById(R.id.etMemNo);
                etmemberno.setEnabled(false);
                etmemberno.setText(memberId);

                etage = (EditText) hiddenInfo.findViewById(R.id.etage);
                etage.setEnabled(false);
                etage.setText(age);

                etdob = (EditText) hiddenInfo.findViewById(R.id.etdob);
                etdob.setEnabled(false);
                etdob.setText(dob);
                etdob.setOnClickListener(Profile.this);

                etmobile = (EditText) hiddenInfo.findViewById(R.id.etmobile);
                etmobile.setEnabled(false);
                etmobile.setText(mobile);

                etaddress = (EditText) hiddenInfo.findViewById(R.id.etaddress);
                etaddress.setEnabled(false);
                etaddress.setText(address);

                etexpiry = (EditText) hiddenInfo.findViewById(R.id.expirydate);
                etexpiry.setEnabled(false);
                etexpiry.setText(expirydate);

                etemail = (EditText) hiddenInfo.findViewById(R.id.etemail);
                etemail.setEnabled(false);
                etemail.setText(email);

                // The spinners and the member dialog need the personal fields filled by
                // doInBackground.
                dateConvert();
                selectGender();
                selectPackage();
                selectStatus();
                selectMember();
                personalInfo();

            }

            // The toast reports the activity-wide validation flag, which the parse above sets on
            // success.
            if (validation)
                Toast.makeText(getApplicationContext(),
                        "Successfully Registered!", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getApplicationContext(),
                        "Error Registration", Toast.LENGTH_SHORT).show();

            // The counter goes up but is not compared. The dialog is closed directly, since no
            // other load runs with this task.
            loadAsy++;

            if (pDialog.isShowing())
                pDialog.dismiss();

            // Rebuilds the personal section from the freshly loaded values, whether or not it was
            // attached.
            personalInfo();

        }

        public void selectGender() {

            spinnerGender = (Spinner) hiddenInfo.findViewById(R.id.gender);
            spinnerGender.setClickable(false);

            adapter = new ArrayAdapter<String>(Profile.this,
                    android.R.layout.simple_spinner_item, genders);

            spinnerGender.setAdapter(adapter);
            spinnerGender
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(AdapterView<?> parent,
                                View view, int position, long id) {

                            Egender = Profile.this.spinnerGender
                                    .getSelectedItem().toString();

                            // Stores the spinner text and changes only the drawable, like the
                            // other task copy.
                            if (Egender.equals("MALE") || gen.equals("M")) {
                                bpreg.setBackgroundResource(R.drawable.pregnancy);

                            } else {
                                bpreg.setBackgroundResource(R.drawable.pregnancyview);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

            // Same gen-then-member order as the other versions; the member checks run last and
            // win.
            if (gen.equals("MALE") || gen.equals("M")) {
                spinnerGender.setSelection(0);
                bpreg.setBackgroundResource(R.drawable.pregnancy);
                bpreg.setEnabled(false);
            } else {
                spinnerGender.setSelection(1);
                bpreg.setBackgroundResource(R.drawable.pregnancyview);
                bpreg.setEnabled(true);
            }

            if (member.equals("Father") || member.equals("Son")
                    || member.equals("Husband")) {
                spinnerGender.setSelection(0);
                bpreg.setBackgroundResource(R.drawable.pregnancy);
                bpreg.setEnabled(false);
            } else if (member.equals("Mother") || member.equals("Wife")
                    || member.equals("Daughter")) {
                spinnerGender.setSelection(1);
                bpreg.setBackgroundResource(R.drawable.pregnancyview);
                bpreg.setEnabled(true);
            } else {
                System.out.print("member");
            }

        }

        public void selectPackage() {

            spinnerPackage = (Spinner) findViewById(R.id.packages);
            spinnerPackage.setClickable(false);

            adapter = new ArrayAdapter<String>(Profile.this,
                    android.R.layout.simple_spinner_item, packages);
            spinnerPackage.setAdapter(adapter);
            spinnerPackage
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(AdapterView<?> parent,
                                View view, int position, long id) {

                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

            if (pack.equals("BASIC"))
                spinnerPackage.setSelection(0);
            else if (pack.equals("PLATINUM"))
                spinnerPackage.setSelection(1);
            else
                spinnerPackage.setSelection(2);
        }

        public void selectStatus() {

            spinnerStatus = (Spinner) findViewById(R.id.status);
            spinnerStatus.setClickable(false);

            adapter = new ArrayAdapter<String>(Profile.this,
                    android.R.layout.simple_spinner_item, status);
            spinnerStatus.setAdapter(adapter);
            spinnerStatus
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(AdapterView<?> parent,
                                View view, int position, long id) {

                            Estatus = spinnerStatus.getSelectedItem()
                                    .toString();

                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

            if (marital_status.equals("SINGLE"))
                spinnerStatus.setSelection(0);
            else
                spinnerStatus.setSelection(1);

        }

        public void selectMember() {

            button1 = (Button) findViewById(R.id.button1);

            // member adapter selection
            ad = new AlertDialog.Builder(Profile.this).setSingleChoiceItems(
                    SelectMember, selected, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Same handler as the PersonalInfoAsy copy: set member, clear the
                            // arrays, reload every section and rebuild personal info.
                            button1.setText(SelectMember[which]);
                            a = which;
                            member = SelectMember[a];
                            selected = which;
                            ad.dismiss();
                            Nullarrays();
                            Reload();
                            personalInfo();
                            Log.d("delectddddddddddddddd", member);

                        }
                    }).setTitle(R.string.select_country).create();
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.getListView().setSelection(selected);
                    ad.show();
                }
            });
        }
    }


    private class PregnancyAsy extends AsyncTask<String, Void, Void> {
        String json;

        @Override
        protected Void doInBackground(String... params) {

            try {
                URL url = new URL(pregUrl);

                // Same form as the other loaders, sent to the pregnancy endpoint.
                String data = "key=YOUR_API_KEY&member_id="
                        + memberId + "&family=" + member;
                byte[] databyte = data.getBytes();

                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length",
                        String.valueOf(databyte.length));
                connection.setRequestProperty("Accept",
                        "application/json, text/plain, */*");
                connection.setRequestProperty("Connection", "keep-alive");
                connection.getOutputStream().write(databyte);
                int status = connection.getResponseCode();

                if (status == HttpURLConnection.HTTP_OK) {
                    BufferedInputStream content = new BufferedInputStream(connection
                            .getInputStream());
                    BufferedReader strReader = new BufferedReader(
                            new InputStreamReader(content));
                    json = strReader.readLine();

                    Log.d("prednancy", String.valueOf(json));

                    if (json != null) {

                        JSONObject jObj = new JSONObject(json);

                        JSONArray pregnancyArr = jObj
                                .getJSONArray("pregnancy");
                        // Only the first item of the pregnancy array is read, and the array must
                        // hold at least one item. pregnent decides whether edd and lmp are read,
                        // so after a not-pregnant reply they keep their previous values.
                        JSONObject pregnancyObj = pregnancyArr.getJSONObject(0);

                        pregnent = pregnancyObj.getString("pregnent");

                        // The same three codes as in pregnency mean not pregnant, so the dates are
                        // read exactly when the section would show them.
                        if (!(pregnent.equals("none")
                                || pregnent.equals("n") || pregnent
                                    .equals("no"))) {
                            edd = pregnancyObj.getString("edd");
                            lmp = pregnancyObj.getString("lmp");
                        }

                        // A false past_child skips the child list and leaves the seven arrays as
                        // they were.
                        if (jObj.optBoolean("past_child", true)) {
                            JSONArray past_childArr = jObj
                                    .getJSONArray("past_child");

                            // pastchild object arrays
                            String[] child_birth_id_temp = new String[past_childArr
                                    .length()];

                            // One slot per past birth in each of the seven arrays, all filled at
                            // the same index.
                            String[] pregnancy_temp = new String[past_childArr
                                    .length()];

                            String[] date_of_birth_temp = new String[past_childArr
                                    .length()];

                            String[] mode_of_delivery_temp = new String[past_childArr
                                    .length()];

                            String[] hospital_temp = new String[past_childArr
                                    .length()];

                            String[] vog_temp = new String[past_childArr
                                    .length()];

                            String[] remarks_temp = new String[past_childArr
                                    .length()];

                            // looping
                            for (int i = 0; i < past_childArr.length(); i++) {
                                JSONObject past_childObj;

                                past_childObj = past_childArr.getJSONObject(i);

                                String child_birth_id = past_childObj
                                        .getString("child_birth_id");
                                String pregnancyChild = past_childObj
                                        .getString("pregnancy");

                                String date_of_birth = past_childObj
                                        .getString("date_of_birth");
                                String mode_of_delivery = past_childObj
                                        .getString("mode_of_delivery");
                                String hospital = past_childObj
                                        .getString("hospital");
                                String vog = past_childObj
                                        .getString("vog");
                                String remarks = past_childObj
                                        .getString("remarks");

                                // setting arrays

                                child_birth_id_temp[i] = child_birth_id;

                                pregnancy_temp[i] = pregnancyChild;

                                date_of_birth_temp[i] = date_of_birth;

                                mode_of_delivery_temp[i] = mode_of_delivery;

                                hospital_temp[i] = hospital;

                                vog_temp[i] = vog;

                                remarks_temp[i] = remarks;

                            }

                            // The seven arrays are published together after the loop, so a failure
                            // part way leaves the old set intact and still parallel.
                            child_birth_id_vals = child_birth_id_temp;
                            pregnancy_vals = pregnancy_temp;
                            date_of_birth_vals = date_of_birth_temp;
                            mode_of_delivery_vals = mode_of_delivery_temp;
                            hospital_vals = hospital_temp;
                            vog_vals = vog_temp;
                            remarks_vals = remarks_temp;
                        }

                        // Family_Planing
                        JSONArray family_planingArr = jObj
                                .getJSONArray("family_planing");
                        // family_planing must hold at least one item. Only the first is read, and
                        // if the pregnancy part above threw, no planning field is updated.
                        JSONObject family_planingObj = family_planingArr
                                .getJSONObject(0);

                        family_planing = family_planingObj
                                .getString("family_planing");

                        // The method is read only when planning is on, so turning planning off
                        // keeps the last method in up_planing_method.
                        if (!(family_planing.equals("none")
                                || family_planing.equals("no") || family_planing
                                    .equals("n"))) {
                            up_planing_method = family_planingObj
                                    .getString("planing_method");
                        }
                        Log.e("JSON Data",
                                "Didn't receive any data from server!");
                    } else {
                        Log.e("JSON Data",
                                "Didn't receive any data from server!");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        "Didn't receive any data from server!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This load does not count toward loadAsy, so the dialog closes without waiting for
            // it. pregnency builds its section from whatever these fields hold when it is opened.
            super.onPostExecute(result);

        }
    }

	

	
	
	
		/*************************************M E D I C A T I O N   R E Q U E S T**************************************/
	
		private class ProfileMedicationAsy extends AsyncTask<String, Void, Void> {
			
			String json;
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	// Same request shape as the other loaders, sent to the medication
				    	// endpoint.
				    	URL Url = new URL(medicationUrll);
				    	String data = "key=YOUR_API_KEY";
				        data += "&" + "member_id=" + memberId;
				        data += "&" + "family=" + member;
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setDoOutput(true);
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
				    	
				    	// Any status other than 200 skips parsing, and the task still counts
				    	// toward loadAsy.
				    	if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)   {
					       
					       	InputStream content = new BufferedInputStream( connection.getInputStream() );
					       	BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		json = reader.readLine();
					       		
					       		Log.d("Medication", String.valueOf(json));
					       			if(json!=null){
					       	       JSONObject jObj = new JSONObject(json);
					       	       
					       	       // Get Health History
					       	       JSONArray jArrayIllness = jObj.getJSONArray("illness");
					       	    // illness must be present; getJSONArray throws on a missing key,
					       	    // and then the medications part below is skipped too.
					       	    health_history_idVals = new String[jArrayIllness.length()];
					       	    	illnessVals= new String[jArrayIllness.length()];
					       	    	sinceVals = new String[jArrayIllness.length()];
					       	    	moreinfoVals = new String[jArrayIllness.length()];
					       	        for (int j = 0; j < jArrayIllness.length(); j++) {
					       	            JSONObject jObjIll = jArrayIllness.getJSONObject(j); 
					       	         health_history_idVals[j] = jObjIll.getString("health_history_id");
					       	        illnessVals[j] = jObjIll.getString("illness");
					       	        	    sinceVals[j] = jObjIll.getString("since");
					       	        	 moreinfoVals[j] = jObjIll.getString("moreinfo");
					       	        }	
					       	        
					       	        // Get Medications Section
					       	        JSONArray jArrayMedications = jObj.getJSONArray("medications");
					       	      // Five parallel medication arrays with one slot per item.
					       	      // prescription_img feeds the Prescription button of each drug.
					       	      medication_id= new String[jArrayMedications.length()];
					       	   drug_name= new String[jArrayMedications.length()];
					       	   drug_dosage= new String[jArrayMedications.length()];
					       	   since_when_date =new String[jArrayMedications.length()] ;
					       	   prescription_img= new String[jArrayMedications.length()];
					       	        for (int j = 0; j < jArrayMedications.length(); j++) {
					       	            JSONObject jObjMedi = jArrayMedications.getJSONObject(j); 
					       	         medication_id[j] = jObjMedi.getString("medication_id"); 
					       	     drug_name[j] = jObjMedi.getString("drug_name"); 
					       	  drug_dosage[j] = jObjMedi.getString("drug_dosage"); 
					       	 since_when_date[j] = jObjMedi.getString("since_when_date"); 
					       	prescription_img[j] = jObjMedi.getString("prescription_img"); 
					       	        }	 
					       	        Log.e("JSON Data", "Didn't receive any data from server!");
					       		}else{
					       			Log.e("JSON Data", "Didn't receive any data from server!");
					       			runOnUiThread(new Runnable() {
					       				@Override
					       				public void run() {
							       			Toast.makeText(getApplicationContext(),
							  					      "Didn't receive any data from server!",
							  					      Toast.LENGTH_SHORT).show();
					       				}
					       			});
					       		}
				    	}
					   } catch (Exception e){
							e.printStackTrace();
						}
				 return null;
				}
			
			@Override
			protected void onPostExecute(Void result) {
				
				super.onPostExecute(result);	
				// Counts toward the eight loads that close the dialog.
				loadAsy++;
				if(loadAsy == 8){
					if(pDialog.isShowing()){
						pDialog.dismiss(); 
					}
					
				}
				
				}
		}

		
		
	 /******************************************B A S I C   I N F O***************************************/
		private class RegAsy extends AsyncTask<String, Void, Void> {
			String json;
			/**
			 * This field shadows the activity's validation, so an edit result never changes the
			 * personal-load flag.
			 */
			boolean validation = false;
			
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	URL Url = new URL(editUrl);
				    	
				    	// basics
				    	String data = "key=" + URLEncoder.encode("YOUR_API_KEY", "UTF-8");
				    	data += "&" + "member_id=" + URLEncoder.encode(String.valueOf(memberId), "UTF-8");
				    	// family is sent in lower case here, while the loaders send member as it
				    	// is.
				    	data += "&" + "family=" + URLEncoder.encode(member.toLowerCase(), "UTF-8");
				    	
				    	// bd 
				    	data += "&" + "name=" + URLEncoder.encode(String.valueOf(Ename), "UTF-8");
				    	// String.valueOf turns a null field into the text null before encoding, so
				    	// the request is still sent.
				    	data += "&" + "gender=" + URLEncoder.encode(String.valueOf(Egender), "UTF-8");
				    	data += "&" + "mobile=" + URLEncoder.encode(String.valueOf(Emobile), "UTF-8");
				    	data += "&" + "birthday_year=" + URLEncoder.encode(String.valueOf(birthday_year), "UTF-8");
				    	data += "&" + "birthday_month=" + URLEncoder.encode(String.valueOf(birthday_month), "UTF-8");
				    	data += "&" + "birthday_date=" + URLEncoder.encode(String.valueOf(birthday_date), "UTF-8");
				    	data += "&" + "address=" + URLEncoder.encode(String.valueOf(Eaddress), "UTF-8");
				    	data += "&" + "marital_status=" + URLEncoder.encode(String.valueOf(Estatus), "UTF-8");
				    	
				    	// the key is left out of the log
				    	Log.d("Edit Values", data.substring(data.indexOf('&') + 1));
				    	
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setDoOutput(true);
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
	
				    	// Only a 200 reply is read; any other status leaves validation false.
				    	if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)   {					    	
				       	  InputStream content = new BufferedInputStream( connection.getInputStream() );
				       	  BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				       		  json = reader.readLine();
				       		  Log.e("JSON Data", String.valueOf(json));
				       		if(json!=null){
					    		try {

					    	       
					    			JSONObject jsonObject;
									jsonObject = new JSONObject(json);
								 
								      if (jsonObject != null) {
								    	  // The reply must carry a boolean validation. Without it
								    	  // getBoolean throws, the catch logs it and validation
								    	  // stays false.
								    	  validation = jsonObject.getBoolean("validation");							    	  
								      }	
								      }
									catch (JSONException e1) {
										e1.printStackTrace();
									}
				       		}else{
								Log.e("JSON Data", "Didn't receive any data from server!");
								
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getApplicationContext(),
										     "Didn't receive any data from server!",
										     Toast.LENGTH_SHORT).show();
									}
								});
				    	}			    	  	     
					 
				    	  }
				 
					   } catch (Exception e){
							e.printStackTrace();
						}
				 return null;
				}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
				// On success reloadreg fetches the personal data again and shows its own dialog
				// and toast.
				if(validation)
				{
					Profile.this.reloadreg();
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Error Registration",
							Toast.LENGTH_SHORT).show();
				}
				pDialog.isShowing();			
				}
		}

		
		private class RegPregnancy extends AsyncTask<String, Void, Void> {
			String json;
			boolean validation = false;
			
			@Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Shows its own dialog, replacing pDialog. onPostExecute closes it whatever the
                // result.
                pDialog = new ProgressDialog(Profile.this);
                pDialog.setMessage("Loading...");
                pDialog.setCancelable(false);
                pDialog.show();
            }
			
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	// The save endpoint differs from the loaders' endpoints but takes the same
				    	// key, member_id and family fields first.
				    	URL Url = new URL("http://www.healthportal.example/mobileweb/updateSectionPregnancy");
				    	
				    	
				    	String data = "key=" + URLEncoder.encode("YOUR_API_KEY", "UTF-8");
				    		    	// basics
								data += "&" + "member_id=" + URLEncoder.encode(String.valueOf(memberId), "UTF-8");
								data += "&" + "family=" + URLEncoder.encode(String.valueOf(member), "UTF-8");
				    	         // Every up_ value is sent on every save, and update_area tells
				    	         // the server which part the pressed button was for.
				    	         data += "&" + "update_area=" + URLEncoder.encode(String.valueOf(update_area), "UTF-8");
				    	         data += "&" + "up_planing_status=" + URLEncoder.encode(String.valueOf(up_planing_status), "UTF-8");
				    	         data += "&" + "up_planing_method=" + URLEncoder.encode(String.valueOf(up_planing_method), "UTF-8");
				    	         data += "&" + "up_pregnancy_status=" + URLEncoder.encode(String.valueOf(up_pregnancy_status), "UTF-8");
				    	         data += "&" + "up_edd=" + URLEncoder.encode(String.valueOf(up_edd), "UTF-8");
				    	         data += "&" + "up_lmp=" + URLEncoder.encode(String.valueOf(up_lmp), "UTF-8");					    	 
				    	       
				    	         // the key is left out of the log
				    	         Log.d("preg  values", data.substring(data.indexOf('&') + 1));
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setDoOutput(true);
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
									
				    	connection.getResponseCode();
				    	
				    	// Both 200 and 201 count as a reply with a body to read.
				    	if (connection.getResponseCode() == HttpURLConnection.HTTP_OK || connection.getResponseCode() == HttpURLConnection.HTTP_CREATED)   {
					       	
					       		InputStream content = new BufferedInputStream( connection.getInputStream() );
					       		BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		json = reader.readLine();
					       		
					       		Log.e("preg data", String.valueOf(json));
					       		if(json!=null){
						    		try 
						    		{
										JSONObject jsonObject;
										jsonObject = new JSONObject(json);
										// validation is true only when the reply's validation
										// field is true.
										if (jsonObject != null) {
									    	  validation = jsonObject.getBoolean("validation");	
									      }	
									} 
						    		catch (JSONException e1) 
									{
										e1.printStackTrace();
									}
					       		}
					       		else
					       		{
									Log.e("JSON Data", "Didn't receive any data from server!");
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(getApplicationContext(),
												     "Didn't receive any data from server!",
												     Toast.LENGTH_SHORT).show();
											}
										});
					       		}
					       	     
					    	  }
					   } catch (Exception e) {
							e.printStackTrace();
						}
				 return null;
				}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
				if(validation)
				{
					// On success the pregnancy data is loaded again and the Success screen is
					// opened. The section shows the reloaded values the next time pregnency builds
					// it.
					Profile.this.pregnancies();
					
					Intent ii=new Intent(getApplicationContext(),Success.class);
					startActivity(ii);
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Error Registration",
							Toast.LENGTH_SHORT).show();
				}
				
				// Closes the dialog opened in onPreExecute on every path.
				if (pDialog.isShowing())
                    pDialog.dismiss();
				
				}
		}

		
	 /********************************  V A C C I N A T I O N S  ********************************/

		private class vaccinationAsy extends AsyncTask<String, Void, Void> {
			
			String json;
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	// Same form as vaccinationAsy2, sent to the vaccination endpoint with
				    	// view_more=true added.
				    	URL Url = new URL(vaccinationUrll);
				    	String data = "key=YOUR_API_KEY";
				        data += "&" + "member_id=" + memberId;
				        data += "&" + "family=" + member;
				        data += "&" + "view_more=true";
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setDoOutput(true);
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
				    	
				    	if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)   {
					       	
					       	InputStream content = new BufferedInputStream( connection.getInputStream() );
					       	BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		json = reader.readLine();
					       		
					       		Log.d("vaccination", String.valueOf(json));
					       		if(json!=null){
				       	       JSONObject jsonRootObject = new JSONObject(json);
				       	       
				       	       // myvaccition is the key the server uses. optBoolean is true for an
				       	       // array, so only a false value takes the else branch with its
				       	       // toast.
				       	       boolean gotVaccinations = jsonRootObject.optBoolean("myvaccition", true);
				       	       
				       	       if (gotVaccinations) {
				       	    	JSONArray jsonArray = jsonRootObject.optJSONArray("myvaccition");
					       	    
				       	        String[] date = new String[jsonArray.length()];
				       	        String[] type = new String[jsonArray.length()];
				       	        String[] remark= new String[jsonArray.length()];
				
				       	        for(int x=0;x<jsonArray.length();x++)
				       	        {
				       	        	JSONObject jsonObject = jsonArray.getJSONObject(x);
				       	        	String vaccination_date = jsonObject.optString("vaccination_date").toString();
				       	        	String type_of_vaccination = jsonObject.optString("type_of_vaccination").toString();
				        	        String vaccination_remarks = jsonObject.optString("vaccination_remarks").toString(); 
				        	        date[x]= vaccination_date;
				        	        type[x]= type_of_vaccination;
				        	        remark[x]=vaccination_remarks;
				       	        }
				       	        // Published together after the loop, so the table never mixes
				       	        // vaccinations from two replies.
				       	        vDateVals = date;
				       	        vTypeVals = type;
				       	        vRemarkVals = remark;
				       	        Log.e("JSON Data", "Didn't receive any data from server!");
				       	         
				       	       }
				       	       else{
				       					Log.e("JSON Data", "Didn't receive any data from server!");
				       					
				       					runOnUiThread(new Runnable() {
				       						@Override
				       						public void run() {
						       					Toast.makeText(getApplicationContext(),
						       						     "Didn't receive any data from server!",
						       						     Toast.LENGTH_SHORT).show();
				       						}
				       					});
					    		
				       	       }
					       		}
					       	     
					    	  }
					   } catch (Exception e) {
							e.printStackTrace();
						}
				 return null;
				}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);							
				// Counts toward the eight loads that close the dialog.
				loadAsy++;
				if(loadAsy == 8){
					if(pDialog.isShowing()){
						pDialog.dismiss(); 
					}
					
				}
				
				}
		}

		
		private class pastmedicationAsy extends AsyncTask<String, Void, Void> {
			
			String json;
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	// One reply carries three parts: surgery, hospitalizations and allergies.
				    	URL Url = new URL(pastmedicationUrll);
				    	String data = "key=YOUR_API_KEY";
				        data += "&" + "member_id=" + memberId;
				        data += "&" + "family=" + member;
				       
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setDoOutput(true);
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
				    	
				    	if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)   {

					       	InputStream content = new BufferedInputStream( connection.getInputStream() );
					       	BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		json = reader.readLine();
					       		Log.d("past", String.valueOf(json));
					       		if(json!=null){
				       	       // optJSONArray returns null for a missing key, so a reply without
				       	       // surgery stops at length(). In that case the hospitalizations and
				       	       // allergies below are not read either.
				       	       JSONObject jsonRootObject = new JSONObject(json);
				       	       // surgery
				       	       JSONArray jsonArray = jsonRootObject.optJSONArray("surgery");
					       	    
				       	        // Four parallel surgery arrays. pastMedication passes surgeDate,
				       	        // Surgery and image to the surgery preview.
				       	        String[] surgeries_id_temp = new String[jsonArray.length()];
				       	        String[] surgery_date_temp = new String[jsonArray.length()];
				       	        String[] surgery_temp= new String[jsonArray.length()];
				                String[] surgery_diagnosis_card_image_temp= new String[jsonArray.length()];
				                for(int x=0;x<jsonArray.length();x++)
				       	        {
				       	        	JSONObject jsonObject = jsonArray.getJSONObject(x);
				       	        	String surgeries_id = jsonObject.optString("surgeries_id").toString();
				       	        	String surgery_date = jsonObject.optString("surgery_date").toString();
				        	        String surgery = jsonObject.optString("surgery").toString(); 
				        	        String surgery_diagnosis_card_image = jsonObject.optString("surgery_diagnosis_card_image").toString(); 
				        	        surgeries_id_temp[x]= surgeries_id;
				        	        surgery_date_temp[x]= surgery_date;
				        	        surgery_temp[x]=surgery;
				        	        surgery_diagnosis_card_image_temp[x]=surgery_diagnosis_card_image;
				       	        }
				       	        // Each part is published right after its own loop, so an earlier
				       	        // part keeps its new values even if a later part fails.
				       	        surgeId = surgeries_id_temp;
				       	        surgeDate = surgery_date_temp;
				       	        Surgery = surgery_temp;
				       	     image = surgery_diagnosis_card_image_temp;
				       	     
				       	     
				       	     
				       	     // The hospitalization part must be present for the allergies below to
				       	     // be read.
				       	     JSONArray jsonArrayHospitalizations = jsonRootObject.optJSONArray("hospitalizations");
				       	     //Hospitalizations
				       	     String[] hospitalizations_id_temp = new String[jsonArrayHospitalizations.length()];
			       	         String[] hospitalizations_date_temp = new String[jsonArrayHospitalizations.length()];
			       	         String[] hospitalizations_temp = new String[jsonArrayHospitalizations.length()];
			                 String[] hospitalizations_diagnosis_card_image_temp = new String[jsonArrayHospitalizations.length()];
			                 
			                 for(int x=0;x<jsonArrayHospitalizations.length();x++)
				       	        {
				       	        	JSONObject jsonObject = jsonArrayHospitalizations.getJSONObject(x);
				       	        	
				       	        	String hospitalizations_id = jsonObject.optString("hospitalizations_id").toString();
				       	        	String hospitalizations_date = jsonObject.optString("hospitalizations_date").toString();
				        	        String hospitalizations = jsonObject.optString("hospitalizations").toString(); 
				        	        String hospitalizations_diagnosis_card_image = jsonObject.optString("hospitalizations_diagnosis_card_image").toString(); 
				        	       
				        	        hospitalizations_id_temp[x]= hospitalizations_id;
				        	        hospitalizations_date_temp[x]= hospitalizations_date;
				        	        hospitalizations_temp[x]=hospitalizations;
				        	        hospitalizations_diagnosis_card_image_temp[x]=hospitalizations_diagnosis_card_image;
				       	        
				        	        Log.e("JSON Data", "Didn't receive any data from server!");
				       				
				       	        }
			                
			                 // The date, text and image arrays feed BuildTableHospitalizations.
			                 hospitalizations_id_vals = hospitalizations_id_temp;
			                 hospitalizations_date_vals = hospitalizations_date_temp;
			                 hospitalizations_vals = hospitalizations_temp;
			                 hospitalizations_diagnosis_card_image_vals = hospitalizations_diagnosis_card_image_temp;
			       	        
				       	     // Allergy arrays follow the same pattern and feed
				       	     // BuildTableAllergies.
				       	     JSONArray jsonArrayAllergies = jsonRootObject.optJSONArray("allergies");
				       	     String[] allergies_id_temp = new String[jsonArrayAllergies.length()];
			       	         String[] allergies_date_temp = new String[jsonArrayAllergies.length()];
			       	         String[] allergies_temp = new String[jsonArrayAllergies.length()];
			                 String[] allergies_diagnosis_card_image_temp = new String[jsonArrayAllergies.length()];
			                 
			                 for(int x=0;x<jsonArrayAllergies.length();x++)
				       	        {
				       	        	JSONObject jsonObject = jsonArrayAllergies.getJSONObject(x);
				       	        	
				       	        	String allergies_id = jsonObject.optString("allergies_id").toString();
				       	        	String allergies_date = jsonObject.optString("allergies_date").toString();
				        	        String allergies = jsonObject.optString("allergies").toString(); 
				        	        String allergies_diagnosis_card_image = jsonObject.optString("allergies_diagnosis_card_image").toString(); 
				        	       
				        	        allergies_id_temp[x]= allergies_id;
				        	        allergies_date_temp[x]= allergies_date;
				        	        allergies_temp[x]=allergies;
				        	        allergies_diagnosis_card_image_temp[x]=allergies_diagnosis_card_image;
				       	        
				        	        Log.e("JSON Data", "Didn't receive any data from server!");
				       				
				       	        }
			                
			                 allergies_id_vals = allergies_id_temp;
			                 allergies_date_vals = allergies_date_temp;
			                 allergies_vals = allergies_temp;
			                 allergies_diagnosis_card_image_vals = allergies_diagnosis_card_image_temp;
			       	     
					}else{
					Log.e("JSON Data", "Didn't receive any data from server!");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),
								     "Didn't receive any data from server!",
								     Toast.LENGTH_SHORT).show();
						}
					});
					
					}
					    	  }
					   } catch (Exception e) {
							e.printStackTrace();
						}
				 return null;
				}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// Counts toward the eight loads that close the dialog.
				loadAsy++;
				if(loadAsy == 8){
					if(pDialog.isShowing()){
						pDialog.dismiss(); 
					}
					
				}
				}
		}


	// -------------------------------------------------get my vaccinations
	// from server-------------------------------------------
	private class vaccinationAsy2 extends AsyncTask<String, Void, Void> {
		String json;

		@Override
		protected Void doInBackground(String... arg) {
			try {
				// Same request as vaccinationAsy, with member_id and family URL-encoded.
				URL Url = new URL(vaccinationUrll);
				String data = "key=YOUR_API_KEY&member_id="
						+ URLEncoder.encode(memberId, "UTF-8") + "&family="
						+ URLEncoder.encode(member, "UTF-8") + "&view_more=true";
				byte databyte[] = data.getBytes();

				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						"" + databyte.length);
				connection.setRequestProperty("Accept",
						"application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");

				OutputStream rawOutStream = connection.getOutputStream();
				rawOutStream.write(databyte);

				int statusCode = connection.getResponseCode();
				if (statusCode == HttpURLConnection.HTTP_OK) {
					BufferedInputStream getResponseBytes = new BufferedInputStream(
							connection.getInputStream());
					BufferedReader in = new BufferedReader(
							new InputStreamReader(getResponseBytes));
					json = in.readLine();
					Log.d("vaccination", String.valueOf(json));

					if (json != null) {
						JSONObject jsonRootObject = new JSONObject(json);

						// Only a false myvaccition takes the else branch, which shows a toast.
						if (jsonRootObject.optBoolean("myvaccition", true)) {

							JSONArray jsonArray = jsonRootObject
									.optJSONArray("myvaccition");
							String[] date = new String[jsonArray.length()];
							String[] type = new String[jsonArray.length()];
							String[] remark = new String[jsonArray.length()];

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								String vaccination_date = jsonObject.optString(
										"vaccination_date").toString();
								String type_of_vaccination = jsonObject
										.optString("type_of_vaccination")
										.toString();
								String vaccination_remarks = jsonObject
										.optString("vaccination_remarks")
										.toString();

								date[i] = vaccination_date;
								type[i] = type_of_vaccination;
								remark[i] = vaccination_remarks;
							}

							// Published together, the same as in vaccinationAsy. No table is
							// rebuilt here.
							vDateVals = date;
							vTypeVals = type;
							vRemarkVals = remark;
							flag = true;
							Log.e("JSON Data",
									"Didn't receive any data from server!");
						} else {
							Log.e("JSON Data",
									"Didn't receive any data from server!");
							// Toasts must be shown from the UI thread
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(),
											"Didn't receive any data from server!",
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}
				// Runs only when no exception was thrown before it.
				connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

	}


	private class visitToDoctorAsy extends AsyncTask<String, Void, Void> {
		String json;

		@Override
		protected Void doInBackground(String... arg) {
			try {
				URL Url = new URL(visitToDoctorUrll);
				// Sends view_more=true along with the encoded member_id and family.
				String data = "key=YOUR_API_KEY&member_id="
						+ URLEncoder.encode(memberId, "UTF-8") + "&family="
						+ URLEncoder.encode(member, "UTF-8") + "&view_more=true";
				byte databyte[] = data.getBytes();

				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						"" + databyte.length);
				connection.setRequestProperty("Accept",
						"application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");

				OutputStream rawOutStream = connection.getOutputStream();
				rawOutStream.write(databyte);

				int statusCode = connection.getResponseCode();
				if (statusCode == HttpURLConnection.HTTP_OK) {
					BufferedInputStream getResponseBytes = new BufferedInputStream(
							connection.getInputStream());
					BufferedReader in = new BufferedReader(
							new InputStreamReader(getResponseBytes));
					json = in.readLine();
					Log.d("visits", String.valueOf(json));

					if (json != null) {
						JSONObject jsonRootObject = new JSONObject(json);

						// A false myvisits leaves the four visit arrays unchanged and shows no
						// toast.
						if (jsonRootObject.optBoolean("myvisits", true)) {

							JSONArray jsonArray = jsonRootObject
									.optJSONArray("myvisits");
							String[] date = new String[jsonArray.length()];
							String[] name = new String[jsonArray.length()];
							String[] illness = new String[jsonArray.length()];
							String[] prescription = new String[jsonArray
									.length()];

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								String gp_consultant_date = jsonObject.optString(
										"gp_consultant_date").toString();
								String gp_consultant_name = jsonObject
										.optString("gp_consultant_name")
										.toString();
								String gp_consultant_illness = jsonObject
										.optString("gp_consultant_illness")
										.toString();
								String gp_consultant_prescription = jsonObject
										.optString("gp_consultant_prescription")
										.toString();

								date[i] = gp_consultant_date;
								name[i] = gp_consultant_name;
								illness[i] = gp_consultant_illness;
								prescription[i] = gp_consultant_prescription;
							}

							// The four parallel arrays are published together for
							// BuildTableMyvisits, which reads all of them at each date index.
							dateVals = date;
							nameVals = name;
							illnessValues = illness;
							prescriptionVals = prescription;
							Log.e("JSON Data",
									"Didn't receive any data from server!");
						}
					} else {
						Log.e("JSON Data",
								"Didn't receive any data from server!");
						// Toasts must be shown from the UI thread
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Didn't receive any data from server!",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The last of the eight counting tasks to finish closes the dialog.
			loadAsy++;

			// the progress dialog closes once all loading tasks have finished
			if (loadAsy == 8) {
				if (pDialog.isShowing())
					pDialog.dismiss();
			}
		}
	}
}
