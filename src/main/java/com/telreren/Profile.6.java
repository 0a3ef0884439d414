package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import java.util.StringTokenizer;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@SuppressLint("SimpleDateFormat") public class Profile extends Activity implements View.OnClickListener {

	public static String memberId = Login.MEMBER_ID, member = "Member";

	EditText etname, etdob, etaddress, etexpiry, etemail, etage, etmobile,
			etusername, etmemberno;

	static String gen;

	Spinner spinnerGender, spinnerPackage, spinnerStatus;
	static String marital_status, pack, expirydate;

	Button btnview;

	static String age;

	static String email;

	Button bpreg;

	LinearLayout profileContent, mainlayout;

	String Egender, Estatus;

	static String username;

	TextView tvmobile, tvusernam, tvage, tvdob, tvgender, tvaddress, tvsatatus,
			personalinfo, tvprofile;

	boolean visibility = false;

	String name;

	int currentLayout;

	View hiddenInfo;

	String[] numbers = new String[] { "MALE", "FEMALE" };
	String[] packages = new String[] { "BASIC", "PLATINUM", "FREE (TRIAL)" };
	ArrayAdapter<String> adapter;

	String[] status = new String[] { "SINGLE", "MARRIED" };

	TableLayout chatDetail, emailDetail, callDetail;

	static String[][] chatValues, emailValues, callValues;

	/**
	 * Swaps the shown content for the conversation tables. currentLayout must hold the id of a
	 * view that is attached at call time, since its parent is looked up before anything else.
	 */
	public void Convos() {
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup) myView.getParent();
		// remove the currently shown view from its parent
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.convosinfolayout);
		// The tables are built only when the conversation layout is not already in the hierarchy,
		// so a repeat call only removes the current view.
		if (hiddenLayout == null) {
			currentLayout = R.id.convosinfolayout;
			LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.convos,
					myLayout, false);
			myLayout.addView(hiddenInfo);

			chatDetail = (TableLayout) hiddenInfo
					.findViewById(R.id.chatLayout);
			// chatValues, emailValues and callValues are static and must be filled before this
			// runs, because each table is built from them here.
			setChatDetails(chatValues);

			emailDetail = (TableLayout) hiddenInfo
					.findViewById(R.id.emailLayout);
			setEmailDetails(emailValues);

			callDetail = (TableLayout) hiddenInfo
					.findViewById(R.id.callLayout);
			setCallDetails(callValues);

		}

	}

	/**
	 * Swaps the shown content for the personal details form and fills it from the static profile
	 * fields.
	 */
	private void personalInfo() {
		// When visibility is set, the main layout is hidden before the swap.
		if (visibility == true) {
			mainlayout.setVisibility(View.GONE);
		}
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup) myView.getParent();
		// remove the currently shown view from its parent
		parent.removeView(myView);
		LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.personalinfolayout);
		if (hiddenLayout == null) {
			currentLayout = R.id.personalinfolayout;
			LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);
			hiddenInfo = getLayoutInflater().inflate(R.layout.personalinfo,
					myLayout, false);
			// The view must be added to the activity before the lookups below, because the
			// TextViews and the button are found through the activity's findViewById rather than
			// through hiddenInfo.
			myLayout.addView(hiddenInfo);

			 tvmobile=(TextView)findViewById(R.id.tvmobile);
			 tvusernam=(TextView)findViewById(R.id.tvusernam);
			 tvage=(TextView)findViewById(R.id.tvage);
			 tvdob=(TextView)findViewById(R.id.tvdob);
			 tvgender=(TextView)findViewById(R.id.tvgender);
			 tvaddress=(TextView)findViewById(R.id.tvaddress);
			 tvsatatus=(TextView)findViewById(R.id.tvsatatus);
			 btnview=(Button)findViewById(R.id.view);
			 tvprofile=(TextView)findViewById(R.id.tvprofile);
			btnview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// etmobile, etage, etdob, etaddress, etusername and both spinners are assigned
					// further down in this method, so this handler relies on the whole method
					// having finished before a click.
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


			// dateConvert needs dob set. selectGender needs gen and bpreg set. selectPackage needs
			// pack set. selectStatus needs marital_status set.
			dateConvert();
			selectGender();
			selectPackage();
			selectStatus();

			PersonalInfoAsy p = new PersonalInfoAsy();
			p.selectMember();
		}
	}

	/**
	 * flag is set the first time, and makeUnEditable never clears it, so after the first call
	 * later calls change nothing.
	 */
	protected void makeEditable() {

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

	/**
	 * Locks the same fields that makeEditable opens. The member number, username, age and email
	 * fields stay disabled in both states.
	 */
	protected void makeUnEditable() {

		etname.setEnabled(false);
		etaddress.setEnabled(false);
		etdob.setEnabled(false);
		etmobile.setEnabled(false);
		spinnerGender.setClickable(false);
		spinnerStatus.setClickable(false);

	}

	static String Emobile, Eaddress, Ename;
	static String dob;
	static String address, mobile;
	static String birthday_date, birthday_month, birthday_year;

	boolean flag = false;

	/**
	 * The edited values go into static fields before RegAsy starts, so the task reads this
	 * snapshot rather than the live views.
	 */
	private void registerUser() {
		Emobile = etmobile.getText().toString();
		Eaddress = etaddress.getText().toString();
		Ename = etname.getText().toString();
		RegAsy r = new RegAsy();
		r.execute();

	}

	// dob is expected as year-month-day
	public void dateConvert() {
		int i = 0;
		String[] date = new String[3];
		StringTokenizer st = new StringTokenizer(dob, "-");
		while (st.hasMoreElements()) {
			date[i] = st.nextElement().toString();
			i++;
		}
		birthday_date = date[2].toString();
		birthday_month = date[1].toString();
		birthday_year = date[0].toString();

	}

	/**
	 * The spinner positions follow the order of numbers: 0 is MALE and 1 is FEMALE.
	 */
	public void selectGender() {
		spinnerGender = (Spinner) hiddenInfo.findViewById(R.id.gender);
		spinnerGender.setClickable(false);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, numbers);
		spinnerGender.setAdapter(adapter);

		spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String gender = spinnerGender.getSelectedItem().toString();
				// Both the full word and the one-letter code map to "M". Any other selection is
				// stored as "F".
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
		// gen must not be null. Any value other than "MALE" or "M" selects FEMALE.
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
		// This check runs last, so a known family relation in member overrides the gender chosen
		// from gen, both for the spinner and for the pregnancy button. Other member values keep
		// the result above.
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

	/**
	 * The positions follow the packages array. Any pack value other than BASIC or PLATINUM,
	 * including an unexpected one, selects "FREE (TRIAL)".
	 */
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

		if (pack.equals("BASIC")) {
			spinnerPackage.setSelection(0);
		} else if (pack.equals("PLATINUM")) {
			spinnerPackage.setSelection(1);
		} else {
			spinnerPackage.setSelection(2);
		}

	}

	/**
	 * Position 0 is SINGLE. Every other marital_status value selects MARRIED.
	 */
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
				Estatus = spinnerStatus.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		if (marital_status.equals("SINGLE")) {
			spinnerStatus.setSelection(0);
		} else {
			spinnerStatus.setSelection(1);
		}

	}

	public static String[] BPdateVals, BMIdate;
	public static String[] BPdiastolicVals, BPsystolicVals, BMIbmi;

	/**
	 * BPdateVals, BPsystolicVals and BPdiastolicVals are matched by index and must be equally
	 * long. The systolic length drives the loops, so a shorter date or diastolic array overruns.
	 * Each value must parse as a double.
	 */
	private void openChartBP(View chartView) {

		String[] mMonth = BPdateVals;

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
			// The x value is the reading's index, and the text labels added below put the date
			// under each point.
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
		// Zero numeric x labels, so only the date text labels are drawn.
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

		// The y axis is capped at 200 mmHg, so readings above that are drawn outside the visible
		// range.
		multiRenderer.setYAxisMax(200);
		// A -0.5 start and a max equal to the count leave padding on both sides. For example, 4
		// readings sit at x 0 to 3 inside -0.5 to 4.
		multiRenderer.setXAxisMin(-0.5);
		multiRenderer.setXAxisMax(mMonth.length);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setApplyBackgroundColor(true);

		multiRenderer.setScale(5f);
		multiRenderer.setPointSize(4f);

		multiRenderer.setMargins(new int[] { 30, 30, 30, 30 });
		multiRenderer.setLabelsColor(Color.BLACK);
		for (int i = 0; i < BPsystolicVals.length; i++) {
			multiRenderer.addXTextLabel(i, mMonth[i]);
		}
		multiRenderer.addSeriesRenderer(incomeRenderer);
		multiRenderer.addSeriesRenderer(expenseRenderer);

		LinearLayout chartContainer = (LinearLayout) chartView.findViewById(R.id.chartBP);
		chartContainer.removeAllViews();
		View mChart = ChartFactory.getLineChartView(chartView.getContext(), dataset, multiRenderer);
		chartContainer.addView(mChart);

	}



	/**
	 * BMIdate and BMIbmi are matched by index. The date length drives the loop, so BMIbmi must be
	 * at least as long, and every entry must parse as a double.
	 */
	private void openChartBMI(View chartView) {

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

		// The y axis is capped at 40, so values above that are drawn outside the visible range.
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

		// Unlike the blood pressure chart, the container is found through the activity rather than
		// through chartView, so chartBMI must already be attached to this activity.
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chartBMI);
		chartContainer.removeAllViews();
		View mChart = ChartFactory.getLineChartView(chartView.getContext(), dataset, multiRenderer);
		chartContainer.addView(mChart);

	}

}
