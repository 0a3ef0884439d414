/*
 * Lists chat entries from static Profile data as a two-column table, showing each entry's first
 * value in bold and following each entry with a separator row.
 */
package com.telreren;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class MoreChat extends Activity {
	TableLayout chatDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morechat);
		
		chatDetail = (TableLayout) findViewById(R.id.chatLayoutmore);
		
		setChatDetails(Profile.chatValues);
	}
	
	
	private void setChatDetails(String chatValues[][]){
		// The row count comes from Profile.chatCount, not the array length, so chatValues needs at
		// least chatCount rows with two values each.
		int chatCount = Profile.chatCount;				
		for (int i = 0; i < chatCount; i++)	{
			TableRow row = new TableRow(this);
			row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			for (int j = 0; j < 2; j++) {
				TextView tv = new TextView(this);
				tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tv.setBackgroundResource(R.drawable.cell_shape);
				tv.setTextSize(16);

				// Column 0 is bold and column 1 is plain text.
				if(j==0){
					tv.setTypeface(null, Typeface.BOLD);
				}

				tv.setPadding(5, 5, 5, 5); 
				tv.setText(chatValues[i][j]);

				row.addView(tv);  

			}

			chatDetail.addView(row);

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
			chatDetail.addView(rowLine);
		}
	}

}
