package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements View.OnClickListener {

    LinearLayout profileContent;

    private String userProUrll = "https://www.health-portal.example/mobileweb/userprofile";
    private String pregUrl = "https://www.health-portal.example/mobileweb/userprofile_pregnancies";

    Button bpreg;
    static String mobile;
    static String[] SelectMember = { "Member" };
    static String relationship = "";
    public static String fname, member = "Member";
    static String username, dob;
    static String age, expirydate;
    static String email, address;
    static String gen;

    boolean validation = false;

    int currentLayout;

    static String pack;

    static String marital_status;

    static ProgressDialog pDialog;

    TextView personalinfo;
    EditText etname, etmemberno, etexpiry, etage, etdob, etaddress,
            etusername, etemail, etmobile;
    Button btnview, btnEdit, button1;
    TextView tvmobile, tvaddress, tvusernam, tvage, tvdob, tvgender,
            tvsatatus;

    public static String edd = "", lmp = "", pregnent = "",
            up_planing_method = "", family_planing = "";
    static String[] child_birth_id_vals;
    static String[] pregnancy_vals;
    static String[] date_of_birth_vals;
    static String[] mode_of_delivery_vals;
    static String[] hospital_vals;
    static String[] vog_vals;
    static String[] remarks_vals;

    public static String memberId = Login.MEMBER_ID;
    int a;
    String Egender, Estatus;

    ArrayAdapter<String> adapter;
    Spinner spinnerGender, spinnerPackage, spinnerStatus;
    String numbers[] = { "MALE", "FEMALE" };
    String packages[] = { "BASIC", "PLATINUM", "FREE (TRIAL)" };
    String status[] = { "SINGLE", "MARRIED" };
    AlertDialog ad;
    JSONArray contacts = null;
    String name;
    int selected = -1;

    View hiddenInfo;

    static int loadAsy = 0;

    // AsyncTask
    private class PersonalInfoAsyreload extends AsyncTask<String, Void, Void> {

        String json;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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

                String data = "key=YOUR_API_KEY&member_id="
                        + memberId + "&family=" + member;
                byte[] databyte = data.getBytes();
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length",
                        new StringBuilder(String.valueOf(databyte.length))
                                .toString());
                connection.setRequestProperty("Accept",
                        "application/json, text/plain, */*");
                connection.setRequestProperty("Connection", "keep-alive");
                connection.getOutputStream().write(databyte);
                int status = connection.getResponseCode();

                if (status == 200) {
                    BufferedInputStream content = new BufferedInputStream(connection
                            .getInputStream());
                    BufferedReader strReader = new BufferedReader(
                            new InputStreamReader(content));
                    json = strReader.readLine();
                    Log.d("personal", json);

                    if (json != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(json);
                            JSONObject jsonObj1 = new JSONObject(json);

                            contacts = jsonObj.getJSONArray("personal_info");

                            if (jsonObj1.optBoolean("available_family", true)) {
                                JSONArray relationship = jsonObj1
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

                            if (jsonObj1.optBoolean("personal_info", true)) {
                                // looping through all contacts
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
                                    marital_status = c
                                            .getString("marital_status");
                                    memberId = c.getString("member_id");
                                }

                                StringTokenizer st = new StringTokenizer(name);

                                if (st.hasMoreElements()) {
                                    fname = (String) st.nextElement();
                                }
                            }

                            Log.d("arrray", json);

                            validation = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("JSON Data",
                                "Didn't receive any data from server!");
                        Toast.makeText(getApplicationContext(),
                                "Didn't receive any data from server!",
                                Toast.LENGTH_SHORT).show();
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

                dateConvert();
                selectGender();
                selectPackage();
                selectStatus();
                selectMember();
                personalInfo();

            }

            if (validation)
                Toast.makeText(getApplicationContext(),
                        "Successfully Registered!", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getApplicationContext(),
                        "Error Registration", Toast.LENGTH_SHORT).show();

            loadAsy++;

            if (pDialog.isShowing())
                pDialog.dismiss();

            personalInfo();

        }

        public void selectGender() {

            spinnerGender = (Spinner) hiddenInfo.findViewById(R.id.gender);
            spinnerGender.setClickable(false);

            adapter = new ArrayAdapter<String>(Profile.this,
                    android.R.layout.simple_spinner_item, numbers);

            spinnerGender.setAdapter(adapter);
            spinnerGender
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(AdapterView<?> parent,
                                View view, int position, long id) {

                            Egender = Profile.this.spinnerGender
                                    .getSelectedItem().toString();

                            if (Egender.equals("MALE") || gen.equals("M")) {
                                bpreg.setBackgroundResource(R.drawable.pregnancy);

                            } else {
                                bpreg.setBackgroundResource(R.drawable.pregnancyview);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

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

                String data = "key=YOUR_API_KEY&member_id="
                        + memberId + "&family=" + member;
                byte[] databyte = data.getBytes();

                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length",
                        new StringBuilder(String.valueOf(databyte.length))
                                .toString());
                connection.setRequestProperty("Accept",
                        "application/json, text/plain, */*");
                connection.setRequestProperty("Connection", "keep-alive");
                connection.getOutputStream().write(databyte);
                int status = connection.getResponseCode();

                if (status == 200) {
                    BufferedInputStream content = new BufferedInputStream(connection
                            .getInputStream());
                    BufferedReader strReader = new BufferedReader(
                            new InputStreamReader(content));
                    json = strReader.readLine();

                    Log.d("prednancy", json);

                    if (json != null) {

                        JSONObject jObj = new JSONObject(json);

                        JSONArray pregnancyArr = jObj
                                .getJSONArray("pregnancy");
                        JSONObject pregnancyObj = pregnancyArr.getJSONObject(0);

                        pregnent = pregnancyObj.getString("pregnent");

                        if (!(pregnent.equals("none")
                                || pregnent.equals("n") || pregnent
                                    .equals("no"))) {
                            edd = pregnancyObj.getString("edd");
                            lmp = pregnancyObj.getString("lmp");
                        }

                        if (jObj.optBoolean("past_child", true)) {
                            JSONArray past_childArr = jObj
                                    .getJSONArray("past_child");

                            // pastchild object arrays
                            String[] child_birth_id_temp = new String[past_childArr
                                    .length()];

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
                        JSONObject family_planingObj = family_planingArr
                                .getJSONObject(0);

                        family_planing = family_planingObj
                                .getString("family_planing");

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
                        Toast.makeText(getApplicationContext(),
                                "Didn't receive any data from server!",
                                Toast.LENGTH_SHORT).show();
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

        }
    }
}
