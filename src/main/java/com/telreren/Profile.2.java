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
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements OnClickListener {

    	/**
    	 * This static field is shared by every Profile instance. The build methods use their own
    	 * parameter of the same name rather than this field.
    	 */
    	static String[] prescription_img;
      	TableLayout table_layoutInvestigation;

    	TableLayout table_layout_allergies;
    	TableLayout table_layout_hospitalizations;
    	TableLayout table_layoutWeight;
    	TableLayout table_layoutBMI;
    	/**
    	 * All click listeners take their Intent context from this view, so it must be non-null
    	 * before the tables can be used.
    	 */
    	View hiddenInfo;

     	/**
     	 * Fills table_layoutBMI with one header row and then one data row per entry. date and bmi
     	 * are parallel arrays and are read at the same index, so bmi must be at least as long as
     	 * date.
     	 */
     	private void BuildTableBMI(String[] date,String[] bmi) {

    		if(date != null || bmi != null ) {

    		// Starting at -1 makes the first pass the header row. An empty date array yields only
    		// the header.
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
    			// Each data row gets a two-cell separator row after it. The header row gets none.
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

    	/**
    	 * Lists uploads newest first, assuming the arrays are in ascending date order. Each entry
    	 * becomes up to three stacked rows (date, type, "View More") plus a separator. All three
    	 * arrays are read at the same index, so they must have at least uploaded_datetime.length
    	 * elements.
    	 */
    	private void BuildTableInvestigation(String[] uploaded_datetime,String[] report_type,String[] report_name) {

    		if(uploaded_datetime != null || report_name != null ) {

    		// newest entries first
    		for (int i = uploaded_datetime.length-1; i >= 0; i--) {

    		     for (int j = 0; j < 3; j++) {
    		    	 // A new row is made for each j, so the fields of one entry are stacked
    		    	 // vertically rather than placed side by side.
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
    					// The value cell is fixed at 350 pixels wide so values line up under one
    					// another.
    					row.addView(tv,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

    		    	}

    		    	if(j==1) {

    		    	String header=report_type[i];

    		    	// The report type arrives as the literal text "null" when absent, and then no
    		    	// row content is added for it. The check calls equals on the element, so a
    		    	// Java null element would throw here.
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

  		    		// An empty report name means there is nothing to open, so no "View More"
  		    		// button is built. An empty row is still added to the table.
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

  					// The listener runs later, after the loop has moved on, so it needs an
  					// effectively final copy of the index. With x = 3, a click opens
  					// report_name[3].
  					final int x=i;

  					Button btn2 = new Button(this);
  					btn2.setBackgroundColor(0x00000000);
  					Drawable img = getBaseContext().getResources().getDrawable(R.drawable.viewmore );
  					// setCompoundDrawables uses the drawable's own bounds, so without setBounds
  					// the image has zero size and nothing is drawn. Here it is 200 by 70 pixels.
  					img.setBounds(0, 0, 200, 70);
  					btn2.setCompoundDrawables(img, null, null, null);
  					// The button id is the entry index, so ids repeat across tables and restart at
  					// 0 on every call. Nothing here looks a view up by that id.
  					btn2.setId(i);
  					btn2.setOnClickListener(new OnClickListener() {

  	  					@Override
  	  					public void onClick(View v) {
  	  						// The Intent takes its context from hiddenInfo, so that view must be
  	  						// assigned before any of these buttons can be clicked.
  	  						final Intent ii = new Intent(hiddenInfo.getContext(),ViewImageInvestigation.class);
  	  						ii.putExtra("message1",  report_name[x]);
  	  						startActivity(ii);
  	  					}
  	  				});
  					row.setGravity(Gravity.CENTER);
  					// Width 400, height 150, and a negative weight. The row is centred so the
  					// image button sits in the middle.
  					row.addView(btn2,new TableRow.LayoutParams(400, 150, -2.0f));
				}
  				}

    		    table_layoutInvestigation.addView(row);
    		     }

    		     // This row is never added to any table. Only row1 below is added.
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
    	 * This is the same layout as the BMI table, with "Weight" as the second header. The second
    	 * array holds the weight values despite its parameter name. Its length must match date's.
    	 */
    	private void BuildTableWeight(String[] date,String[] bmi) {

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
					tv.setText(bmi[i]);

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
    		 * to four, followed by a separator. systolic and prescription_img are indexed in
    		 * parallel with date. date must not be null, since its length is read before any
    		 * check.
    		 */
    		private void BuildTableHospitalizations(String[] date,String[] systolic,String[] prescription_img) {

    		int size=date.length;
    		// show at most three entries here
    		int arraysize=size<=3?size:3;
    		// When there are no entries, nothing is added at all, not even the "View More" link.
    		if(size > 0 ) {

    		// At i = -1 no cells are created, but the inner loop still adds its empty rows and no
    		// separator follows.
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
		    					tv.setText(systolic[i]);
		    					row.addView(tv1,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));
		    				    row.addView(tv,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

	    				   }

	    				   if(j==2) {

	    					   // Only entries with a non-empty image string get a label and a
	    					   // button. Others leave this row empty.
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
 					btn.setBackgroundColor(0x00000000);
 					Drawable img = getBaseContext().getResources().getDrawable(R.drawable.prescription );
 					// setCompoundDrawables draws the image only within bounds set beforehand, here
 					// 200 by 70 pixels.
 					img.setBounds(0, 0, 200, 70);
 					btn.setCompoundDrawables(img, null, null, null);
 					btn.setId(i);
 					btn.setOnClickListener(new OnClickListener() {

	  					@Override
	  					public void onClick(View v) {
	  						// This relies on hiddenInfo being set by click time. The extra
	  						// "message1" carries the image string for entry x.
	  						final Intent ii = new Intent(hiddenInfo.getContext(),ViewHospitalization.class);
	  						ii.putExtra("message1", prescription_img[x]);
	  						startActivity(ii);
	  					}
	  				});

  					row.addView(tv1,new TableRow.LayoutParams(350, LayoutParams.MATCH_PARENT));

					// The label and the button are both fixed at 350 pixels wide to match the text
					// rows above.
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
    		 // The "View More" row comes after the capped list and opens the full hospitalization
    		 // list. It is added once per call.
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
      	    	// The fixed id 1 is shared with the allergies link and may also match an entry
      	    	// button whose index is 1.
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

    		/**
    		 * This mirrors the hospitalizations table for allergies: it shows at most three
    		 * entries, each as three stacked rows plus a separator. The second and third arrays
    		 * must be at least as long as the first three entries of date.
    		 */
    		private void BuildTableAllergies(String[] date,String[] systolic,String[] prescription_img) {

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

		    					// These cells use their natural width, unlike the 350-pixel cells
		    					// in the hospitalizations table, so the columns can differ in
		    					// width.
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
 	    					tv.setText(systolic[i]);

 	    					row.addView(tv1);
	    				    row.addView(tv);
     					   }

     					   if(j==2) {

     	    					   // When the image string is empty this row is added to the table
     	    					   // with no children.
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
     	    		 					btn.setBackgroundColor(0x00000000);
     	    		 					Drawable img = getBaseContext().getResources().getDrawable(R.drawable.prescription );
     	    		 					// The bounds must be set before setCompoundDrawables, or
     	    		 					// the image has no size.
     	    		 					img.setBounds(0, 0, 200, 70);
     	    		 					btn.setCompoundDrawables(img, null, null, null);
     	    		 					btn.setId(i);
     	    		 					btn.setOnClickListener(new OnClickListener() {

     	    			  					@Override
     	    			  					public void onClick(View v) {
     	    			  						// This has the same hiddenInfo requirement as the
     	    			  						// other listeners, and passes prescription_img[x] as
     	    			  						// "message1".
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

   		    // Like the hospitalizations table, this row is built but only row1 is added.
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
		// The trailing link opens the full allergy list. It appears only when there is at least
		// one entry.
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
}
