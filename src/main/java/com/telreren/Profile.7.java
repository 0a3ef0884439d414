package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONObject;

/*This class is used to display the user profile*/

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements OnClickListener {
	public static String[] BMIbmi;
	public static String[] BMIdate;
	public static String[] BPdateVals;
	public static String[] BPdiastolicVals;
	public static String[] BPsystolicVals;
	static String alcohol;
	static String alcohol_frequency;
	static String[][] callValues;
	static String[][] chatValues;
	static String[][] emailValues;
	static String height;
	static String life_style;
	static ProgressDialog pDialog;
	static String[] report_nameVals;
	static String[] report_typeVals;
	static String smoke;
	static String smoke_frequency;
	static int test;
	static int test2;
	static int test3;
	static String[] uploaded_datetimeVals;
	static String waist_circumference;
	static String weight;
	public static String[] weightWe;
	public static String[] weightdate;

	// ************ members *************
	// for accessing data
	public static String member = "Member";
	public static String memberId=Login.MEMBER_ID;
	static int loadAsy=0;
	private String dashboardurl = "https://api.health-portal.example/mobileweb/userprofile_physical";
	private String communiUrll = "https://api.health-portal.example/mobileweb/userprofile_comuni";
	private String InvestigationUrl = "https://api.health-portal.example/mobileweb/userprofile_investigation_reports";
	
	String communi_datetime;
	String communi_mode;
	public static boolean vaccinationRefresh= false;
	public static boolean healthRefresh= false;
	public static boolean visitsRefresh= false;
	public static boolean pastRefresh= false;
	public static boolean InvestigationRefresh= false;
	public static boolean PregnancyRefresh= false;
	
	// ************* methods ************
	//Displays weight chart
	private void openChartWeight(View chartView) {
		// Build the data points from the loaded weight values
		String[] mMonth = weightdate;
		// weightWe and weightdate are filled by the same loop in HelthDashboardAsy, indexed by the
		// date array. Both arrays must have the same length, or the loop below over mMonth reads
		// past the end of income. Each weight string must parse as a double, or a
		// NumberFormatException escapes.
		double[] income = new double[weightWe.length];
		for (int i=0;i<weightWe.length;i++){
			income[i]=Double.parseDouble(weightWe[i]);
		}
		XYSeries incomeSeries = new XYSeries("Your Weight");
		// X positions are plain indices 0..n-1, and the dates appear only as text labels at those
		// indices. For 3 readings, points sit at x=0,1,2 with the axis running from -0.5 to 3.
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
		// A value of 0 turns off the numeric X labels, so only the date labels added below are
		// shown.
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
		// The Y axis is capped at 150, so a weight reading above that falls outside the chart.
		multiRenderer.setYAxisMax(150);
		multiRenderer.setXAxisMin(-0.5);
		multiRenderer.setXAxisMax(mMonth.length);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setScale(5);
		multiRenderer.setPointSize((float) 4);
		multiRenderer.setMargins(new int[] { 30, 30, 30, 30 });
		multiRenderer.setLabelsColor(Color.BLACK);
		for (int i = 0; i < mMonth.length; i++) {
			multiRenderer.addXTextLabel(i, mMonth[i]);
		}
		multiRenderer.addSeriesRenderer(incomeRenderer);
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chartWeight);
		// Clearing the container first keeps a redraw from stacking a second chart beside the old
		// one.
		chartContainer.removeAllViews();
		View mChart = ChartFactory.getLineChartView(chartView.getContext(),dataset, multiRenderer);
		chartContainer.addView(mChart);
	}
	
	
	//start vaccination async
	public void vacci(){
		new vaccinationAsy2().execute();
	}
	
	//start helth dashboard async
	public void health(){
		new HelthDashboardAsy().execute();
	}

	//start past medication async
	public void surgeories(){
		new pastmedicationAsy().execute();
	}
	
	//start pregnency async
	public void pregnancies(){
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
		super.onResume();
		// Each flag is cleared before its reload starts, so the section reloads once per request
		// even if the reload fails. Other screens set these public static flags so that this
		// activity refreshes when it returns to the foreground.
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
			Log.d("convos", member);
			try {
				URL Url = new URL(communiUrll);
				// All three loaders post the same form body: the key, memberId, and member,
				// URL-encoded as UTF-8. memberId is copied from Login.MEMBER_ID once, when the
				// class is initialised.
				String data = "key=API_KEY_PLACEHOLDER&member_id="+URLEncoder.encode(String.valueOf(memberId), "UTF-8")+"&family="+URLEncoder.encode(String.valueOf(member), "UTF-8");
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");

				connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
				// Content-Length is the byte count of the form data, which is plain ASCII after
				// URL-encoding, so it matches the bytes written.
				connection.setRequestProperty("Content-Length",String.valueOf(databyte.length));
				connection.setRequestProperty("Accept","application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				OutputStream outputStream1 = connection.getOutputStream();
				outputStream1.write(databyte);
				int responseCode = connection.getResponseCode();
				// Any status other than 200 is silently ignored, and the previously loaded static
				// data stays as it was.
				if(responseCode == HttpURLConnection.HTTP_OK){
					InputStream in = new BufferedInputStream(connection.getInputStream());
					BufferedReader reader =new BufferedReader(new InputStreamReader(in));
					// Only the first line of the body is read, so the server must send the whole
					// JSON object on a single line. If the stream is empty, readLine returns null,
					// and the Log.d call above the null check throws. That exception is caught, so
					// the toast below is never reached.
					json=reader.readLine();
					Log.d("conValues", json);
					if (json!=null) {
						JSONObject jObj = new JSONObject(json);
						//load last communication information
						JSONObject jObjComm = jObj.getJSONObject("last_communi_info");
						communi_datetime = jObjComm.getString("datetime");
						communi_mode = jObjComm.getString("mode");
						// optBoolean returns its default of true when the key is missing and also
						// when the value is an array, so the array branch runs unless the server
						// sends a literal false. A missing key still reaches getJSONArray, which
						// throws and ends all parsing for this response.
						if(jObj.optBoolean("chathistory", true)){
							JSONArray jArraychathistory = jObj.getJSONArray("chathistory");
							// Each chat entry arrives as a JSON array string in the form [sender,
							// message, id]. It is parsed again into columns 0, 1 and 2.
							chatValues=new String[jArraychathistory.length()][3];
							for (int j = 0;j<jArraychathistory.length();j++){
								String chatVals=jArraychathistory.getString(j);
								JSONArray jArrayMsg = new JSONArray(chatVals);
								String sender=jArrayMsg.getString(0);
								String message=jArrayMsg.getString(1);
								String msgId=jArrayMsg.getString(2);
								chatValues[j][0]=sender;
								chatValues[j][1]=message;
								chatValues[j][2]=msgId;
								test=jArraychathistory.length();
							}
						}
						if(jObj.optBoolean("emailhistory", true)){
							JSONArray emailData = jObj.getJSONArray("emailhistory");
							// Each email entry is stored as subject, date and request id. The
							// column order here differs from the JSON key order.
							emailValues = new String[emailData.length()][3];
							test2=emailData.length();
							for(int x = 0;x<emailData.length();x++){
								JSONObject e = emailData.getJSONObject(x);
								//initialize variables
								String subject=e.getString("subject");
								String id=e.getString("request_id");
								String date=e.getString("request_date");
								emailValues[x][0]=subject;
								emailValues[x][1]=date;
								emailValues[x][2]=id;
								test2=emailData.length();
							}	
						}
						if(jObj.optBoolean("callhistory", true)){
							JSONArray jArraychathistory1 = jObj.getJSONArray("callhistory");
							// Each call entry is a JSON array string in the form [doctor, message,
							// date].
							callValues=new String[jArraychathistory1.length()][3];
							for (int m = 0;m<jArraychathistory1.length();m++){
								String callVals=jArraychathistory1.getString(m);
								JSONArray jArrayMsg1 = new JSONArray(callVals);
								String doctor=jArrayMsg1.getString(0);
								String messge=jArrayMsg1.getString(1);
								String date=jArrayMsg1.getString(2);
								callValues[m][0]=doctor;
								callValues[m][1]=messge;
								callValues[m][2]=date;
								test3=jArraychathistory1.length();
							}
						}
					} else {
						Log.e("JSON Data", "Didn't receive any data from server!");
						// This runs on the background thread. A Toast shown here can fail because
						// the thread has no Looper, and the catch block below swallows that error.
						Toast.makeText(getApplicationContext(),"Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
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
			// Eight loader tasks share the counter loadAsy, and the progress dialog is dismissed
			// only when the count reaches exactly 8. The counter is never reset here, so a later
			// reload pushes it past 8 and this check never fires again.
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
				String data = "key=API_KEY_PLACEHOLDER&member_id="+URLEncoder.encode(String.valueOf(memberId), "UTF-8")+"&family="+URLEncoder.encode(String.valueOf(member), "UTF-8");
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");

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
					Log.d("health", json);
					if (json!=null) {
						JSONObject jObj = new JSONObject(json);
						//load bmi values to an array
						if(jObj.optBoolean("bmivalues", true)){
							// The value passed to optBoolean is the default, so it is returned
							// only when the key is absent. A present object or array value is not
							// a boolean and also yields true, so this branch runs in both cases.
							// Only a literal false from the server skips this section.
							if(jObj.optBoolean("bmivalues", true)){
								JSONObject jObjBMI = jObj.getJSONObject("bmivalues");
								JSONArray jArrayBMIdate = jObjBMI.getJSONArray("date");
								JSONArray jArrayBMIbmi = jObjBMI.getJSONArray("bmi");
								BMIdate = new String[jArrayBMIdate.length()];
								BMIbmi = new String[jArrayBMIbmi.length()];
								// This loop is bounded by the date array, so the bmi array must be
								// at least as long as the date array. Unlike the BP block, the
								// static arrays are replaced before filling, so an exception here
								// leaves them partly filled.
								for(int j=0;j<jArrayBMIdate.length();j++){
									BMIdate[j]=jArrayBMIdate.getString(j);
									BMIbmi[j]=jArrayBMIbmi.getString(j);
								}				
							}
						}
						
						//load weight  values to an array
						if(jObj.optBoolean("weightvalues", true)){
							if(jObj.optBoolean("weightvalues", true)){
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
								String[] BPsystolic = new String[jArrayBPsystolic.length()];
								String[] BPdiastolic = new String[jArrayBPdiastolic.length()];
								String[] BPdate = new String[jArrayBPdate.length()];
								// The loop is bounded by the date array length. A shorter systolic
								// or diastolic array throws, and a longer one is truncated.
								for(int j=0;j<jArrayBPdate.length();j++){
									BPsystolic[j]=jArrayBPsystolic.getString(j);
									BPdiastolic[j]=jArrayBPdiastolic.getString(j);
									BPdate[j]=jArrayBPdate.getString(j);
								}				
								// Results are built in local arrays and assigned to the statics
								// together, so a parse failure earlier in this block leaves the
								// previous BP arrays intact.
								BPsystolicVals= BPsystolic;
								BPdiastolicVals= BPdiastolic;
								BPdateVals= BPdate;
							}
						}
						if(jObj.optBoolean("basic_figures", true)){
							JSONArray jArrayBasicFigures = jObj.getJSONArray("basic_figures");
							int figure_length=jArrayBasicFigures.length();
							// basic_figures is read by position. Element 0 holds lifestyle fields,
							// element 1 holds weight and height, and element 2 holds waist
							// circumference. With a length of 2, the first two blocks run and
							// waist_circumference keeps its previous value. A length of 0 or above
							// 3 leaves every field unchanged.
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
						Toast.makeText(getApplicationContext(),"Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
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
				URL Url = new URL(InvestigationUrl);
				String data = "key=API_KEY_PLACEHOLDER&member_id="+URLEncoder.encode(String.valueOf(memberId), "UTF-8")+"&family="+URLEncoder.encode(String.valueOf(member), "UTF-8");
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");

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
					Log.d("reports", json);
					if (json!=null) {
						JSONObject jsonRootObject = new JSONObject(json);
						if(jsonRootObject.optBoolean("reports", true)){
							// optJSONArray returns null when "reports" is absent or not an array.
							// In that case jsonArray.length() throws, and the exception is caught
							// below, leaving the old report arrays in place.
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
							// The three report arrays are swapped in together after a complete
							// parse, and each report index lines up across them. optString returns
							// an empty string for a missing field, so a report with absent fields
							// still keeps its slot.
							report_nameVals=temp_report_name;
							uploaded_datetimeVals=temp_uploaded_datetime;
							report_typeVals=temp_report_type;
							Log.e("JSON Data", "Didn't receive any data from server!");	

						}	
					} else {
						Log.e("JSON Data", "Didn't receive any data from server!");
						Toast.makeText(getApplicationContext(),"Didn't receive any data from server!",Toast.LENGTH_SHORT).show();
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
	 
}
