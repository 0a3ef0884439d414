/*
 * Displays the hospitalization records held in Profile's static arrays as a table of label/value
 * rows. onCreate inflates the morehospital layout, finds the TableLayout and passes three parallel
 * arrays (dates, descriptions, diagnosis image paths) to BuildTableHospitalizations, which appends
 * rows straight into that table. Each record gets a date row, a description row, an image-button
 * row when its path is non-empty, an empty spacer row and a separator row. Tapping the button
 * opens ViewHospitalization with that record's path. Profile's arrays are read only in onCreate,
 * when the table is built.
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

public class MoreHospital extends Activity {
    /**
     * Table that BuildTableHospitalizations appends to; it is assigned in onCreate before the
     * build runs.
     */
    TableLayout table_layout_hospitalizations;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morehospital);

        // Looked up before the build call below, which dereferences this field for every row it
        // adds.
        table_layout_hospitalizations = (TableLayout) findViewById(R.id.tableHospitalizationmore);

        // The three arrays are parallel: index i in each describes the same hospitalization, and
        // the length of the date array sets how many records are drawn.
        BuildTableHospitalizations(Profile.hospitalizations_date_vals, Profile.hospitalizations_vals, Profile.hospitalizations_diagnosis_card_image_vals);
    }

    /**
     * Returns early only when all three arrays are null. Otherwise date drives the loop, and
     * hospitalizations and prescription_img are read with the same i. So each must be non-null and
     * at least as long as date.
     */
    private void BuildTableHospitalizations(String[] date, String[] hospitalizations, String[] prescription_img) {
        if (date == null && hospitalizations == null && prescription_img == null) {
            return;
        }
        // The i = -1 pass adds four empty rows and no separator; each i from 0 draws one record.
        // For example, two records give 4 + 2 × (4 + 1) = 14 rows in total.
        for(int i=-1;i<date.length;i++){
            // Four rows per record: j = 0 holds the date, j = 1 the description, j = 2 the image
            // button (left empty when the path is blank), and j = 3 is always empty as spacing.
            for(int j=0;j<4;j++){

                // A fresh row is made on every j, so a row still reaches the table even when no
                // branch below fills it.
                TableRow row= new TableRow(this);
                TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(lp);

                if(i!=-1){
                    if (j==0){
                        TextView tv1 = new TextView(this);
                        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        tv1.setLayoutParams(lp1);
                        tv1.setBackgroundResource(R.drawable.cell_shape);
                        tv1.setTextSize(16);
                        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                        tv1.setTypeface(boldTypeface);
                        tv1.setPadding(5, 5, 5, 5);
                        tv1.setText("Hospitalizations Date : ");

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

                    if (j==1){
                        TextView tv1 = new TextView(this);
                        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        tv1.setLayoutParams(lp1);
                        tv1.setBackgroundResource(R.drawable.cell_shape);
                        tv1.setTextSize(16);
                        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                        tv1.setTypeface(boldTypeface);
                        tv1.setPadding(5, 5, 5, 5);
                        tv1.setText("Hospitalizations : ");

                        TextView tv = new TextView(this);
                        lp1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        tv.setLayoutParams(lp1);
                        tv.setBackgroundResource(R.drawable.cell_shape);
                        tv.setTextSize(16);
                        tv.setPadding(5, 5, 5, 5);
                        tv.setText(hospitalizations[i]);

                        row.addView(tv1);
                        row.addView(tv);
                    }

                    // equals is called on the entry, so each prescription_img element for a drawn
                    // record must be non-null. An empty string skips both the label and the
                    // button, leaving this row empty.
                    if (j==2){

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

                            // Final copy of i for the anonymous listener to capture, since the
                            // loop variable keeps changing and is not final.
                            final int x=i;
                            Button btn = new Button(this);
                            btn.setText("");
                            btn.setBackgroundColor(Color.TRANSPARENT);

                            Drawable img = getBaseContext().getResources().getDrawable( R.drawable.prescription );
                            // setCompoundDrawables draws using the drawable's own bounds, so they
                            // are set to 250 by 80 pixels first. With the default empty bounds the
                            // icon would not show.
                            img.setBounds(0, 0, 250, 80);
                            btn.setCompoundDrawables(img, null, null, null);

                            // The button's view id is the record index.
                            btn.setId(i);
                            btn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent ii = new Intent(getApplicationContext(), ViewHospitalization.class);
                                    // Passes the clicked record's image path as the string extra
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
                // Sits after the branches, so every j adds exactly one row, filled or not.
                table_layout_hospitalizations.addView(row);
            }

            TableRow row= new TableRow(this);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            if(i!=-1){


                // Separator row of two cells with the cell_shape_line background. It is added once
                // after each record's four rows and never for the i = -1 pass.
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
                table_layout_hospitalizations.addView(rowLine);

            }

        }
    }
}
