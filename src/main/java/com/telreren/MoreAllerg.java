/*
 * Fills a table with one block of rows per allergy entry, read from three parallel static arrays
 * on Profile. onCreate binds the TableLayout and passes the arrays to BuildTableAllergies. For
 * each index it adds a date row, an allergies row, a row with a diagnosis-image button when an
 * image reference is present, a blank row and a two-cell separator. Tapping an image button opens
 * ViewAllergy with that entry's image reference in the "message1" extra.
 */
package com.telreren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class MoreAllerg extends Activity {
	/**
	 * Rows are only ever appended to this table; nothing here removes them.
	 */
	TableLayout table_layout_allergies;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreallerg);
				
		table_layout_allergies = (TableLayout) findViewById(R.id.tableAllergismore);
		
		BuildTableAllergies(Profile.allergies_date_vals, Profile.allergies_vals, Profile.allergies_diagnosis_card_image_vals);
	}
	
	
	/**
	 * The three arrays are read at the same index. date_vals sets the number of entries, so
	 * diagnosis_vals and prescription_img must be at least as long.
	 */
	private void BuildTableAllergies(String date_vals[], String diagnosis_vals[], final String prescription_img[]){
		if (date_vals != null || diagnosis_vals != null || prescription_img != null){
			// Starting at -1 adds a pass with no cells: its four inner iterations append four
			// empty rows and no separator. Example: with two dates the loop runs for -1, 0 and 1
			// and appends 4 + 2 × 5 = 14 rows.
			for (int i = -1; i < date_vals.length; i++) {
				// Only j from 0 to 2 fill a row. j == 3 matches no branch, so each entry ends with
				// an empty row before its separator.
				for (int j = 0; j < 4; j++) {
					// Load new Row and it's parameters
					TableRow row = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					
					if (i == -1) {
						// Dummy Header
					} else {
						if (j == 0) {
							// Left Column - Part 1
							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							tv.setTextSize(16);
							final Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
							tv.setTypeface(boldTypeface);
							tv.setPadding(5, 5, 5, 5); 
							tv.setText("Allergies Date : ");

							// Right Column - Part 1
							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							tv1.setPadding(5, 5, 5, 5);
							tv1.setText(date_vals[i]);

							row.addView(tv);  
							row.addView(tv1);
						}

						if (j == 1) {
							// Left Column - Part 1
							TextView tv = new TextView(this);
							tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							tv.setTextSize(16);
							final Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
							tv.setTypeface(boldTypeface);
							tv.setPadding(5, 5, 5, 5); 
							tv.setText("Allergies : ");

							// Right Column - Part 1
							TextView tv1 = new TextView(this);
							tv1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							tv1.setBackgroundResource(R.drawable.cell_shape);
							tv1.setTextSize(16);
							tv1.setPadding(5, 5, 5, 5);
							tv1.setText(diagnosis_vals[i]);

							row.addView(tv);  
							row.addView(tv1);
						}

						if (j == 2) {
							// An empty image reference adds no label and no button, which leaves
							// this row empty.
							if (!prescription_img[i].equals("")){
								TextView tv = new TextView(this);
								tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
								tv.setBackgroundResource(R.drawable.cell_shape);
								tv.setTextSize(16);
								final Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
								tv.setTypeface(boldTypeface);
								tv.setPadding(5, 5, 5, 5); 
								tv.setText("Diagnosis Image : ");
								// Final copy of i for the click listener, because an anonymous
								// class can only capture final locals.
								final int x = i;

								Button btn = new Button(this);
								btn.setText("");
								btn.setBackgroundColor(Color.TRANSPARENT);
								final Drawable img = this.getBaseContext().getResources().getDrawable( R.drawable.prescription );
								// setCompoundDrawables draws the drawable at the bounds it already
								// has, so setBounds is needed. Here the image is 250 by 80 pixels,
								// on a button with no text and a transparent background.
								img.setBounds( 0,0, 250,80 );
								btn.setCompoundDrawables( img, null, null, null );
								// The button id is set to the entry index.
								btn.setId(i);

								btn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent ii = new Intent(getApplicationContext(), ViewAllergy.class);
										ii.putExtra("message1", prescription_img[x]);
										startActivity(ii);
									}
								});

								row.addView(tv);  
								row.addView(btn);
							}
						}
					}
					// Add the row to table
					table_layout_allergies.addView(row);
				}

				// Line
				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				
				if (i == -1) {
					// Dummy Header
				} else {
					// Separator: two empty cells with the line background, one under each column
					// of the data rows.
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
					rowLine.addView(tv1);
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
					rowLine.addView(tv2);
					table_layout_allergies.addView(rowLine);
				}
			}
		}
	}

}
