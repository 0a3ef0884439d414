/*
 * Shows an allergy diagnosis card whose file name comes in the "message1" extra, loading it from
 * the server's allergy card folder into a WebView. A name whose last dot-separated part is "pdf"
 * is wrapped in an embedded document viewer URL; any other file loads directly. DownloadImageTask
 * fetches the same file as a Bitmap into an ImageView behind a progress dialog.
 */
package com.telreren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;

public class ViewAllergy extends Activity {
	ProgressDialog pDialog;
	String image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_view);

		image = getIntent().getStringExtra("message1");

		// Split the file name into name and extension
		String[] im = new String[2];

		StringTokenizer stt = new StringTokenizer(image, ".");
		int c = 0;
		while (stt.hasMoreTokens()) {
			// Math.min keeps writes inside the two-slot array. The first token goes to im[0] and
			// each later token overwrites im[1], so "card.scan.pdf" leaves im[1] as "pdf". With no
			// dot, im[1] stays null.
			im[Math.min(c, 1)] = stt.nextToken();
			c++;
		}

		String imageurl = "http://www.healthportal.example/assets/images/allegies_diagnosis_card/"
				+ image;

		String pdfurl = "http://docs.google.com/gview?embedded=true&url=" + imageurl;

		// Putting the constant first keeps this false when im[1] is null. The check is
		// case-sensitive, so "PDF" loads directly.
		if("pdf".equals(im[1])){
			WebView vw = (WebView)findViewById(R.id.webView1);

			vw.getSettings().setJavaScriptEnabled(true);
			vw.getSettings().setBuiltInZoomControls(true);
			vw.loadUrl(pdfurl);
			
		}else{

			WebView vw = (WebView)findViewById(R.id.webView1);

			vw.getSettings().setJavaScriptEnabled(true);
			vw.getSettings().setBuiltInZoomControls(true);
			vw.loadUrl(imageurl);
			
		}

	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage = (ImageView) findViewById(R.id.imageView1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(ViewAllergy.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Builds the URL from the image field rather than from the urls argument.
			String urldisplay = "http://www.healthportal.example/assets/images/allegies_diagnosis_card/"
					+ image;

			Bitmap mIcon = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				mIcon = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return mIcon;
		}

		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);

			if (pDialog.isShowing())
				pDialog.dismiss();
		}

	
	}
}
