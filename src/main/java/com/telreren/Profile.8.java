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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements View.OnClickListener   {

    static String address, age, dob, email, expirydate, gen, marital_status, mobile, pack, username;
    static ProgressDialog pDialog;
    public static String member = "Member";
    static String[] SelectMember = {"Member"};
    static String relationship = "";
    /**
     * This is copied from Login once, when the class is loaded, and afterwards changes only
     * through the server response.
     */
    public static String memberId = Login.MEMBER_ID;
    static int loadAsy = 0;
    String Egender;
    String Estatus;
	int a;
	AlertDialog ad;
	ArrayAdapter<String> adapter;
    Button bpreg;
    Button btnEdit;
    Button btnview;
	Button button1;
    int currentLayout;
    EditText etaddress, etage, etdob, etemail, etexpiry, etmemberno, etmobile, etname, etusername;
    View hiddenInfo;
    String name;
    TextView personalinfo;
    LinearLayout profileContent;
	Spinner spinnerGender,spinnerPackage,spinnerStatus;
    TextView tvaddress, tvage, tvdob, tvgender, tvmobile, tvsatatus, tvusernam;
    int selected = -1;
    private String userProUrll="https://api.health-app.example/mobileweb/userprofile";
    boolean validation=false;
    String[] numbers = {"MALE", "FEMALE"};
    String[] packages = {"BASIC", "PLATINUM", "FREE (TRIAL)"};
    String[] status = {"SINGLE", "MARRIED"};
    JSONArray contacts = null;

   private class PersonalInfoAsy extends AsyncTask<String, Void, Void>{	
	   String json;
	   @Override
       protected void onPreExecute() {
        super.onPreExecute();
        // The counter starts again at zero on each fetch, so dismissing the progress dialog
        // depends only on increments made after this point.
        loadAsy=0;
        // Showing progress dialog
        pDialog = new ProgressDialog(Profile.this);
        pDialog.setMessage("Loading...");
        // The dialog cannot be cancelled, so the screen stays blocked until the dismiss in
        // onPostExecute runs.
        pDialog.setCancelable(false);
        pDialog.show();
       
       }
	   @Override
       protected Void doInBackground(String... arg) {
    	   try {
    			 URL Url=new URL(userProUrll);
    			 // The member chosen in the dialog goes out as "family". "Member" asks for the
    			 // account holder, and a relationship name asks for that relative.
    			 String data="key=YOUR_API_KEY&member_id="+memberId+"&family="+member;
    			 byte[] databyte;
    			 databyte = data.getBytes();
			     HttpURLConnection connection=(HttpURLConnection) Url.openConnection();
			     connection.setRequestMethod("POST");
			     connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			     connection.setRequestProperty("Content-Length", String.valueOf(databyte.length));
			     connection.setRequestProperty("Accept", "application/json, text/plain, */*");
			     connection.setRequestProperty("Connection", "keep-alive");
			     OutputStream outputstream = connection.getOutputStream();
			     outputstream.write(databyte);
			     int responseCode = connection.getResponseCode();
			      if (responseCode == HttpURLConnection.HTTP_OK) {
		                // read the response
		                InputStream inputStream = new      BufferedInputStream(connection.getInputStream());
		                // Only the first line of the response is read, so the JSON must arrive on
		                // a single line.
		                json = new BufferedReader(new      InputStreamReader(inputStream)).readLine();
		                Log.d("personal",json);
		                
		                if (json!=null) {
		                	
		                	try {
		                		JSONObject jsonObj = new JSONObject(json);
		                		JSONObject jsonObj1 = new JSONObject(json);

		                		// Getting JSON Array node
		                		contacts = jsonObj.getJSONArray("personal_info");
		                		// optBoolean gives its default true whenever the value is an array
		                		// or missing, so this branch always runs; if the key is absent,
		                		// getJSONArray throws and the catch skips everything below,
		                		// including setting validation.
		                		if (jsonObj1.optBoolean("available_family", true)) {
		                		JSONArray relationship = jsonObj1.getJSONArray("available_family");
		                		// One slot more than the server list, because slot 0 is always
		                		// "Member". For example, two relatives give {"Member", rel1,
		                		// rel2}.
		                		String rel[] =new String[relationship.length()+1];
		                		rel[0] = "Member";
		                		for (int x1 = 0; x1 < relationship.length();x1++) {
			                		JSONObject c1 = relationship.getJSONObject(x1);
			                		String rel1 = c1.getString("relationship");
			                		rel[x1+1] = rel1;
			                	}
		                		SelectMember = rel;
		                		}else{
		                			// This writes into whichever array SelectMember currently
		                			// holds rather than making a new one, so a longer relative
		                			// list from an earlier load stays in place.
		                			SelectMember[0] = "Member";
		                		}
		                		// As above, this is true for an array value, so the loop runs
		                		// whenever the "personal_info" array was read.
		                		if (jsonObj1.optBoolean("personal_info", true)) {
		                		// Every entry overwrites the same static fields, so with several
		                		// entries only the last one is kept.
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
		                			// This replaces memberId, which is sent as member_id on the
		                			// next request.
		                			memberId = c.getString("member_id");
		                		}
		                		}
		        				Log.d("arrray",json);		        				
		        						
		        				validation=true;					
						} catch (JSONException e) {
							e.printStackTrace();
						}
			     } else {
	                	Log.e("JSON Data","Didn't receive any data from server!");
	                	Toast.makeText(getApplicationContext(), "Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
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
			
			LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.personalinfolayout);
			// The personalinfo layout is inflated and wired only on the first completed load.
			// Later loads find it and skip this block, so the views are not refreshed here.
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
				// btnEdit must already be set up before the first load finishes, or this call
				// fails.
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
				// doInBackground. If the parse failed, they hold earlier values or null.
				dateConvert();
				selectGender();
				selectPackage();
				selectStatus();
				selectMember();
				personalInfo();
				}
			
			// the progress dialog is only dismissed once the eighth load has finished
			loadAsy+=1 ;
			// loadAsy is reset to 0 in onPreExecute, so for this count to reach 8 the increments
			// have to come without a new onPreExecute in between.
			if(loadAsy == 8){
			personalInfo();
			Profile pro = new Profile();
			pro.personalInfo();
			if(pDialog.isShowing()){
				pro.personalInfo();
				pDialog.dismiss();
				}
			}
			personalInfo();
			
    	}
       
    	public void selectGender(){
    		spinnerGender = (Spinner)hiddenInfo.findViewById(R.id.gender);
    		spinnerGender.setClickable(false);
    		adapter = new ArrayAdapter<String>(Profile.this,android.R.layout.simple_spinner_item,numbers);
    		spinnerGender.setAdapter(adapter);
    
    		spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		    @Override
    		    public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
    		        Egender =  spinnerGender.getSelectedItem().toString();
    		        // gen is tested as well, so a stored "M" keeps the pregnancy drawable whatever
    		        // the spinner shows.
    		        if (Egender.equals("MALE")|| gen.equals("M")){
    		        	bpreg.setBackgroundResource(R.drawable.pregnancy);}
    		           else{
    		        	   bpreg.setBackgroundResource(R.drawable.pregnancyview);		       		        	
    		           }
    		        
    		      
    		        }
    		    @Override
    		    public void onNothingSelected(AdapterView<?> arg0) {}
    		});		
    		// The gender comes first from the server value: "MALE" or "M" selects index 0, and any
    		// other value selects index 1 (FEMALE).
    		if (gen.equals("MALE")||gen.equals("M")){
    			spinnerGender.setSelection(0);
    			bpreg.setEnabled(false);	
    			}
    		else{
    			spinnerGender.setSelection(1);	
    			bpreg.setBackgroundResource(R.drawable.pregnancyview);
    			bpreg.setEnabled(true);
    			}

    		// The relationship chosen in the member dialog overrides the server gender for these
    		// six names. For any other name, the choice above stands.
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
        		// The indexes follow the order of the packages array. Any value other than BASIC
        		// or PLATINUM, including the trial package, selects index 2.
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
        		// Any value except "SINGLE" shows as MARRIED (index 1).
        		if (marital_status.equals("SINGLE"))
        			spinnerStatus.setSelection(0);	
        		else
        			spinnerStatus.setSelection(1);	
        	}
            public void selectMember(){
            
            	
         	button1 =(Button) findViewById(R.id.button1);
         	// selected is -1 until a choice is made, so the first time the dialog opens nothing is
         	// checked.
         	ad = new AlertDialog.Builder(Profile.this)
                 .setSingleChoiceItems(SelectMember, selected, new 
                 DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
            	   // which is a position in SelectMember, the array the dialog was built with.
            	   // Because the dialog is rebuilt on each load, the list stays in step with the
            	   // latest relatives.
            	   button1.setText(SelectMember[which]);
                   a = which;
                   // member is static and is the "family" value for the next request, so the new
                   // choice takes effect when Reload runs the fetch.
                   member =SelectMember[a];
                   selected = which;
                   // The dialog is dismissed before reloading, so it is not left open over the
                   // progress dialog.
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
	                    // Scrolls the list to the last choice so it is visible when the dialog
	                    // reopens.
	                    ad.getListView().setSelection(selected);

	                    ad.show();

              }
               });
             
            		
            }
    }
}
