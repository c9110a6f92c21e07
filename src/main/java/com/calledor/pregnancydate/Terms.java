/*
 * Shows the terms text and reports the user's choice to its caller as the activity result:
 * RESULT_OK on agree, RESULT_CANCELED on disagree or Back. LaunchActivity starts it for a result,
 * saves termscode 1 on RESULT_OK so the terms are skipped on later launches, and closes itself on
 * any other result.
 */
package com.calledor.pregnancydate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class Terms extends Activity {
	TextView msg;
	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms);

		activity = Terms.this;
		activity.setTitleColor(Color.WHITE);

		// The terms are built as one HTML string, with font tags colouring the headings, and
		// Html.fromHtml turns it into styled text for the TextView.
		String msgText = "";
		msgText += "<font color='#8AAE19'> 1. User Credentials :</font> <br /><br />App collects some user information,device information for the purpose of identifying you for serving some features & functionalities. We value your privacy & assure that your data is safe and sound with us and will not be shared with any entity,organisation or individual without your consent. <br />";
		msgText += "<br /><font color='#8AAE19'> 2. Availability & Internet Delays :</font> <br /><br />The availability and functionality of the Services depend on various factors and elements, including software, hardware and communication networks, and partially provided by third parties, including your network provider.<br />";
		msgText += "<br /><font color='#8AAE19'> 3. Advertisements :</font> <br /><br />The application is not responsible for any of the claims made by the advertiser.<br />";
		msgText += "<br /><br /><font color='#5DAED7'>By selecting agree, you accept terms and conditions.</font><br />";
		msg = (TextView) findViewById(R.id.label_terms_msg);
		msg.setText(Html.fromHtml(msgText));
		activity = Terms.this;
	}

	/**
	 * agree and disagree take a View, which matches the signature of a layout click handler, and
	 * each one sets its result before finishing.
	 */
	public void agree(View v) {
		setResult(Activity.RESULT_OK);
		finish();
	}

	public void disagree(View v) {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * Back is reported as a refusal, so the caller sees RESULT_CANCELED rather than whatever
	 * result was set before.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
