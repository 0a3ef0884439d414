/*
 * Displays past-surgery records from Profile's static arrays as a table of label/value rows, with
 * the same row pattern as the hospitalization screen. onCreate inflates the morepast layout, finds
 * the TableLayout and passes surgery dates, surgery names and image paths to
 * BuildTablepastMedications, which appends rows directly. For each record it adds a date row, a
 * surgery row, an image-button row when the path is non-empty, a spacer row and a separator. The
 * button opens ViewImagePastHealth with that record's path.
 */
package com.telreren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class MorePast extends Activity {
	/**
	 * Table filled by BuildTablepastMedications; it is assigned in onCreate before the build runs.
	 */
	TableLayout table_layoutpastMedication;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morepast);

		table_layoutpastMedication = (TableLayout) findViewById(R.id.tablePastMedicalmore);
		// Profile.surgeDate, Profile.Surgery and Profile.image are parallel arrays read at the
		// same index. The length of surgeDate sets the record count.
		BuildTablepastMedications(Profile.surgeDate,Profile.Surgery,Profile.image);
	}

	/**
	 * Exits early only when all three arrays are null. Otherwise surgeries and prescription_img
	 * are indexed with each i below date.length, so they must be non-null and no shorter than
	 * date.
	 */
	private void BuildTablepastMedications(String[] date, String[] surgeries, String[] prescription_img) {
		if (date == null && surgeries == null && prescription_img == null) {
			return;
		}
		// The i = -1 pass adds four empty rows and no separator, so three records give 4 + 3 × 5 =
		// 19 rows.
		for (int i = -1;i < date.length; i++) {
			// j = 0 gives the date row, j = 1 the surgery row, j = 2 the image button when the
			// path is not empty, and j = 3 an always-empty spacer row.
			for (int j = 0;j < 4; j++) {

				TableRow row= new TableRow(this);
				TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				row.setLayoutParams(lp);

				if (i != -1) {
					if (j == 0) {
						TextView tv1 = new TextView(this);
						TableRow.LayoutParams lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						tv1.setLayoutParams(lp1);
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("Surgery Date : ");

						TextView tv = new TextView(this);
						lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(lp1);
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setTextSize(16);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(date[i]);



						row.addView(tv1);
						row.addView(tv);
					}

					if (j == 1) {
						TextView tv1 = new TextView(this);
						TableRow.LayoutParams lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						tv1.setLayoutParams(lp1);
						tv1.setBackgroundResource(R.drawable.cell_shape);
						tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
						tv1.setTypeface(boldTypeface);
						tv1.setPadding(5, 5, 5, 5);
						tv1.setText("Surgery : ");

						TextView tv = new TextView(this);
						lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(lp1);
						tv.setBackgroundResource(R.drawable.cell_shape);
						tv.setTextSize(16);
						tv.setPadding(5, 5, 5, 5);
						tv.setText(surgeries[i]);

						row.addView(tv1);
						row.addView(tv);
					}

					// A blank path leaves this row empty. Entries must be non-null, because equals
					// is called on them.
					if (j == 2) {
						// make sure that url not blank
						if (!prescription_img[i].equals("")) {
							TextView tv1 = new TextView(this);
							TableRow.LayoutParams lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							tv1.setLayoutParams(lp1);
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
							tv1.setTypeface(boldTypeface);
							tv1.setPadding(5, 5, 5, 5);
							tv1.setText("Diagnosis Image : ");

							// Final copy of i, captured by the click listener below.
							final int x=i;
							Button btn = new Button(this);
							btn.setText("");
							btn.setBackgroundColor(Color.TRANSPARENT);

							Drawable img = getBaseContext().getResources().getDrawable( R.drawable.prescription );
							// Bounds must be set because setCompoundDrawables uses them as the
							// drawn size, here 250 by 80 pixels.
							img.setBounds(0, 0, 250, 80);
							btn.setCompoundDrawables(img, null, null, null);

							btn.setId(i);
							btn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent ii = new Intent(getApplicationContext(), ViewImagePastHealth.class);
									// Sends the clicked record's image path as the string extra
									// message1.
									ii.putExtra("message1", prescription_img[x]);
									startActivity(ii);
								}
							});

							row.addView(tv1);
							row.addView(btn);
						}

					}

				}
				// Runs for every j, so rows with no cells are still added as spacing.
				table_layoutpastMedication.addView(row);
			}

			TableRow row= new TableRow(this);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp);

			if (i != -1) {


				// Two-cell cell_shape_line row that closes each record after its four rows; it is
				// skipped for the i = -1 pass.
				TableRow rowLine= new TableRow(this);
				lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				row.setLayoutParams(lp);

				TextView tv1 = new TextView(this);
				TableRow.LayoutParams lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tv1.setLayoutParams(lp1);
				tv1.setBackgroundResource(R.drawable.cell_shape_line);
				tv1.setText("");

				rowLine.addView(tv1);
				TextView tv2 = new TextView(this);
				TableRow.LayoutParams lp2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				tv2.setLayoutParams(lp2);
				tv2.setBackgroundResource(R.drawable.cell_shape_line);
				tv2.setText("");

				rowLine.addView(tv2);
				table_layoutpastMedication.addView(rowLine);

			}

		}
	}
}
