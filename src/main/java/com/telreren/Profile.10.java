package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "SimpleDateFormat" })
public class Profile extends Activity implements View.OnClickListener{

	//Basic Details Var
	String Egender,Estatus;
	String name;
	static String Ename,Eaddress,Emobile;
	static String  birthday_year, birthday_month, birthday_date;
	static ProgressDialog pDialog;
	// This value is sent as the "family" parameter in every request below.
	public static String member="Member";	
	private String editUrl = "https://www.healthportal.example/mobileweb/userprofile_edit";
	
	// Vaccinations Var
	static String[] vDateVals,vTypeVals, vRemarkVals;
	private String vaccinationUrll="https://www.healthportal.example/mobileweb/userprofile_vaccinations";
	
	//Pregnancy variables
	public static String update_area="",up_planing_status="",up_edd="",up_lmp="",
			             up_pregnancy_status="",up_planing_method="";
	// This is copied once, when the class is initialised. A later change to Login.MEMBER_ID is not
	// seen here.
	public static String memberId = Login.MEMBER_ID;
	
	//Medication Variables
	static String[] health_history_idVals, illnessVals,sinceVals, moreinfoVals;
	static String[] medication_id ,drug_name ,drug_dosage, since_when_date, prescription_img;
	private String medicationUrll="https://www.healthportal.example/mobileweb/userprofile_medications";
	
	// PastMedication
	private String pastmedicationUrll = "https://www.healthportal.example/mobileweb/userprofile_surgery_allergies";
	static String[] surgeId ,surgeDate , Surgery, image;
	static String[] hospitalizations_id_vals, hospitalizations_date_vals, hospitalizations_vals, hospitalizations_diagnosis_card_image_vals;
	static String[] allergies_id_vals, allergies_date_vals, allergies_vals, allergies_diagnosis_card_image_vals;
	
	// number of finished loading tasks; the dialog closes after the eighth
	static int loadAsy=0;
	

	
	
	
		/*************************************M E D I C A T I O N   R E Q U E S T**************************************/
	
		private class ProfileMedicationAsy extends AsyncTask<String, Void, Void> {
			
			String json;
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	URL Url = new URL(medicationUrll);
				    	// These values are appended without URL encoding, so they must not contain
				    	// '&', '=' or spaces.
				    	String data = "key=YOUR_API_KEY";
				        data += "&" + "member_id=" + memberId;
				        data += "&" + "family=" + member;
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	// Content-Length counts bytes in the platform default charset, matching
				    	// the bytes written below.
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
				    	
				    	// Only status 200 is parsed. Any other code leaves the static arrays as
				    	// they were and still counts toward loadAsy.
				    	if (connection.getResponseCode() == 200)   {
					       
					       	InputStream content = new BufferedInputStream( connection.getInputStream() );
					       	BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		// Only the first line of the body is read, so the server's JSON
					       		// must arrive on a single line.
					       		json = reader.readLine();
					       		
					       		Log.d("Medication", json);
					       			if(json!=null){
					       	       JSONObject jObj = new JSONObject(json);
					       	       
					       	       // Get Health History
					       	       JSONArray jArrayIllness = jObj.getJSONArray("illness");
					       	    // The static arrays are replaced before they are filled. If
					       	    // getString throws on a missing field, readers see arrays that are
					       	    // partly filled with null entries.
					       	    health_history_idVals = new String[jArrayIllness.length()];
					       	    	illnessVals= new String[jArrayIllness.length()];
					       	    	sinceVals = new String[jArrayIllness.length()];
					       	    	moreinfoVals = new String[jArrayIllness.length()];
					       	        // getString throws when a field is absent, unlike the
					       	        // optString used by the other loaders, so a single incomplete
					       	        // record ends the whole medication load.
					       	        for (int j = 0; j < jArrayIllness.length(); j++) {
					       	            JSONObject jObjIll = jArrayIllness.getJSONObject(j); 
					       	         health_history_idVals[j] = jObjIll.getString("health_history_id");
					       	        illnessVals[j] = jObjIll.getString("illness");
					       	        	    sinceVals[j] = jObjIll.getString("since");
					       	        	 moreinfoVals[j] = jObjIll.getString("moreinfo");
					       	        }	
					       	        
					       	        // Get Medications Section
					       	        JSONArray jArrayMedications = jObj.getJSONArray("medications");
					       	      // The medication arrays are parallel: index j in each one
					       	      // describes the same medication.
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
					       			Toast.makeText(getApplicationContext(),
					  					      "Didn't receive any data from server!",
					  					      Toast.LENGTH_SHORT).show();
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
				loadAsy++;
				// loadAsy counts finished loading tasks across all instances, so the dialog closes
				// only when the eighth finishes. onPostExecute runs on the main thread, so the
				// increments never interleave. Nothing here resets the count, so a later round of
				// loads never meets the exact value 8 again.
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
			boolean validation = false;
			
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	URL Url = new URL(editUrl);
				    	
				    	// basics
				    	String data = "key=" + URLEncoder.encode("YOUR_API_KEY", "UTF-8");
				    	// Each value goes through String.valueOf before encoding, so a null field
				    	// is sent as the text "null" instead of throwing.
				    	data += "&" + "member_id=" + URLEncoder.encode(String.valueOf(memberId), "UTF-8");
				    	// The family value is sent lowercased here, while the pregnancy update
				    	// sends it as stored.
				    	data += "&" + "family=" + URLEncoder.encode(member.toLowerCase(), "UTF-8");
				    	
				    	// bd 
				    	data += "&" + "name=" + URLEncoder.encode(String.valueOf(Ename), "UTF-8");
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
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
	
				    	// Only 200 counts as success, so validation stays false on any other
				    	// status and the failure toast is shown.
				    	if (connection.getResponseCode() == 200)   {					    	
				       	  InputStream content = new BufferedInputStream( connection.getInputStream() );
				       	  BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				       		  json = reader.readLine();
				       		  Log.e("JSON Data", json);
				       		if(json!=null){
					    		try {

					    	       
					    			JSONObject jsonObject;
									jsonObject = new JSONObject(json);
								 
								      if (jsonObject != null) {
								    	  // getBoolean throws when "validation" is missing. The
								    	  // catch then leaves validation false and the error path
								    	  // runs.
								    	  validation = jsonObject.getBoolean("validation");							    	  
								      }	
								      }
									catch (JSONException e1) {
										e1.printStackTrace();
									}
				       		}else{
								Log.e("JSON Data", "Didn't receive any data from server!");
								
								Toast.makeText(getApplicationContext(),
								     "Didn't receive any data from server!",
								     Toast.LENGTH_SHORT).show();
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
				
				// validation is true only after a 200 response whose JSON carries validation true.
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

                // pDialog is static and shared, and the loading tasks dismiss whatever dialog was
                // stored last. This task replaces it before any network work starts.
                pDialog = new ProgressDialog(Profile.this);
                pDialog.setMessage("Loading...");
                // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
                pDialog.setCancelable(false);
                pDialog.show();
            }
			
			@Override
			protected Void doInBackground(String... arg) {
			     try {
			    	 
				    	URL Url = new URL("https://www.healthportal.example/mobileweb/updateSectionPregnancy");
				    	
				    	
				    	String data = "key=" + URLEncoder.encode("YOUR_API_KEY", "UTF-8");
				    		    	// basics
								data += "&" + "member_id=" + URLEncoder.encode(String.valueOf(memberId), "UTF-8");
								data += "&" + "family=" + URLEncoder.encode(String.valueOf(member), "UTF-8");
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
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
									
				    	connection.getResponseCode();
				    	
				    	// getResponseCode returns the stored status after the first call, so
				    	// testing it again does not repeat the request. Both 200 and 201 are
				    	// accepted here.
				    	if (connection.getResponseCode() == 200 || connection.getResponseCode() == 201)   {
					       	
					       		InputStream content = new BufferedInputStream( connection.getInputStream() );
					       		BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		json = reader.readLine();
					       		
					       		Log.e("preg data", json);
					       		if(json!=null){
						    		try 
						    		{
										JSONObject jsonObject;
										jsonObject = new JSONObject(json);
										if (jsonObject != null) {
									    	  // A missing or non-boolean "validation" is caught
									    	  // below and treated as failure.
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
				
				if(validation)
				{
					Profile pro = new Profile();
					pro.pregnancies();
					
					Intent ii=new Intent(getApplicationContext(),Success.class);
					startActivity(ii);
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Error Registration",
							Toast.LENGTH_SHORT).show();
				}
				
				// The dialog is dismissed on both the success and failure paths.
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
			    	 
				    	URL Url = new URL(vaccinationUrll);
				    	String data = "key=YOUR_API_KEY";
				        data += "&" + "member_id=" + memberId;
				        data += "&" + "family=" + member;
				        data += "&" + "view_more=true";
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
				    	
				    	if (connection.getResponseCode() == 200)   {
					       	
					       	InputStream content = new BufferedInputStream( connection.getInputStream() );
					       	BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		json = reader.readLine();
					       		
					       		Log.d("vaccination", json);
					       		if(json!=null){
				       	       JSONObject jsonRootObject = new JSONObject(json);
				       	       
				       	       // With the fallback of true, the list is read whenever
				       	       // "myvaccition" is an array or is absent. Only a literal false
				       	       // value (or the string "false") takes the no-data branch.
				       	       boolean gotVaccinations = jsonRootObject.optBoolean("myvaccition", true);
				       	       
				       	       if (gotVaccinations) {
				       	    	// optJSONArray returns null when the key is missing or is not an
				       	    	// array. Then length() throws, the outer catch handles it, and the
				       	    	// previous static arrays are kept.
				       	    	JSONArray jsonArray = jsonRootObject.optJSONArray("myvaccition");
					       	    
				       	        // The values go into local arrays first and are published only
				       	        // after the loop completes. A failure partway through therefore
				       	        // leaves the earlier vaccination data untouched.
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
				       	        // These three arrays are always assigned together, so equal
				       	        // indexes describe the same vaccination.
				       	        vDateVals = date;
				       	        vTypeVals = type;
				       	        vRemarkVals = remark;
				       	        Log.e("JSON Data", "Didn't receive any data from server!");
				       	         
				       	       }
				       	       else{
				       					Log.e("JSON Data", "Didn't receive any data from server!");
				       					
				       					Toast.makeText(getApplicationContext(),
				       						     "Didn't receive any data from server!",
				       						     Toast.LENGTH_SHORT).show();
					    		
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
			    	 
				    	URL Url = new URL(pastmedicationUrll);
				    	String data = "key=YOUR_API_KEY";
				        data += "&" + "member_id=" + memberId;
				        data += "&" + "family=" + member;
				       
				        byte[] databyte = data.getBytes() ;
				    	
				    	
				    	HttpURLConnection connection = (HttpURLConnection) Url.openConnection();  
				    		    
				    	connection.setRequestMethod("POST"); 
				    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				    	connection.setRequestProperty("Content-Length",Integer.toString( databyte.length  ));
				    	connection.setRequestProperty("Accept", "application/json, text/plain, */*"); 
				    	connection.setRequestProperty("Connection", "keep-alive");
				    	connection.getOutputStream().write(databyte);  
				    	
				    	if (connection.getResponseCode() == 200)   {

					       	InputStream content = new BufferedInputStream( connection.getInputStream() );
					       	BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					       		json = reader.readLine();
					       		Log.d("past", json);
					       		if(json!=null){
				       	       JSONObject jsonRootObject = new JSONObject(json);
				       	       // surgery
				       	       JSONArray jsonArray = jsonRootObject.optJSONArray("surgery");
					       	    
				       	        // Sized from the server list, so an empty "surgery" array gives
				       	        // zero-length arrays rather than null. A missing key makes
				       	        // length() throw and skips the hospitalization and allergy
				       	        // sections too.
				       	        String[] date = new String[jsonArray.length()];
				       	        String[] name = new String[jsonArray.length()];
				       	        String[] illness= new String[jsonArray.length()];
				                String[] prescription= new String[jsonArray.length()];
				                for(int x=0;x<jsonArray.length();x++)
				       	        {
				       	        	JSONObject jsonObject = jsonArray.getJSONObject(x);
				       	        	String surgeries_id = jsonObject.optString("surgeries_id").toString();
				       	        	String surgery_date = jsonObject.optString("surgery_date").toString();
				        	        String surgery = jsonObject.optString("surgery").toString(); 
				        	        String surgery_diagnosis_card_image = jsonObject.optString("surgery_diagnosis_card_image").toString(); 
				        	        // The local names are offset from their content: "date" holds
				        	        // the id and "name" holds the date. The assignments below put
				        	        // each one into the matching static field, so keep both sides
				        	        // in step.
				        	        date[x]= surgeries_id;
				        	        name[x]= surgery_date;
				        	        illness[x]=surgery;
				        	        prescription[x]=surgery_diagnosis_card_image;
				       	        }
				       	        // Publishing happens per section. If a later section fails,
				       	        // surgery data is already replaced while hospitalizations and
				       	        // allergies keep their old values.
				       	        surgeId = date;
				       	        surgeDate = name;
				       	        Surgery = illness;
				       	     image = prescription;
				       	     
				       	     
				       	     
				       	     // Reading stops here with an exception if "hospitalizations" is
				       	     // missing, which leaves the allergy arrays as they were.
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
				        	        String surgery_diagnosis_card_imagee = jsonObject.optString("hospitalizations_diagnosis_card_image").toString(); 
				        	       
				        	        hospitalizations_id_temp[x]= hospitalizations_id;
				        	        hospitalizations_date_temp[x]= hospitalizations_date;
				        	        hospitalizations_temp[x]=hospitalizations;
				        	        hospitalizations_diagnosis_card_image_temp[x]=surgery_diagnosis_card_imagee;
				       	        
				        	        Log.e("JSON Data", "Didn't receive any data from server!");
				       				
				       	        }
			                
			                 // The four hospitalization arrays share one index space and are
			                 // replaced together once the loop succeeds.
			                 hospitalizations_id_vals = hospitalizations_id_temp;
			                 hospitalizations_date_vals = hospitalizations_date_temp;
			                 hospitalizations_vals = hospitalizations_temp;
			                 hospitalizations_diagnosis_card_image_vals = hospitalizations_diagnosis_card_image_temp;
			       	        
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
			                
			                 // The same rule applies to the allergy arrays: they are replaced as a
			                 // set, each index describing one allergy.
			                 allergies_id_vals = allergies_id_temp;
			                 allergies_date_vals = allergies_date_temp;
			                 allergies_vals = allergies_temp;
			                 allergies_diagnosis_card_image_vals = allergies_diagnosis_card_image_temp;
			       	     
					}else{
					Log.e("JSON Data", "Didn't receive any data from server!");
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
				loadAsy++;
				if(loadAsy == 8){
					if(pDialog.isShowing()){
						pDialog.dismiss(); 
					}
					
				}
				}
		}
}
