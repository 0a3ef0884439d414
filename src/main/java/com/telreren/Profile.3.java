package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.graph.Vacci;

/**
 * Shows the profile sections as tables built in code. Only one section layout is attached at a
 * time, and currentLayout holds the id of the one now shown.
 */
@SuppressLint("SimpleDateFormat") public class Profile extends Activity implements OnClickListener {

	TableLayout table_layoutBloodP;
	TableLayout table_layoutVacci;
	TableLayout table_layoutCurrentIllness;
	TableLayout table_layoutMyvisits;
	TableLayout table_layoutCurrentMedication;
	LinearLayout profileContent;
	/**
	 * The vaccination columns are static, so they outlive this activity instance. Index i in each
	 * array describes the same record.
	 */
	static String[] vDateVals;
	static String[] vTypeVals;
	static String[] vRemarkVals;
	static String[] prescription_img;
	View hiddenInfo;
	int currentLayout;
	Button btnVacci;

	/**
	 * Set just before Vacci is launched, so other code can tell that the vaccination data may have
	 * changed.
	 */
	public static boolean vaccinationRefresh = false;

	/**
	 * Reads date, systolic and diastolic by the same index. The other two arrays must be at least
	 * date.length long.
	 */
	private void BuildTableBloodP(String[] date, String[] systolic,
			String[] diastolic) {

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
						// The header cells have a solid fill. Data cells use the cell_shape
						// drawable instead.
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

				// The header gets no separator. Each data row is followed by a line row with one
				// empty cell per column.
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
		// Detaches whichever section is showing now. The view with id currentLayout must exist, or
		// getParent() is called on null.
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup) myView.getParent();
		parent.removeView(myView);
		
		// The vaccination layout is inflated and its table filled only when it is not already in
		// the tree.
		LinearLayout hiddenLayout = (LinearLayout) findViewById(R.id.vaccinationinfolayout);
		if (hiddenLayout == null){
				// Recorded so the next section switch removes this layout.
				currentLayout = R.id.vaccinationinfolayout;
				LinearLayout myLayout = (LinearLayout) findViewById(R.id.profileContent);
				// Passing false attaches the view once, through addView below, while still using
				// the parent for layout params.
				hiddenInfo = getLayoutInflater().inflate(R.layout.vaccination, myLayout,
				false);
				myLayout.addView(hiddenInfo);
				table_layoutVacci = (TableLayout) hiddenInfo
						.findViewById(R.id.tableVaccination);
				// The table is filled from the static vaccination arrays as they are at this
				// moment.
				BuildTableVaccination(vDateVals, vTypeVals, vRemarkVals);
				
			}
		// Uses hiddenInfo, the view inflated most recently. It must hold the vaccination layout
		// for btnVacci to be found.
		Button bbb = (Button) hiddenInfo.findViewById(R.id.btnVacci);
		bbb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The flag is set before the new activity starts, so it is already true when Vacci
				// runs.
				vaccinationRefresh=true;
				Intent ii = new Intent(hiddenInfo.getContext(), Vacci.class);
				startActivity(ii);
			}
		});
	}

	/**
	 * Each record becomes three label/value rows: Date, Type and Remarks. A two-cell line row
	 * follows them. The parameter names do not match the data they carry here.
	 */
	private void BuildTableVaccination(String[] date, String[] systolic,
			String[] diastolic) {

		if ((date != null) || (systolic != null) || (diastolic != null)) {

			// Starts at 0, so this table has no header pass.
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
							tv.setText(systolic[i]);
						}
						if (j == 2) {
							tv1.setText("Remarks : ");
							tv.setText(diastolic[i]);
						}

						row.addView(tv1);
						// The value cell is given a fixed width of 300, so long text wraps instead
						// of widening the table.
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
	 * Reads date.length directly, so date must not be null. An empty array adds nothing.
	 */
	private void BuildTableCurrentIllness(String[] date, String[] systolic,
			String[] diastolic) {

		int size = date.length;

		if (size > 0) {

			// The pass with i == -1 adds three empty rows and no separator. Each record then adds
			// three label/value rows and one line row.
			for (int i = -1; i < date.length; i++) {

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
							// date, systolic and diastolic.
							tv1.setText("Illness : ");
							tv2.setText(date[i]);
						}
						if (j == 1) {
							tv1.setText("Duration : ");
							tv2.setText(systolic[i]);
						}
						if (j == 2) {
							tv1.setText("More Details : ");
							tv2.setText(diastolic[i]);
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

	/**
	 * Each record gives four rows: Date, DocName, Illness and Prescription. A four-cell line row
	 * follows them. prescription is read by the same index as the other arrays.
	 */
	private void BuildTableMyvisits(String[] date, String[] systolic,
			String[] diastolic, final String[] prescription) {

		int size = date.length;

		if (size > 0) {

			// The i == -1 pass adds four empty rows before the first record.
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
							String asdasd = date[i];
							tv.setText(asdasd);
							// Fixed widths: 250 for the date value and 400 for the doctor name. On
							// the Illness row, 400 is used for the label and 600 for the value.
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
							String asdasd = systolic[i];
							tv.setText(asdasd);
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

							tv.setText(diastolic[i]);

							row.addView(tv1,
									new TableRow.LayoutParams(400, LayoutParams.MATCH_PARENT));
							row.addView(tv,
									new TableRow.LayoutParams(600, LayoutParams.MATCH_PARENT));

						}
						if (j == 3) {
							// When the prescription string is empty, the fourth row is still added
							// but has no cells. An element that is null would throw here.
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

								// Copies the loop index into a final local so the click listener
								// opens this record's prescription.
								final int x = i;
								Button btn = new Button(this);
								btn.setLayoutParams(new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
								// A fully transparent background, so only the compound drawable
								// shows.
								btn.setBackgroundColor(0x00000000);
								Drawable img = getBaseContext().getResources().getDrawable(R.drawable.viewmore);
								// A drawable needs bounds before setCompoundDrawables can draw it.
								// Here that is 200 x 70.
								img.setBounds(0, 0, 200, 70);
								btn.setCompoundDrawables(img, null, null, null);
								// The button id is the record index. Buttons in different tables
								// can share the same id.
								btn.setId(i);

								btn.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Put together the intent
										Intent ii = new Intent(
												hiddenInfo.getContext(),
												ViewImage.class);
										// ViewImage receives the prescription string under the key
										// "message1". hiddenInfo must be non-null when the button
										// is clicked.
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

					// Every (i, j) pass adds a row, even an empty one, so row positions stay
					// aligned per record.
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

	/**
	 * Same layout as the visits table, but with labels Drug Name, Drug Dosage and Since When. The
	 * image row opens ViewImageCurrentHealth. The parameter prescription_img shadows the static
	 * field of the same name.
	 */
	private void BuildTableCurrentMedication(String[] date, String[] systolic,
			String[] diastolic, final String[] prescription_img) {

		if ((date != null) || (systolic != null) || (diastolic != null)
				|| (prescription_img != null)) {
			// date must be non-null here. The i == -1 pass adds four empty rows.
			for (int i = -1; i < date.length; i++) {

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
							String asdasd = date[i];
							tv.setText(asdasd);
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

							tv.setText(systolic[i]);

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

							tv.setText(diastolic[i]);

							row.addView(tv1);
							row.addView(tv);

						}
						if (j == 3) {
							// The button row appears only for a non-empty image string. Otherwise
							// the row added below stays empty.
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
								btn.setBackgroundColor(0x00000000);
								Drawable img = getBaseContext().getResources().getDrawable(R.drawable.prescription);
								// The prescription icon is drawn at 200 x 80, which is taller than
								// the view-more icon used in visits.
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
										// Opens the image at index x through the "message1" extra.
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

				// Only two line cells are added here, unlike the four columns' worth used in the
				// visits table.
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

}
