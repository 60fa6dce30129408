/*
 * Runs a two-player quiz where each player's count of correct answers is also the id of the next
 * question they face. A tap on an answer button disables all three buttons, scores the tap against
 * right_answer, plays a sound and an animation, and then hands the turn to the other player. After
 * 1.6 seconds, wait_player1 or wait_player2 loads that player's question through set_inteface,
 * whose info dialog re-enables the buttons. Each question's title, three answers and correct
 * answer number are read from a language-specific XML asset. is_winner runs after every score
 * change and turn switch, and shows the end dialog once a count reaches 19.
 */
package com.caltario;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Game extends Activity {
	/**
	 * These start at 1 because the value is also the id of the player's current question. Each
	 * correct answer adds one, so 18 correct answers give 19, which ends the game in is_winner.
	 */
	private int player1_wins = 1;
	private int player2_wins = 1;
	/**
	 * This is the button number (1 to 3) that scores for the question on screen, read from
	 * correctanswer in the XML.
	 */
	private int right_answer = 0;
	// Set when the end-of-game dialog is shown, so later winner checks don't show it again.
	private boolean game_over = false;
	/**
	 * Holds 1 or 2 and decides whose count a tap changes. Only the delayed runnables change it, so
	 * during the 1.6 second pause it still names the player who just answered.
	 */
	private int player_turn = 1;
	private String[] answers;
	private String title = "";
	private Button answer1_xml;
	private Button answer2_xml;
	private Button answer3_xml;
	private TextView title_xml;
	private TextView questionumber;
	private ProgressBar bar1;
	private ProgressBar bar2;
	private TextView pososto1;
	private TextView pososto2;
	private TextView Paiktis1_text;
	private TextView Paiktis2_text;
	private ImageView player1image;
	private ImageView player2image;
	private TextView turn;
	
	private MediaPlayer correctsound;
	private MediaPlayer wrongsound;
	private MediaPlayer winsound;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		// The three players are created once here, reused for every answer and released in onDestroy.
		correctsound = MediaPlayer.create(Game.this, R.raw.right);
		wrongsound = MediaPlayer.create(Game.this, R.raw.wrong);
		winsound = MediaPlayer.create(Game.this, R.raw.win);
		
		// This colours the parent of the platform title view. When the window has no such view,
		// findViewById returns null and nothing changes.
		View titleView = getWindow().findViewById(android.R.id.title);
		if (titleView != null) {
		      ViewParent parent = titleView.getParent();
		      if (parent != null && (parent instanceof View)) {
		            View parentView = (View)parent;
		            parentView.setBackgroundColor(getResources().getColor(R.color.title_color));
		      }
		}
		// load animations
		Animation anim_translate = AnimationUtils.loadAnimation(this,
				R.anim.anim_translate);
		Animation anim_alpha = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		Animation anim_scale = AnimationUtils.loadAnimation(this,
				R.anim.anim_scale);
		Animation anim_rotate = AnimationUtils.loadAnimation(this,
				R.anim.anim_rotate);

		// find UI components
		answer1_xml = findViewById(R.id.answer1);
		answer2_xml = findViewById(R.id.answer2);
		answer3_xml = findViewById(R.id.answer3);
		title_xml = findViewById(R.id.questrion);
		questionumber = findViewById(R.id.erwtisi);
		bar1 = findViewById(R.id.progressBar1);
		bar2 = findViewById(R.id.ProgressBar01);
		pososto1 = findViewById(R.id.pososto1);
		pososto2 = findViewById(R.id.pososto2);
		Paiktis1_text = findViewById(R.id.paixtis1);
		Paiktis2_text = findViewById(R.id.paiktis2);
		player1image = findViewById(R.id.logo1);
		player2image = findViewById(R.id.logo2);
		
		// Eighteen correct answers fill a bar, which matches the 19 in is_winner because counts
		// start at 1. The buttons must be found before the instructions dialog below, since
		// displayInfoMessage enables them.
		bar1.setMax(18);
		bar2.setMax(18);
		
		// display  message
		displayInfoMessage(getString(R.string.instruction_msg), getString(R.string.instructions_label));

		// init data
		// set answers
		answers = new String[3];
		// Player 1 starts on question 1 because player1_wins is 1. The answer numbers passed to
		// get_answers run from 1 to 3, while the array index runs from 0 to 2.
		for (int i = 0; i < 3; i++) {
			answers[i] = get_answers(1, player1_wins, i + 1);
		}
		// question title
		title = get_title(1, player1_wins);
		// question number
		questionumber.setText(getString(R.string.question_label) + " " + player1_wins);
		// set answers xml files
		answer1_xml.setText(answers[0]);
		answer2_xml.setText(answers[1]);
		answer3_xml.setText(answers[2]);
		// set question title
		title_xml.setText(title);
		// get correct answer
		right_answer = get_right_answer(1, player1_wins);

		// event listener for answer 1
		answer1_xml.setOnClickListener(new View.OnClickListener() {
			// All three buttons are disabled first, so a second tap is blocked until the next
			// turn's info dialog enables them again.
			public void onClick(View v) {
				answer1_xml.setEnabled(false);
				answer2_xml.setEnabled(false);
				answer3_xml.setEnabled(false);
				// player 1
				if (player_turn == 1) {
					// right answer
					if (right_answer == 1) {
						// increase wins
						player1_wins = player1_wins + 1;
						// end game check
						if(!is_winner()){
						// This is skipped once the count reaches 19, so the bar and text stop at
						// 18 and the end dialog takes over.
						bar1.setProgress(player1_wins);
						pososto1.setText(player1_wins + "/18");
						}
						// animation
						answer1_xml.setBackgroundResource(R.color.green);
						CorrectSound();
						// anim_alpha and anim_rotate are the locals loaded in onCreate, captured
						// by this listener.
						v.startAnimation(anim_alpha);
					} else {
						// wrong answer
						answer1_xml.setBackgroundResource(R.color.red);
						WrongSound();
						v.startAnimation(anim_rotate);
					}
					// The turn passes to player 2 whether the answer was right or wrong. A wrong
					// answer leaves player1_wins unchanged, so player 1 sees the same question
					// again on their next turn.
					wait_player2();
				} else {
					// player 2
					// right answer
					if (right_answer == 1) {
						// increase wins
						player2_wins = player2_wins + 1;
						// end game check
						if(!is_winner()){
						bar2.setProgress(player2_wins);
						pososto2.setText(player2_wins + "/18");
						}
						// animation
						answer1_xml.setBackgroundResource(R.color.green);
						CorrectSound();
						v.startAnimation(anim_alpha);
					} else {
						// wrong answer
						answer1_xml.setBackgroundResource(R.color.red);
						WrongSound();
						v.startAnimation(anim_rotate);
					}
					// This mirrors the player 1 branch: player 2's count and bar change, and the
					// turn goes back to player 1.
					wait_player1();
				}
				

			}

		});
		// event listener for answer 2
		answer2_xml.setOnClickListener(new View.OnClickListener() {
			// Same flow as the answer 1 listener, but it scores only when right_answer is 2.
			public void onClick(View v) {
				answer1_xml.setEnabled(false);
				answer2_xml.setEnabled(false);
				answer3_xml.setEnabled(false);
				// player 1
				if (player_turn == 1) {
					// right answer
					if (right_answer == 2) {
						// increase wins
						player1_wins = player1_wins + 1;
						// end game check
						if(!is_winner()){
						bar1.setProgress(player1_wins);
						pososto1.setText(player1_wins + "/18");
						}
						// animation
						answer2_xml.setBackgroundResource(R.color.green);
						CorrectSound();
						v.startAnimation(anim_alpha);
					} else {
						// wrong answer
						answer2_xml.setBackgroundResource(R.color.red);
						WrongSound();
						v.startAnimation(anim_rotate);
					}
					wait_player2();
				} else {
					// player 2
					// right answer
					if (right_answer == 2) {
						// increase wins
						player2_wins = player2_wins + 1;
						// end game check
						if(!is_winner()){
						bar2.setProgress(player2_wins);
						pososto2.setText(player2_wins + "/18");
						}
						// animation
						answer2_xml.setBackgroundResource(R.color.green);
						CorrectSound();
						v.startAnimation(anim_alpha);
					} else {
						// wrong answer
						answer2_xml.setBackgroundResource(R.color.red);
						WrongSound();
						v.startAnimation(anim_rotate);
					}
					wait_player1();
					
				}
			}
			
		});
		// event listener for answer 3
		answer3_xml.setOnClickListener(new View.OnClickListener() {
			// Same flow as the answer 1 listener, but it scores only when right_answer is 3. The
			// extra is_winner call at the end shows nothing new once game_over is set.
			public void onClick(View v) {
				answer1_xml.setEnabled(false);
				answer2_xml.setEnabled(false);
				answer3_xml.setEnabled(false);
				// player 1
				if (player_turn == 1) {
					// right answer
					if (right_answer == 3) {
						// increase wins
						player1_wins = player1_wins + 1;
						// end game check
						if(!is_winner()){
						bar1.setProgress(player1_wins);
						pososto1.setText(player1_wins + "/18");
						}
						// animation
						answer3_xml.setBackgroundResource(R.color.green);
						CorrectSound();
						v.startAnimation(anim_alpha);
					} else {
						// wrong answer
						answer3_xml.setBackgroundResource(R.color.red);
						WrongSound();
						v.startAnimation(anim_rotate);
					}
					wait_player2();
				} else {
					// player 2
					// right answer
					if (right_answer == 3) {
						// increase wins
						player2_wins = player2_wins + 1;
						// end game check
						if(!is_winner()){
						bar2.setProgress(player2_wins);
						pososto2.setText(player2_wins + "/18");
						}
						// animation
						answer3_xml.setBackgroundResource(R.color.green);
						CorrectSound();
						v.startAnimation(anim_alpha);
					} else {
						// wrong answer
						answer3_xml.setBackgroundResource(R.color.red);
						WrongSound();
						v.startAnimation(anim_rotate);
					}
					wait_player1();
				}
				//winner check
				is_winner();
			}
		});
		
		
	}

	// wait for 1,6 sec - player 1 turn
	private void wait_player1() {
		// The Handler is created on the UI thread inside a click handler, so the runnable later
		// runs on that thread and may touch the views.
		Handler mHandler = new Handler();
		Runnable codeToRun = new Runnable() {
			public void run() {
				// The turn switches before the winner check. After a win, set_inteface is skipped,
				// so no question loads and the buttons stay disabled, but the colours and images
				// below still change.
				player_turn = 1;
				// end game check
				if(!is_winner()){
					
					// This loads the question whose id equals player 1's count. For example, after
					// two right answers player1_wins is 3, so item 3 under player1 is shown.
					set_inteface(player_turn, player1_wins);
				}
				answer1_xml.setBackgroundResource(R.drawable.button_selector);
				answer2_xml.setBackgroundResource(R.drawable.button_selector);
				answer3_xml.setBackgroundResource(R.drawable.button_selector);
				// Player 1's name is highlighted and player 2's is greyed. wait_player2 does the
				// reverse with its own highlight colour.
				Paiktis1_text.setTextColor(Color.parseColor("#a54c1b"));
				Paiktis2_text.setTextColor(Color.parseColor("#6e7272"));
				player2image.setImageResource(R.drawable.wait);
				player1image.setImageResource(R.drawable.player1);
			}
		};
		// The 1600 ms delay leaves time for the answer colour, sound and animation before the
		// screen changes.
		mHandler.postDelayed(codeToRun, 1600);
	}
	
	// wait for 1,6 sec - player 2 turn
	private void wait_player2(){
		Handler mHandler = new Handler();
		Runnable codeToRun = new Runnable() {
			public void run() {
				// This mirrors wait_player1 for player 2, with player2_wins choosing the question
				// id.
				player_turn = 2;
				// end game check
				if(!is_winner()){
				set_inteface(player_turn, player2_wins);
				}
				answer1_xml.setBackgroundResource(R.drawable.button_selector);
				answer2_xml.setBackgroundResource(R.drawable.button_selector);
				answer3_xml.setBackgroundResource(R.drawable.button_selector);
				Paiktis1_text.setTextColor(Color.parseColor("#6e7272"));
				Paiktis2_text.setTextColor(Color.parseColor("#3a89a5"));
				player1image.setImageResource(R.drawable.wait);
				player2image.setImageResource(R.drawable.player2);
			}
		};
		mHandler.postDelayed(codeToRun, 1600);
	}
	
	// method that will check if there is a winner
	private boolean is_winner(){
		// The threshold is 19 because counts start at 1. The equality test works because counts
		// only ever rise by one per correct tap. The player 2 test runs second, so its message
		// would replace player 1's if both counts were 19.
		String msg = "";
		boolean is_winner = false;
		//check if player 1 is winner
		if(player1_wins == 19){
			is_winner = true;
			msg = getString(R.string.player1_wins);
		}
		//check if player 2 is winner
		if(player2_wins == 19){
			is_winner = true;
			msg = getString(R.string.player2_wins);
		}
		
		// display winner dialog
		if(is_winner && !game_over){
			game_over = true;
			winSound();
			AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
	       
	        dlgAlert.setMessage(msg);
	        dlgAlert.setTitle(getString(R.string.end_game));
	        dlgAlert.setPositiveButton(getString(R.string.ok),
	        		new DialogInterface.OnClickListener() {
	     	        public void onClick(DialogInterface dialog, int which) {
	     	            // OK opens MainActivity without finishing this activity. Cancelling the
	     	            // dialog just closes it and does not navigate.
	     	            Intent mainIntent = new Intent(Game.this,MainActivity.class);
	     	            Game.this.startActivity(mainIntent);
	     	        }
	        });
	        dlgAlert.setCancelable(true);
	        dlgAlert.create().show();
		}
		return is_winner;
	}
	
	// winner sound
	private void winSound(){
		// This starts the player made in onCreate. The listed runtime exceptions are printed and
		// ignored, so a sound failure does not stop the game.
		try {

			winsound.start();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} 
	}
	// correct answer sound
	private void CorrectSound(){
		try {

			correctsound.start();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} 
	}
	
	// wrong answer sound
	private void WrongSound(){
		try {

			wrongsound.start();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} 
	}
	
	
	// method that will update the interface
		private void set_inteface(int player, int playerwins) {
			// set answers
			answers = new String[3];
			// Every get_* call parses the question file again, so loading one question parses it
			// five times. right_answer is replaced in the same UI-thread call as the texts, so no
			// tap can land between them.
			for (int i = 0; i < 3; i++) {
				answers[i] = get_answers(player, playerwins, i + 1);
			}
			// question title
			title = get_title(player, playerwins);
			// display message
			displayInfoMessage(getString(R.string.your_turn), getString(R.string.player) + " " + player);
			//question number
			questionumber.setText(getString(R.string.question_label) + " " + playerwins);
			// set answers xml files
			answer1_xml.setText(answers[0]);
			answer2_xml.setText(answers[1]);
			answer3_xml.setText(answers[2]);
			// set question title
			title_xml.setText(title);
			// get correct answer
			right_answer = get_right_answer(player, playerwins);

		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This releases the three players made in onCreate; they must not be started after this.
		correctsound.release();
		wrongsound.release();
		winsound.release();
	}

	/**
	 * The OK listener is empty, so the button only closes the dialog. The answer buttons are
	 * enabled as soon as the dialog is built, not when it is closed.
	 */
	private void displayInfoMessage(String message, String title) {
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
       
        dlgAlert.setMessage(message);
        dlgAlert.setTitle(title);
        dlgAlert.setPositiveButton(getString(R.string.ok),
          new DialogInterface.OnClickListener() {
     	        public void onClick(DialogInterface dialog, int which) {
     	       
     	        }
          });
        answer1_xml.setEnabled(true);
		answer2_xml.setEnabled(true);
		answer3_xml.setEnabled(true);
        
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
	}

	/**
	 * This looks up the item by id under player1 or player2. Here the id is compared unquoted, as
	 * a number, while get_answers and get_right_answer quote it. For plain integer ids, both forms
	 * match the same item.
	 */
	private String get_title(int player, int question_id) {
		Element file_value = null;
		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			domFactory.setNamespaceAware(true);
			Document doc;
		
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			// open right xml file
			
			if(Locale.getDefault().getISO3Language().equals("ell")){
				doc = builder.parse(getAssets().open(
				"questions_el.xml"));
			}else{
				doc = builder.parse(getAssets().open(
				"questions_en.xml"));
			} 
			
		
			
			XPath xpath = XPathFactory.newInstance().newXPath();
			XPathExpression expr = xpath.compile("//game/player" + player
					+ "/item[@id=" + question_id + "]/title");
			// Evaluating as NODE returns the first matching element, or null when nothing matches.
			file_value = (Element) expr.evaluate(doc, XPathConstants.NODE);

		} catch (ParserConfigurationException ex) {
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (XPathExpressionException ex) {
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SAXException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		// The asset must hold a title for every player and id reached. Otherwise, or if parsing
		// failed, file_value stays null and getTextContent throws.
		return file_value.getTextContent();

	}

	private String get_answers(int player, int question_id, int answer_number) {
		Element file_value = null;
		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			domFactory.setNamespaceAware(true);
			Document doc;
			
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			// open right xml file
			
			if(Locale.getDefault().getISO3Language().equals("ell")){
				doc = builder.parse(getAssets().open(
				"questions_el.xml"));
			}else{
				doc = builder.parse(getAssets().open(
				"questions_en.xml"));
			}
			
			XPath xpath = XPathFactory.newInstance().newXPath();
			// For example, player 2, question 5, answer 3 gives the path
			// //game/player2/item[@id='5']/answer3.
			XPathExpression expr = xpath.compile("//game/player" + player
					+ "/item[@id='" + question_id + "']/answer" + answer_number);
			file_value = (Element) expr.evaluate(doc, XPathConstants.NODE);

		} catch (ParserConfigurationException ex) {
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (XPathExpressionException ex) {
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SAXException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return file_value.getTextContent();

	}

	private int get_right_answer(int player, int question_id) {
		Element file_value = null;
		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			domFactory.setNamespaceAware(true);
			Document doc;
			
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			// open right xml file
			
			if(Locale.getDefault().getISO3Language().equals("ell")){
				doc = builder.parse(getAssets().open(
				"questions_el.xml"));
			}else{
				doc = builder.parse(getAssets().open(
				"questions_en.xml"));
			} 
			
			
			XPath xpath = XPathFactory.newInstance().newXPath();
			XPathExpression expr = xpath.compile("//game/player" + player
					+ "/item[@id='" + question_id + "']/correctanswer");
			file_value = (Element) expr.evaluate(doc, XPathConstants.NODE);

		} catch (ParserConfigurationException ex) {
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (XPathExpressionException ex) {
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SAXException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		// The correctanswer text must parse as an integer, or Integer.parseInt throws
		// NumberFormatException. Only 1, 2 or 3 match a button, so any other number means no
		// answer scores.
		return Integer.parseInt(file_value.getTextContent());
	}
}
