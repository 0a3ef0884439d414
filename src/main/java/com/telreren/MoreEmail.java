/*
 * Lists emails from static Profile data in a three-column table. setEmailDetails builds one data
 * row and one separator row for each of Profile.emailCount entries. Each data row has two text
 * cells from the entry and a "view more" image button that opens ViewDetailEmail for that email.
 */
package com.telreren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class MoreEmail extends Activity {
	TableLayout emailDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreemail);
		
		emailDetail = (TableLayout) findViewById(R.id.emailLayoutmore);
		
		setEmailDetails(Profile.emailValues);
	}
	
	private void setEmailDetails(final String emailValues[][]){
		// Emails Details Codes Starts Here -- 
		int emailCount = Profile.emailCount;				
		for (int i = 0; i < emailCount; i++)	{
			TableRow row = new TableRow(this);
			row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			for (int j = 0; j < 3; j++) {
				// Columns 0 and 1 are shown as text. Column 2's value is never displayed; its
				// button passes it as the "emailid" extra when tapped.
				if (j != 2){
					TextView tv = new TextView(this);
					tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
					tv.setBackgroundResource(R.drawable.cell_shape);
					tv.setTextSize(16);
					tv.setPadding(5, 5, 5, 5); 
					tv.setText(emailValues[i][j]);
					// The params passed to addView replace those set on the view above, so every
					// cell is fixed at 350 pixels wide.
					row.addView(tv,new TableRow.LayoutParams(350, LayoutParams.FILL_PARENT)); 
				}else{
					// Final copies for the click listener; y is always 2 in this branch.
					final int x = i;
					final int y = j;

					Button btn = new Button(this);
					btn.setText("");
					btn.setBackgroundColor(Color.TRANSPARENT);
					
					final Drawable img = this.getBaseContext().getResources().getDrawable( R.drawable.viewmore );
					// setCompoundDrawables uses the drawable's existing bounds, so they are set
					// here to 200 by 70 pixels.
					img.setBounds( 0,0, 200,70 );
					btn.setCompoundDrawables( img, null, null, null );
					btn.setId(i);

					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent ii = new Intent(getApplicationContext(), ViewDetailEmail.class);
							ii.putExtra("emailid", emailValues[x][y]);
							startActivity(ii);
						}
					});
					row.addView(btn,new TableRow.LayoutParams(350, LayoutParams.FILL_PARENT));  
				}
			}

			emailDetail.addView(row);

			// Line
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
			TextView tv3 = new TextView(this);
			tv3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tv3.setBackgroundResource(R.drawable.cell_shape_line);
			tv3.setText("");
			rowLine.addView(tv3);
			emailDetail.addView(rowLine);
		}
		// Emails Details Codes Ends Here -- 
	}

}
