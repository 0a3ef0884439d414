package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.telreren.chat.ChatActivity;
import com.graph.BPFigures;
import com.graph.BasicFigures;
import com.graph.Habbits;

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements OnClickListener{
	
	static String smoke_frequency;
	static String alcohol_frequency;
	static String life_style;
	static String weight;
	static String height;
	static String waist_circumference;
	static String[] prescription_img;
	// SHARE
	public static boolean healthRefresh = false;

	// number of chat, email and call entries
	static int test;
	static int test2;
	static int test3;
	static String[][] callValues;
	static String[][] chatValues;
	static String[][] emailValues;
	
	Button btnCreatePopup;
	TableLayout callDetail;
	TableLayout chatDetail;
	TableLayout emailDetail;
	View hiddenInfo;
	LinearLayout profileContent;
	
	// TABLE BMI
	TableLayout table_layoutBMI;
	public static String[] BMIdate;
	public static String[] BMIbmi;
	
	// TABLE PAST MEDICATION
	TableLayout table_layoutpastMedication;
	
	// TABLE Blood Pressure
	TableLayout table_layoutBloodP;
	public static String[] BPsystolicVals;
	public static String[] BPdiastolicVals;
	public static String[] BPdateVals;
	
	// TABLE WEIGHT
	TableLayout table_layoutWeight;
	public static String[] weightWe;
	public static String[] weightdate;
	
	int currentLayout;
	

	
	/**
	 * Builds the past surgery preview. date, systolic and prescription_img are read at the same
	 * index, so systolic and prescription_img must be at least as long as date, up to three
	 * entries. The systolic array holds the surgery text here, whatever its name says.
	 */
	private void BuildTablepastMedications(String[] date, String[] systolic, final String[] prescription_img) {
		int size =date.length;;
		int arraysize;
		// The preview is capped at three entries. With five dates, arraysize is 3 and indexes 0, 1
		// and 2 are drawn; the rest are reached only through the "View More" row.
		if (size <= 3) {
			arraysize = size;
		}
		else {
			arraysize = 3;
		}
		
	    
	   // An empty date array adds no rows at all, not even the "View More" row.
	   if(size>0){ 
	    // Row index -1 is a header pass: it adds four empty rows before any data, so the table
	    // always starts with a blank block. Only entries 0 to arraysize-1 are shown, at most
	    // three.
	    for (int i =-1; i < arraysize; i++) {
	    	// Each entry gets four rows: j 0 is the date, j 1 the surgery text, j 2 the image
	    	// button, and j 3 stays empty as spacing. Every row is added to the table, even when
	    	// nothing was placed in it.
	    	for (int j = 0; j < 4; j++) {
	    		
	    		TableRow row = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    		if (i != -1 ){
		    		if (j == 0){
				    	TextView tv1 = new TextView(this);
				    	tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv1.setBackgroundResource(R.drawable.cell_shape);
				        tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
						tv1.setTypeface(boldTypeface);						
						tv1.setPadding(5, 5, 5, 5);
				        tv1.setText("Surgery Date : ");
	
				        TextView tv = new TextView(this);
				        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv.setBackgroundResource(R.drawable.cell_shape);
				        tv.setTextSize(16);
				        tv.setPadding(5, 5, 5, 5);
				        tv.setText(date[i]);
				    	
					    row.addView(tv1);
					    row.addView(tv);
	
		    		}	    	
			    	if (j == 1) {
				    	TextView tv1 = new TextView(this);
				    	tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv1.setBackgroundResource(R.drawable.cell_shape);
				        tv1.setTextSize(16);
						Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
						tv1.setTypeface(boldTypeface);						
						tv1.setPadding(5, 5, 5, 5);
				        tv1.setText("Surgery : ");
	
				        TextView tv = new TextView(this);
				        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				        tv.setBackgroundResource(R.drawable.cell_shape);
				        tv.setTextSize(16);
				        tv.setPadding(5, 5, 5, 5);
				        tv.setText(systolic[i]);
				    	
					    row.addView(tv1);
					    row.addView(tv);
	
		    		}	    	    
			    	if (j == 2) {
			    		// The image row is drawn only when a path is present. A null entry throws
			    		// here, so the caller must pass an empty string for an entry with no
			    		// image.
			    		if(!prescription_img[i].equals("")) {				    	
				    		TextView tv1 = new TextView(this);
				    		tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    		tv1.setBackgroundResource(R.drawable.cell_shape);
				    		tv1.setTextSize(16);
				    		Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
				    		tv1.setTypeface(boldTypeface);						
				    		tv1.setPadding(5, 5, 5, 5);
				    		tv1.setText("Diagnosis Image : ");
					    
					    	// A copy of i is taken because the click handler can only capture a
					    	// final local, and each button must open its own entry's image.
					    	final int x = i;
							Button btn = new Button(this);	    
							btn.setText("");
							btn.setBackgroundColor(Color.TRANSPARENT);	
							Drawable img = getBaseContext().getResources().getDrawable( R.drawable.prescription );
							// setCompoundDrawables draws nothing unless the drawable has bounds,
							// so the bounds are set to 200 by 70 first.
							img.setBounds(0, 0, 200, 70);
							btn.setCompoundDrawables(img, null, null, null);	
							btn.setId(i);
							btn.setOnClickListener(new OnClickListener(){					 
								public void onClick(View v){ 	
									
									Intent ii = new Intent(hiddenInfo.getContext(),ViewImagePastHealth.class);
									ii.putExtra("message1", prescription_img[x]);
									startActivity(ii);			
								}
							});
						
							row.addView(tv1);
							row.addView(btn);   	
			    		}
					}
	    		}
				table_layoutpastMedication.addView(row);
	    	}
	    	TableRow row = new TableRow(this);
	    	row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    	// A separator row of two line cells follows each real entry, but not the header pass.
	    	if (i != -1 ){
	    		TableRow rowLine = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    			    	
			    TextView tv1 = new TextView(this);
			    tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv1.setBackgroundResource(R.drawable.cell_shape_line);
			    tv1.setText("");
			    
			    rowLine.addView(tv1);
			
			    TextView tv2 = new TextView(this);
			    tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv2.setBackgroundResource(R.drawable.cell_shape_line);
			    tv2.setText("");
			    
			    rowLine.addView(tv2);
			    
				table_layoutpastMedication.addView(rowLine);
	    	}
	    }	    
	    	// "View More" is added whenever there is at least one entry, even when there are three
	    	// or fewer.
	    	TableRow row = new TableRow(this);
    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		row.setGravity(Gravity.CENTER);    		
			TextView btn = new TextView(this);
			btn.setText("View More");
			btn.setGravity(Gravity.CENTER);  
			btn.setTextSize(17);
			btn.setTextColor(Color.parseColor("#E32636"));
			btn.setId(1);
			btn.setOnClickListener(new OnClickListener(){					 
				public void onClick(View v){		
					Intent ii = new Intent(hiddenInfo.getContext(),MorePast.class);
					startActivity(ii);		
				}
			});
			row.addView(btn);
			
			table_layoutpastMedication.addView(row);
	    }
	}
	
	
	/**
	 * Fills the email preview. test2 is the number of email entries and must match the first
	 * dimension of emailValues. Each entry needs three columns: two text columns and, in column 2,
	 * the id handed on to ViewDetailEmail.
	 */
	private void setEmailDetails(final String[][] emailValues) {
		
	    // outer for loop			
		if (emailValues != null) {
			// With fewer than three emails all of them are listed and no "View More" row is added.
			// With three or more, only indexes 0 to 2 are shown, oldest first, followed by "View
			// More".
			if (test2 <3) {

				for (int i = 0; i < test2; i++) {
					
					TableRow row = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		    		
					// inner for loop
					for (int j =0; j < 3; j++) {
						// Only columns 0 and 1 are shown as text. Column 2 becomes the button and
						// is never displayed.
						if (j != 2 ){ 
							TextView tv = new TextView(this);
							tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);		
							tv.setText(emailValues[i][j]);
	
							row.addView(tv);
						}
						if (j==2) {
							// x and y are final copies so each button sends its own row's id,
							// emailValues[x][2].
							final int x = i;
							final int y = j;
							Button btn = new Button(this);	    
							btn.setText("");
							btn.setBackgroundResource(R.drawable.viewmore);			
							btn.setId(i);
							btn.setOnClickListener(
									
									 
									new OnClickListener(){					 
										public void onClick(View v){

											Intent ii = new Intent(hiddenInfo.getContext(),ViewDetailEmail.class);
											ii.putExtra("emailid", emailValues[x][y]);
											startActivity(ii);			
										}
									}		
							
							);
							row.addView(btn);
						}
					}
					emailDetail.addView(row);
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
				
					rowLine.addView(tv1);
				
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
				    
					rowLine.addView(tv2);
					
					
					TextView tv3 = new TextView(this);
					tv3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv3.setBackgroundResource(R.drawable.cell_shape_line);
					tv3.setText("");
				    
					rowLine.addView(tv3);
	
					
					emailDetail.addView(rowLine);
				}
			}
			else
			{
				for (int i = 0; i < 3; i++) {
					
					TableRow row = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    		
					//  inner for loop
					for (int j =0; j < 3; j++) {
						if (j != 2 ){ 
							TextView tv = new TextView(this);
							tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							tv.setBackgroundResource(R.drawable.cell_shape);
							tv.setTextSize(16);
							tv.setPadding(5, 5, 5, 5);		
							tv.setText(emailValues[i][j]);
	
							// In the capped branch each cell is fixed at 350 pixels wide, while
							// the short branch uses wrap_content, so the two layouts differ.
							row.addView(tv,new LayoutParams(350,LayoutParams.MATCH_PARENT));
						}
						if (j==2) {
							final int x = i;
							final int y = j;
							Button btn = new Button(this);	    
							btn.setText("");
							btn.setBackgroundColor(Color.TRANSPARENT);	
							Drawable img = getBaseContext().getResources().getDrawable( R.drawable.viewmore );
							img.setBounds(0, 0, 200, 70);
							btn.setCompoundDrawables(img, null, null, null);	
							btn.setId(i);
							btn.setOnClickListener(
									
									 
									new OnClickListener(){					 
										public void onClick(View v){
							
											Intent ii = new Intent(hiddenInfo.getContext(),ViewDetailEmail.class);
											ii.putExtra("emailid", emailValues[x][y]);
											startActivity(ii);			
										}
									}		
							
							);
	
							row.addView(btn,new LayoutParams(350,LayoutParams.MATCH_PARENT));
						}
					}
					emailDetail.addView(row);
					TableRow rowLine = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					
					TextView tv1 = new TextView(this);
					tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv1.setBackgroundResource(R.drawable.cell_shape_line);
					tv1.setText("");
				
					rowLine.addView(tv1);
				
					TextView tv2 = new TextView(this);
					tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv2.setBackgroundResource(R.drawable.cell_shape_line);
					tv2.setText("");
				    
					rowLine.addView(tv2);
					
					
					TextView tv3 = new TextView(this);
					tv3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tv3.setBackgroundResource(R.drawable.cell_shape_line);
					tv3.setText("");
				    
					rowLine.addView(tv3);
	
					
					emailDetail.addView(rowLine);
			}
				TableRow row = new TableRow(this);
				row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    		row.setGravity(Gravity.CENTER);    		
				TextView btn = new TextView(this);
				btn.setText("View More");
				btn.setGravity(Gravity.CENTER);  
				btn.setTextSize(17);
				btn.setTextColor(Color.parseColor("#E32636"));
				btn.setId(1);
				btn.setOnClickListener(new OnClickListener(){					 
					public void onClick(View v){					
					
						Intent ii = new Intent(hiddenInfo.getContext(),MoreEmail.class);
						startActivity(ii);			
					}
				});
				row.addView(btn);
				
				emailDetail.addView(row);
			}
		}
	}
	

	/**
	 * Fills the chat preview. test is the chat count and must not exceed the rows in chatValues.
	 * Each row needs two columns, and column 0 is shown in bold.
	 */
	private void setChatDetails(final String[][] chatValues) {

	    // outer for loop
		if (chatValues != null){
			// Fewer than three chats are listed in array order without "View More". Otherwise the
			// loop below walks backwards.
			if (test < 3) {		
		    for (int i = 0; i < test; i++) {
		    	
		    	TableRow row = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		    		
		    	// inner for loop           
		        for (int j =0; j < 2; j++) {
			        TextView tv = new TextView(this);
			        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			        tv.setBackgroundResource(R.drawable.cell_shape);
			        tv.setTextSize(16);
			        if (j ==0){
				        tv.setTypeface(null, Typeface.BOLD);
			        }
			        tv.setPadding(5, 5, 5, 5);		
			        tv.setText(chatValues[i][j]);
			
			        row.addView(tv);
		        }
				chatDetail.addView(row);
		    	TableRow rowLine = new TableRow(this);
	    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			    		    	
			    TextView tv1 = new TextView(this);
			    tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv1.setBackgroundResource(R.drawable.cell_shape_line);
			    tv1.setText("");
			    
			    rowLine.addView(tv1);
			
			    TextView tv2 = new TextView(this);
			    tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    tv2.setBackgroundResource(R.drawable.cell_shape_line);
			    tv2.setText("");
			    
			    rowLine.addView(tv2);
			    
				chatDetail.addView(rowLine);
		    }
			}
			else 
			{
				// the last three chats, newest first
				for (int i = test-1; i > test-4; i--) {
			    	
			    	TableRow row = new TableRow(this);
		    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	
			    		
			    	// inner for loop           
			        for (int j =0; j < 2; j++) {
				        TextView tv = new TextView(this);
				        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
				        tv.setBackgroundResource(R.drawable.cell_shape);
				        tv.setTextSize(16);
				        if (j ==0){
					        tv.setTypeface(null, Typeface.BOLD);
				        }
				        tv.setPadding(5, 5, 5, 5);		
				        tv.setText(chatValues[i][j]);
				
				        row.addView(tv);
				        
			        }
					chatDetail.addView(row);
			    	TableRow rowLine = new TableRow(this);
		    		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				    		    	
				    TextView tv1 = new TextView(this);
				    tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    tv1.setBackgroundResource(R.drawable.cell_shape_line);
				    tv1.setText("");
				    
				    rowLine.addView(tv1);
				
				    TextView tv2 = new TextView(this);
				    tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    tv2.setBackgroundResource(R.drawable.cell_shape_line);
				    tv2.setText("");
				    
				    rowLine.addView(tv2);
				    
					chatDetail.addView(rowLine);
				}
				TableRow row = new TableRow(this);
				row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    		row.setGravity(Gravity.CENTER); 		
				TextView btn = new TextView(this);
				btn.setText("View More");
				btn.setTextSize(17);
				btn.setGravity(Gravity.CENTER);  
				btn.setTextColor(Color.parseColor("#E32636"));
				btn.setId(1);
				btn.setOnClickListener(new OnClickListener(){					 
					public void onClick(View v){
					
						Intent ii = new Intent(hiddenInfo.getContext(),MoreChat.class);
						startActivity(ii);			
					}
				});
				row.addView(btn);
				
				chatDetail.addView(row);
			}
		}
	}
	
	
	/**
	 * Lists every call entry with no cap and no "View More" row. test3 must not exceed the rows in
	 * callValues, and each row needs three columns.
	 */
	private void setCallDetails(String[][] callValues) {
		
		// outer for loop
		if (callValues != null) {
	    	for (int i = 0; i < test3; i++) {
				TableRow row = new TableRow(this);
		   		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
				    		
		   		// inner for loop           
		   		for (int j =0; j < 3; j++) {
		   			TextView tv = new TextView(this);
		   			tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		   			tv.setBackgroundResource(R.drawable.cell_shape);
		   			tv.setTextSize(16);		
		   			tv.setPadding(5, 5, 5, 5);		
		   			tv.setText(callValues[i][j]);
		
		   			row.addView(tv);
		   		}
			
		    			
		   		callDetail.addView(row);
		   		TableRow rowLine = new TableRow(this);
		   		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						    		    	
		   		TextView tv1 = new TextView(this);
		   		tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   		tv1.setBackgroundResource(R.drawable.cell_shape_line);
		   		tv1.setText("");
					    
		   		rowLine.addView(tv1);
			
		   		TextView tv2 = new TextView(this);
		   		tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   		tv2.setBackgroundResource(R.drawable.cell_shape_line);
		   		tv2.setText("");
				    
		   		rowLine.addView(tv2);
						    
		   		TextView tv3 = new TextView(this);
		   		tv3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   		tv3.setBackgroundResource(R.drawable.cell_shape_line);
		   		tv3.setText("");
					
		   		rowLine.addView(tv3);
						    
					    
		   		callDetail.addView(rowLine);
	    	}
		}
	}
	
	
	/**
	 * The flag is set before the launch so ChatActivity sees it when it starts. The intent is
	 * matched by its action string, so the manifest must declare that action, or the catch shows a
	 * toast.
	 */
	protected void makeChat(){
		 Log.i("Make chat", "");

		 ChatActivity.flag = true;
		 
		 Intent chatIntent = new Intent("com.telreren.chat.ChatActivity");

		 try {
		   startActivity(chatIntent);
		 } catch (ActivityNotFoundException ex) {
		   Toast.makeText(getApplicationContext(), "chat faild, please try again later.", Toast.LENGTH_SHORT).show();
		 }
	}
	
	/**
	 * ACTION_CALL dials at once and needs the CALL_PHONE permission. A missing permission raises a
	 * SecurityException, which this catch does not handle.
	 */
	protected void makeCall() {
		Log.i("Make call", "");
		Intent phoneIntent = new Intent("android.intent.action.CALL");
		phoneIntent.setData(Uri.parse("tel:0115550100"));
		try {
			startActivity(phoneIntent);
			// Once the dialer has started, this profile screen is closed. On failure it stays
			// open.
			finish();
			Log.i("Finished making a call...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Call faild, please try again later.", Toast.LENGTH_SHORT).show();
		}
	}

	
    
	/**
	 * Replaces the view with id currentLayout by the health dashboard. currentLayout must name a
	 * view that is present, or getParent fails on null.
	 */
	private void helthDashboard() {
		// swap the current content for the health dashboard
		View myView = findViewById(currentLayout);
		ViewGroup parent = (ViewGroup) myView.getParent();
		parent.removeView(myView);
		
		LinearLayout hiddenLayout = (LinearLayout)findViewById(R.id.helthdashboardinfolayout);
		// The dashboard is inflated only once. If it is already in the tree, the old view has been
		// removed above and nothing is added back.
		if (hiddenLayout == null) {
		// The new layout id is recorded so the next swap removes the dashboard.
		currentLayout = R.id.helthdashboardinfolayout;
		LinearLayout myLayout = (LinearLayout)findViewById(R.id.profileContent);
		hiddenInfo = getLayoutInflater().inflate(R.layout.helthdashboard, myLayout, false);
		myLayout.addView(hiddenInfo);

		// The first lookup searches the whole activity, so it only succeeds after hiddenInfo has
		// been added. Its listener is replaced again further down by the one on bbb.
		btnCreatePopup = (Button)findViewById(R.id.insetBP); 
		btnCreatePopup.setOnClickListener(this);
		
		table_layoutBMI = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutBMI);
		BuildTableBMI(BMIdate, BMIbmi);
		
		table_layoutBloodP = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutBloodP);
		BuildTableBloodP(BPdateVals, BPsystolicVals, BPdiastolicVals);
		
		table_layoutWeight = (TableLayout)hiddenInfo.findViewById(R.id.tableLayoutWeight);
		BuildTableWeight(weightdate,weightWe);
		
		TextView tv_smoke_frequency = (TextView)hiddenInfo.findViewById(R.id.textView12);	
		tv_smoke_frequency .setText(smoke_frequency);
		
		TextView tv_life_style = (TextView)hiddenInfo.findViewById(R.id.textView13);
		tv_life_style.setText(life_style);
		
		TextView tv_alcohol_frequency = (TextView)hiddenInfo.findViewById(R.id.textView14);
		// Short stored codes are expanded for display, and any other value is shown as it is.
		// alcohol_frequency must be non-null here.
		if (alcohol_frequency.contentEquals("More")){
			tv_alcohol_frequency.setText("More than twice a week");
		}
		else if (alcohol_frequency.contentEquals("Twice")){
			tv_alcohol_frequency.setText("Twice a week");
		}
		else {
			tv_alcohol_frequency.setText(alcohol_frequency);
		}
		
		TextView tv_weight = (TextView)hiddenInfo.findViewById(R.id.textView17);
		// These values are shown as stored, with kilograms, metres and centimetres assumed. A null
		// value prints as "null kg".
		tv_weight.setText(weight +" kg" );
		
		TextView tv_height = (TextView)hiddenInfo.findViewById(R.id.textView18);
		tv_height.setText(height + " m");
		
		TextView tv_waist_circumference = (TextView)hiddenInfo.findViewById(R.id.textView19);
		tv_waist_circumference.setText(waist_circumference + " cm");


		Button bbb = (Button)hiddenInfo.findViewById(R.id.insetBP); 
		bbb.setOnClickListener(
				new View.OnClickListener() {
					 
					public void onClick(View arg0) {
			
						// healthRefresh is set before each editor opens, so the activity's shared
						// state can tell that the figures may have changed.
						healthRefresh = true;
						Intent ii = new Intent(hiddenInfo.getContext(),BPFigures.class);
						startActivity(ii);
					}
				}
		);
		
		Button b = (Button)hiddenInfo.findViewById(R.id.btnHabbits); 
		b.setOnClickListener(
				new View.OnClickListener() {				 
					public void onClick(View arg0) {
			
						healthRefresh = true;
						Intent ii = new Intent(hiddenInfo.getContext(),Habbits.class);
						startActivity(ii);
					}
				}
		);
		
		Button bb = (Button)hiddenInfo.findViewById(R.id.btnbasic); 
		bb.setOnClickListener(
				new View.OnClickListener() {				 
					public void onClick(View arg0) {
			
						healthRefresh = true;
						Intent ii = new Intent(hiddenInfo.getContext(),BasicFigures.class);
						startActivity(ii);
					}
				}
		);
		
		 // Charts are drawn only when their data arrays exist. The table builders above are still
		 // called with the same arrays, even when they are null.
		 if (BPsystolicVals != null && BPdiastolicVals !=null){					 
		openChartBP(hiddenInfo);
		 }
		if (BMIdate != null){					 
			openChartBMI(hiddenInfo);
		}
		if (weightWe != null){					 
			openChartWeight(hiddenInfo);
		}
		}
	}					
}
