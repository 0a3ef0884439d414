/*
 * Shows a confirmation layout whose OK button closes the screen, going back to the activity
 * beneath it.
 */
package com.telreren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Success extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success);

		Button bOk = (Button) findViewById(R.id.button1);
		bOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
