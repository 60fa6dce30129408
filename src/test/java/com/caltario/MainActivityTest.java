/*
 * Runs one end-to-end check from the launcher intent through the Play tap into Game, saving each
 * screen as a PNG along the way. The launch intent is resolved from the package, which also checks
 * the launcher entry, and the Game is built from the exact intent that MainActivity started.
 */
package com.caltario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as the launcher does, taps Play and saves both screens under target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	@Test
	public void launcherShowsPlayWhichOpensGame() throws Exception {
		// Game creates sound players, so their sources need media info, as in GameTest.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.caltario");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// The start layout uses the id answer1 for its Play button.
		Button play = main.findViewById(R.id.answer1);
		assertEquals("Play", play.getText().toString());
		save(main, "main");

		play.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		Game game = Robolectric.buildActivity(Game.class, next).setup().get();
		assertEquals("Capital of Greece?", ((TextView) game.findViewById(R.id.questrion)).getText().toString());
		save(game, "game");
	}

	private static void save(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Width and height come from the layout pass in setup, and the NATIVE graphics mode makes
		// draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory; mkdirs simply returns false when the
		// folder already exists.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
