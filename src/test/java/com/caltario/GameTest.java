/*
 * Drives the Game activity under Robolectric and checks its screens against the question XML
 * assets it reads. Each test gets a fresh Game built through its whole lifecycle, along with the
 * parsed English file. Helpers take the expected text straight from that file by player and item
 * id, tap answer buttons by 1-based position, and advance the main looper clock so that Game's
 * delayed turn change runs. Dialogs, sounds and drawables are checked through Robolectric shadows
 * and through reflection on Game's private fields, so the names used here must match Game.
 */
package com.caltario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Kept in answer order so that index 0 is answer 1, which lines up with the 1 to 3 values of
	 * correctanswer.
	 */
	private static final int[] BUTTONS = { R.id.answer1, R.id.answer2, R.id.answer3 };
	private Game game;
	private Document questions;

	@Before
	public void startGame() throws Exception {
		// Set before Game is built so its sound players find media info for their sources; each
		// source gets a 200 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		game = Robolectric.buildActivity(Game.class).setup().get();
		questions = parse("questions_en.xml");
	}

	private Document parse(String file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(game.getAssets().open(file));
	}

	/** Reads a field of an item as Game's own XPath lookups do. */
	private String field(Document doc, int player, int id, String name) throws Exception {
		// For player 2, item 1 and field title this builds //game/player2/item[@id='1']/title;
		// evaluate returns the text of the first match, or an empty string if nothing matches.
		return XPathFactory.newInstance().newXPath()
				.evaluate("//game/player" + player + "/item[@id='" + id + "']/" + name, doc);
	}

	private int right(int player, int id) throws Exception {
		// Throws NumberFormatException when the item has no correctanswer, because the lookup then
		// yields an empty string.
		return Integer.parseInt(field(questions, player, id, "correctanswer"));
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private Button tap(int answer) {
		// The answer number is 1-based, so tap(1) clicks R.id.answer1.
		Button button = game.findViewById(BUTTONS[answer - 1]);
		button.performClick();
		return button;
	}

	private void pause() {
		// Moves the main looper's clock on by 1.6 s and runs every task posted with a delay up to
		// then; the tests expect Game's turn change to fire within that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void assertDialog(String title, String message) {
		assertEquals(title, shadowOf(dialog()).getTitle().toString());
		assertEquals(message, shadowOf(dialog()).getMessage().toString());
	}

	private boolean played(String sound) {
		// Reads a private MediaPlayer field of Game by its name, so renaming that field breaks
		// this lookup.
		MediaPlayer player = ReflectionHelpers.getField(game, sound);
		return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
	}

	private int resource(android.graphics.drawable.Drawable drawable) {
		// Gives the resource id the drawable was inflated from, so backgrounds and images are
		// compared by id rather than by pixels.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void newGameShowsInstructionsAndPlayerOnesFirstQuestion() throws Exception {
		// Both counters start at 1 of 18, so they show the question each player is on rather than
		// a score.
		assertDialog("Instructions", game.getString(R.string.instruction_msg));
		assertEquals("Question 1", text(R.id.erwtisi));
		assertEquals(field(questions, 1, 1, "title"), text(R.id.questrion));
		for (int i = 0; i < 3; i++) {
			assertEquals(field(questions, 1, 1, "answer" + (i + 1)), text(BUTTONS[i]));
		}
		for (int bar : new int[] { R.id.progressBar1, R.id.ProgressBar01 }) {
			assertEquals(18, ((ProgressBar) game.findViewById(bar)).getMax());
			assertEquals(1, ((ProgressBar) game.findViewById(bar)).getProgress());
		}
		assertEquals("1/18", text(R.id.pososto1));
		assertEquals("1/18", text(R.id.pososto2));
	}

	@Test
	public void rightAnswerScoresThenPassesTheTurn() throws Exception {
		Button button = tap(right(1, 1));
		assertEquals(game.getColor(R.color.green), ((ColorDrawable) button.getBackground()).getColor());
		assertTrue(played("correctsound"));
		for (int id : BUTTONS) {
			assertFalse(game.findViewById(id).isEnabled());
		}
		// The count moves from 1/18 to 2/18 at once, before any pause.
		assertEquals("2/18", text(R.id.pososto1));
		assertEquals(2, ((ProgressBar) game.findViewById(R.id.progressBar1)).getProgress());

		// Only after the delay does player two get the turn, their own item 1 and re-enabled
		// buttons with the selector background.
		pause();
		assertDialog("Player 2", "Your turn");
		assertEquals(field(questions, 2, 1, "title"), text(R.id.questrion));
		assertEquals("Question 1", text(R.id.erwtisi));
		for (int id : BUTTONS) {
			assertTrue(game.findViewById(id).isEnabled());
			assertEquals(R.drawable.button_selector, resource(game.findViewById(id).getBackground()));
		}
		// Player one's label and logo switch to the waiting look, while player two's switch to the
		// active one.
		assertEquals(Color.parseColor("#6e7272"), ((TextView) game.findViewById(R.id.paixtis1)).getCurrentTextColor());
		assertEquals(Color.parseColor("#3a89a5"), ((TextView) game.findViewById(R.id.paiktis2)).getCurrentTextColor());
		assertEquals(R.drawable.wait, resource(((ImageView) game.findViewById(R.id.logo1)).getDrawable()));
		assertEquals(R.drawable.player2, resource(((ImageView) game.findViewById(R.id.logo2)).getDrawable()));
	}

	@Test
	public void wrongAnswerKeepsTheCountAndAsksTheSameQuestionAgain() throws Exception {
		// Adding one place around the 1 to 3 cycle always picks a wrong button: a right answer of
		// 3 gives 1, and 1 gives 2.
		Button button = tap(right(1, 1) % 3 + 1);
		assertEquals(game.getColor(R.color.red), ((ColorDrawable) button.getBackground()).getColor());
		assertTrue(played("wrongsound"));
		assertEquals("1/18", text(R.id.pososto1));
		assertEquals(1, ((ProgressBar) game.findViewById(R.id.progressBar1)).getProgress());
		pause();
		// Player two answers right so the turn comes back, and player one must then see item 1
		// again.
		tap(right(2, 1));
		pause();
		assertDialog("Player 1", "Your turn");
		assertEquals("Question 1", text(R.id.erwtisi));
		assertEquals(field(questions, 1, 1, "title"), text(R.id.questrion));
	}

	@Test
	public void eighteenthRightAnswerWinsAndOkOpensTheMenu() throws Exception {
		// Player one answers items 1 to 18 right, while player two keeps missing its item 1, so
		// only player one advances.
		for (int id = 1; id <= 18; id++) {
			tap(right(1, id));
			if (id < 18) {
				pause();
				tap(right(2, 1) % 3 + 1);
				pause();
			}
		}
		// No pause follows the eighteenth answer, so the end dialog is already showing when it is
		// checked.
		assertDialog("End of game", "Player 1 wins!");
		assertTrue(played("winsound"));
		assertEquals("18/18", text(R.id.pososto1));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's handler, which must start MainActivity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// After the usual delay exactly one end dialog must have been shown, and the board must
		// stay on item 18 with its buttons disabled, so no pending turn change takes effect after
		// the win.
		pause();
		int ends = 0;
		for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
			ends += "End of game".equals(shadowOf((AlertDialog) shown).getTitle().toString()) ? 1 : 0;
		}
		assertEquals(1, ends);
		assertEquals(field(questions, 1, 18, "title"), text(R.id.questrion));
		assertFalse(game.findViewById(R.id.answer1).isEnabled());
	}

	@Test
	public void greekLocaleReadsTheGreekFile() throws Exception {
		Locale english = Locale.getDefault();
		// The default locale is switched before a new Game is built so that it loads the Greek
		// asset; the finally block restores it for later tests in the same JVM.
		Locale.setDefault(new Locale("el", "GR"));
		try {
			game = Robolectric.buildActivity(Game.class).setup().get();
			assertEquals(field(parse("questions_el.xml"), 1, 1, "title"), text(R.id.questrion));
			assertEquals("Πρωτεύουσα της Ελλάδας;", text(R.id.questrion));
		} finally {
			Locale.setDefault(english);
		}
	}

	@Test
	public void menuHoldsSettings() {
		Menu menu = new RoboMenu(game);
		assertTrue(game.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void bothQuestionFilesHoldEighteenFullItemsPerPlayer() throws Exception {
		Document greek = parse("questions_el.xml");
		for (Document doc : new Document[] { questions, greek }) {
			for (int player = 1; player <= 2; player++) {
				// XPath count() gives a number, which evaluate turns into the string 18 for a
				// whole count.
				assertEquals("18", XPathFactory.newInstance().newXPath().evaluate("count(//game/player" + player + "/item)", doc));
				for (int id = 1; id <= 18; id++) {
					for (String name : new String[] { "title", "answer1", "answer2", "answer3" }) {
						assertFalse(player + "/" + id + " " + name, field(doc, player, id, name).trim().isEmpty());
					}
					String right = field(doc, player, id, "correctanswer");
					assertTrue(right.matches("[123]"));
					// Right-answer positions must match across both languages; for the Greek
					// document this compares the file with itself.
					assertEquals(right, field(greek, player, id, "correctanswer"));
				}
			}
		}
	}
}
