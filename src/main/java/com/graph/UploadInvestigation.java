/*
 * Lets the user name the report type and pick any openable file, then posts both through
 * AddRecord. The pick goes through startActivityForResult; onActivityResult keeps the Uri and a
 * display name, shows the name in tvFilePath and clears its error. On save, the report type and
 * file name go as normal fields, and moreData() reads the file on the background thread and
 * appends it. Success runs Profile's reloadinvestigation().
 */
package com.graph;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

import com.telreren.Profile;
import com.telreren.R;

// Uploads an investigation report (its type and a file picked with ACTION_GET_CONTENT) for the
// member shown in Profile. The server keeps the file where ViewImageInvestigation's URL points.
public class UploadInvestigation extends AddRecord implements View.OnClickListener {

	EditText etReportType;
	TextView tvFilePath;
	Button bUploadFile, bSave;
	Uri fileUri;
	String file_name;
	/**
	 * Request code matched in onActivityResult, so only this pick's result is handled.
	 */
	static final int PICK_FILE = 1;

	private String addUrl = "http://www.healthportal.example/mobileweb/upload_investigation";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uploadinves);

		etReportType = (EditText) findViewById(R.id.etvacc_type);
		tvFilePath = (TextView) findViewById(R.id.tvFilePath);
		bUploadFile = (Button) findViewById(R.id.bUploadFile);
		bUploadFile.setOnClickListener(this);
		bSave = (Button) findViewById(R.id.btnInsert);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bUploadFile:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			// Accepts any MIME type; CATEGORY_OPENABLE limits the choice to content that
			// openInputStream can read.
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, PICK_FILE);
			break;

		case R.id.btnInsert:
			boolean val = required(etReportType, "Report type is required!");
			// The path label is checked in place of the Uri: it only gets text in onActivityResult
			// after a file is picked.
			val &= required(tvFilePath, "File is required!");
			if (val)
				save(addUrl, "report_type", text(etReportType), "file_name", file_name);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, leaves any earlier choice untouched.
		if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			fileUri = data.getData();
			// the display name if the provider gives one, else the Uri's last path segment
			file_name = fileUri.getLastPathSegment();
			Cursor cursor = getContentResolver().query(fileUri,
					new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
			if (cursor != null) {
				// If the cursor is empty or holds a null name, the last path segment stays; a file
				// Uri ending in xray.png keeps xray.png.
				if (cursor.moveToFirst() && cursor.getString(0) != null)
					file_name = cursor.getString(0);
				cursor.close();
			}
			tvFilePath.setText(file_name);
			tvFilePath.setError(null);
		}
	}

	// the file's bytes, read in the background, Base64 NO_WRAP
	@Override
	protected String moreData() throws Exception {
		// Reads the whole file into memory, copying up to 8192 bytes per read until read returns
		// -1. Any failure here propagates to doInBackground and ends in the error toast.
		InputStream in = getContentResolver().openInputStream(fileUri);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			bytes.write(buffer, 0, n);
		in.close();
		// Base64 output contains +, / and =, which carry meaning in a form body, so the string is
		// also URL-encoded; NO_WRAP keeps line breaks out. Eight bytes, for example, give 12
		// Base64 characters, the last one an = pad sent as %3D.
		return "&" + "file=" + URLEncoder.encode(
				Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), "UTF-8");
	}

	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.reloadinvestigation();
	}
}
