/*
 * Start screen: inflates its layout and makes the answer1 button open the Game activity.
 */
package com.caltario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// play button
		findViewById(R.id.answer1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The explicit intent names Game directly, so Game needs no intent filter to be
				// reached.
				startActivity(new Intent(MainActivity.this, Game.class));
			}
		});
	}
}
