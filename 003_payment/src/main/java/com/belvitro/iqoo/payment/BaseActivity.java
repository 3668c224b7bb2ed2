/*
 * Gives payment screens shared title-bar helpers that find the back image and title text by
 * resource name through ResourceGetter. A subclass must call setContentView first, because each
 * helper looks up its view in the current layout.
 */
package com.belvitro.iqoo.payment;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.iqoo.payment.util.ResourceGetter;

public class BaseActivity extends Activity{
	public void showTitleLeftButton(int string_id) {
		ImageView left = (ImageView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "title_back"));
		left.setVisibility(View.VISIBLE);
	}

	public void onTitleLeftButtonPressed(OnClickListener listener) {
		// Looks the back image up again on each call, so it works whether or not
		// showTitleLeftButton ran first.
		ImageView left = (ImageView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "title_back"));
		left.setOnClickListener(listener);
	}

	public void showTitleMessage(int string_id) {
		TextView tv = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "title"));
		tv.setText(string_id);
	}

}
