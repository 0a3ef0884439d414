/*
 * Shows a member report file, named by the "message1" intent extra, in the report_view web view.
 * Pdf files load through an embedded document viewer URL, and any other file loads by its direct
 * URL.
 */
package com.telreren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.StringTokenizer;

public class ViewImageInvestigation extends Activity {
	String image;
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_view);
				
		String[] im = new String[2];
		Intent ints = getIntent();
		image = ints.getStringExtra("message1");
		StringTokenizer stt = new StringTokenizer(image, ".");
		
		int c = 0;
		while(stt.hasMoreTokens()){
			im[Math.min(c, 1)] = stt.nextToken();
			
			c++;
		}
		
		// The path uses Profile.memberId as it stands when onCreate runs. im[1] holds the last
		// dot-separated token after the first; it stays null when the name has no dot.
		String imageurl = "http://www.healthportal.example/assets/member_reports/"+Profile.memberId+"/"+image;
		String pdfurl = "http://docs.google.com/gview?embedded=true&url="+imageurl;
		
		if("pdf".equals(im[1])){
			WebView vw = (WebView) findViewById(R.id.webView1);
			vw.getSettings().setJavaScriptEnabled(true);
			vw.getSettings().setBuiltInZoomControls(true);
			vw.loadUrl(pdfurl);
		}
		
		else{
			WebView vw = (WebView) findViewById(R.id.webView1);
			vw.getSettings().setJavaScriptEnabled(true);
			vw.getSettings().setBuiltInZoomControls(true);
			vw.loadUrl(imageurl);		
		}
	}
}
