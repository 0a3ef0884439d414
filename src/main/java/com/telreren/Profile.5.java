package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.graph.Allergy;
import com.graph.Hospitalization;
import com.graph.PastMedi;
import com.graph.VisitsPop;
import com.graph.child_birth;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements View.OnClickListener {
	
	LinearLayout profileContent;
	View hiddenInfo;
	int currentLayout;
	
	//tables
	TableLayout table_layoutMyvisits;
	TableLayout table_layoutpastMedication;
	TableLayout table_layoutPregnancy;
	TableLayout table_layoutCurrentIllness;
	TableLayout table_layoutCurrentMedication;
	TableLayout table_layout_hospitalizations;
	TableLayout table_layout_allergies;
	
	//My visits data
	static String[] dateVals;
	static String[] nameVals;
	static String[] illnessValues;
	static String[] prescriptionVals;
	
	//SurgeryValues
	static String[] surgeDate;
	static String[] Surgery;
	static String[] image;
	static String[] pregnancy_vals;
	static String[] date_of_birth_vals;
	static String[] mode_of_delivery_vals;
	static String[] hospital_vals;
	static String[] vog_vals;
	static String[] remarks_vals;
	
	//hospitalizations values
	static String[] hospitalizations_date_vals;
	static String[] hospitalizations_vals;
	static String[] hospitalizations_diagnosis_card_image_vals;
	
	//allergies values
	static String[] allergies_date_vals;
	static String[] allergies_vals;
	static String[] allergies_diagnosis_card_image_vals;
	
	//Current Medication Values
	static String[] illnessVals;
	static String[] sinceVals;
	static String[] moreinfoVals;
	static String[] drug_name;
	static String[] drug_dosage;
	static String[] since_when_date;
	static String[] prescription_img;
	
	//Planning Data
	Button btnPlanning;
	LinearLayout LayoutPregnant ;LinearLayout LayoutPlanning;
	/**
	 * -1 tells the single-choice dialog that no item is checked at first.
	 */
	int selected = -1; // no selection
	int a;
	AlertDialog ad;
	public static String edd="";
	public static String lmp="";
	public static String pregnent="";
	public static String update_area="";
	public static String up_planing_status="";
	public static String up_edd="";
	public static String up_lmp="";
	public static String up_pregnancy_status="";
	public static String up_planing_method="";
	public static String family_planing="";
	/**
	 * The order here fixes the dialog indexes 0 to 5 that the chooser maps to stored values.
	 */
	static String[] planningValues =  {
			"Loop",
			"Pills",
			"Injections",
			"Barrier",
			"Abstinence",
			"Other"
		};
	
	/**
	 * These flags are static so the popup activities and this screen share them. They are set
	 * before each popup starts.
	 */
	public static boolean visitsRefresh=false;
	public static boolean pastRefresh=false;
	public static boolean PregnancyRefresh=false;
	
	EditText etExpectDate, etLastDate;
	Calendar myCalendar = Calendar.getInstance();
	private void My_Visits() {
		// The view shown in the content area is removed before its replacement is looked up. Once
		// it is removed, the lookup below returns null, so a fresh layout is inflated and its
		// table is built each time a section is opened.
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.myvisitsinfolayout);
		// currentLayout and hiddenInfo change only inside this branch. The button lookup that
		// follows reads hiddenInfo, so it depends on this branch having run.
		if(hiddenLayout == null) {
			currentLayout = R.id.myvisitsinfolayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.myvisits, myLayout, false);
			myLayout.addView(hiddenInfo);
			table_layoutMyvisits = (TableLayout)hiddenInfo.findViewById(R.id.tableMyvisits);
			// The four arrays are expected to match in length, one visit per index.
			BuildTableMyvisits(dateVals, nameVals, illnessValues, prescriptionVals);
		}
		
		Button bbb=(Button)hiddenInfo.findViewById(R.id.btnConVis);
		bbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
			// The flag is set before the popup starts so that this screen can tell, once the popup
			// closes, that its visit data may need reloading.
			visitsRefresh=true;
				Intent ii=new Intent (hiddenInfo.getContext(),VisitsPop.class);
				startActivity(ii);
				
			}});
		
	}
	
	private void pastMedication() {
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.pastmedicationsinfolayout);
		if(hiddenLayout == null) {
			currentLayout = R.id.pastmedicationsinfolayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.pastmedicatons, myLayout, false);
			myLayout.addView(hiddenInfo);
			table_layoutpastMedication = (TableLayout)hiddenInfo.findViewById(R.id.tablePastMedical);
			// The three tables on this screen are filled from separate groups of static arrays.
			// Those arrays must be set before the section opens, or the tables come up empty or
			// stale.
			BuildTablepastMedications(surgeDate, Surgery,image);
			
			table_layout_hospitalizations = (TableLayout)hiddenInfo.findViewById(R.id.tableHospitalization);
			BuildTableHospitalizations(hospitalizations_date_vals,hospitalizations_vals,hospitalizations_diagnosis_card_image_vals);
			
			table_layout_allergies = (TableLayout)hiddenInfo.findViewById(R.id.tableAllergis);
			BuildTableAllergies(allergies_date_vals, allergies_vals, allergies_diagnosis_card_image_vals);
			
		}
		
		
		Button bbb=(Button)hiddenInfo.findViewById(R.id.btnPastPopup);
		bbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// All three popups on this screen set the same pastRefresh flag. A later refresh
				// cannot tell which of them changed the data.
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
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.preglayout);
		if(hiddenLayout == null) {
			currentLayout = R.id.preglayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.pregnency, myLayout, false);
			// The table is looked up before the view is attached here. This works because
			// findViewById on hiddenInfo searches its own subtree.
			table_layoutPregnancy = (TableLayout)hiddenInfo.findViewById(R.id.tablePregnancy);
			myLayout.addView(hiddenInfo);
			BuildTablePregnancy(pregnancy_vals,date_of_birth_vals,mode_of_delivery_vals,hospital_vals,vog_vals,remarks_vals);
			
		}
		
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
		
		
		// The literal text "null" is treated as an empty date. It can arrive as a string from
		// stored or received data, so a missing value shows as a blank field instead of the word.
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
		
		// Only "none", "n" and "no" count as not pregnant. Any other value, including an empty
		// string, checks Yes and shows the pregnancy fields.
		if(pregnent.equals("none") || pregnent.equals("n") || pregnent.equals("no")){
			pregnancyNo.setChecked(true);
			 LayoutPregnant.setVisibility(View.GONE);
			 // up_pregnancy_status uses "y" and "n", while up_planing_status below uses "yes" and
			 // "no". Anything that reads these must expect each form as written.
			 up_pregnancy_status="n";
		}else{
			pregnancyYes.setChecked(true);
			 LayoutPregnant.setVisibility(View.VISIBLE);
			 up_pregnancy_status="y";
		}
		
		if(family_planing.equals("none") || family_planing.equals("n") || family_planing.equals("no")){
			pregnancyplanNo.setChecked(true);
			 LayoutPlanning.setVisibility(View.GONE);
			 up_planing_status="no";
		}else{
			pregnancyplanYes.setChecked(true);
			LayoutPlanning.setVisibility(View.VISIBLE);
			up_planing_status="yes";
		}
		
		
		etExpectDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both pickers open at the date held in the shared myCalendar, not at the date
				// already typed in the field. The chosen date is handled by the dd and ddd
				// listeners.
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
		
	
		Button bbb=(Button)hiddenInfo.findViewById(R.id.btnPregSave);
		bbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				// update_area tells RegPregnancy which part to save. Both save buttons use the
				// same task and differ only in this value, so it must be set before execute().
				update_area="pregnancy";
				
				// The dates are read from the fields at click time, so any edits made after the
				// picker closed are included.
				up_lmp=etLastDate.getText().toString();
				up_edd=etExpectDate.getText().toString();
				
								new RegPregnancy().execute();
				
			}});
		
		
		Button bbbb=(Button)hiddenInfo.findViewById(R.id.btnPlanningSave);
		
		bbbb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				// Saving the plan sends no date fields of its own. The task reads whatever the
				// static up_ values hold at that moment.
				update_area="planing";
				new RegPregnancy().execute();
				
			}});
		
		
		
		
		// This button is looked up on the activity, not on hiddenInfo like the other controls. It
		// must be reachable from the activity's view tree.
		btnPlanning=(Button)findViewById(R.id.btnSelectmethod);
		// The substring calls below need at least one character. The empty-string check comes
		// first, so they never run on "".
		if(up_planing_method.equals("") || up_planing_method.equals(null)){
			btnPlanning.setText("   Select Method");
		
		}else{
			// The stored method is lowercase. Its first letter is raised for display: "pills"
			// shows as "   Pills". The three leading spaces match the other labels on this button.
			btnPlanning.setText("   "+up_planing_method.substring(0, 1).toUpperCase() + up_planing_method.substring(1));
		}
		
		ad=new AlertDialog.Builder(this)
        .setSingleChoiceItems(planningValues, selected, new DialogInterface.OnClickListener() {
             
            public void onClick(DialogInterface dialog, int which) {
            btnPlanning.setText("   "+planningValues[which]);
            a=which;
        		// Each index maps to the lowercase form of planningValues at that same index. If
        		// planningValues is reordered or grown, these branches must change with it, or the
        		// shown text and the saved value will differ.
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
            // selected keeps the last choice, so the dialog reopens with that item marked.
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
				// The list is scrolled to the stored choice before showing. At the start selected
				// is -1, which means no item is chosen.
				ad.getListView().setSelection(selected);
				ad.show();
				
			}

			});
		
		
	}
	
	private void BuildTablePregnancy(String[] date, String[] systolic, String[] diastolic, String[] prescription, String[] preg1, String[] preg2) {
		
		// The method returns early only when the first four arrays are all null. date.length is
		// read right after this check.
		if(date==null && systolic==null && diastolic==null && prescription==null)
			return;
		// The pass with i equal to -1 writes no cells, so it only adds six empty rows ahead of the
		// entries; data rows start at i equal to 0. Every array must be at least as long as date,
		// because each is read at index i.
		for (int i=-1;i<date.length;i++) {
			// Each entry becomes six two-cell rows, label then value, in a fixed order: pregnancy,
			// date of birth, delivery, hospital, VOG, remarks. Three entries give 3 × 6 = 18 data
			// rows.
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
						tv.setText(date[i]);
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
						tv.setText(systolic[i]);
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
						tv.setText(diastolic[i]);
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
						tv.setText(prescription[i]);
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
						tv.setText(preg1[i]);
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
						tv.setText(preg2[i]);
						row.addView(tv);
					}
				}
					table_layoutPregnancy.addView(row);	
					}					
		// This row is set up once per entry but is never added to the table; only rowLine is.
		TableRow row = new TableRow(this);
		row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				// The separator row of two line-styled empty cells is added only after real
				// entries, never after the leading pass at -1.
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
		
		// currentLayout must still name a view in the tree here. If findViewById returns null,
		// getParent throws.
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup)myView.getParent();
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.currentmedicationinfolayout);
		if(hiddenLayout == null) {
			currentLayout = R.id.currentmedicationinfolayout;// set new layout id, if not present
			LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.currentmedication, myLayout, false);
			myLayout.addView(hiddenInfo);
			table_layoutCurrentIllness = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutCurrentIllness);
			BuildTableCurrentIllness(illnessVals, sinceVals, moreinfoVals);
			// Illness and medication tables are built from separate groups of static arrays. Each
			// group must have matching lengths.
			table_layoutCurrentMedication = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutCurrentMedication);
			BuildTableCurrentMedication(drug_name, drug_dosage, since_when_date, prescription_img);
		}		
		
	}
}
