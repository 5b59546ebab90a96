/*
 * Drives the game through taps on the real screen, as AppTestBase starts it, and checks RWLogic's
 * state after each step. It covers WRITE rounds solved letter by letter or by weiter, READ rounds
 * solved by tapping one of four pictures, and a tap on the answer row that sends a tile back to
 * the pool. Two tests set RWLogic's pool and answer directly and then check how it fills or shows
 * them.
 */
package com.dortarix.kidswritewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortarix.kidswritewords.data.BildData;
import com.dortarix.kidswritewords.data.CharOfWord;
import com.dortarix.kidswritewords.logic.RWLogic;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GameTest extends AppTestBase {

	/**
	 * Drains the iterator into a new list; the iterator is used up by this, so each caller asks
	 * logic for a fresh one.
	 */
	private static List<CharOfWord> list(Iterator<CharOfWord> it) {
		List<CharOfWord> list = new ArrayList<CharOfWord>();
		it.forEachRemaining(list::add);
		return list;
	}

	/**
	 * Scans the current pool for the first tile with this letter and fails the test if there is
	 * none; it rescans on each call, so it sees the pool as the previous taps left it.
	 */
	private CharOfWord tile(String letter) {
		for (CharOfWord t : list(logic.getChars())) {
			if (t.getStrval().equals(letter)) return t;
		}
		throw new AssertionError("no tile " + letter);
	}

	@Test
	public void writeRoundIsSolvedByTappingTheWordsTiles() {
		start();
		tap(200, 637);
		assertEquals(RWLogic.GameTypes.WRITE, logic.getGameTyp());
		String word = logic.getAktName();
		// A WRITE pool holds three tiles more than the word has letters, e.g. seven for a
		// four-letter word.
		assertEquals(word.length() + 3, list(logic.getChars()).size());
		for (int i = 0; i < word.length(); i++) {
			CharOfWord t = tile(word.substring(i, i + 1));
			// Taps 50 px right of and below the tile's stored position, a point the test takes to
			// lie inside the drawn tile.
			tap(t.getX() + 50, t.getY() + 50);
		}
		assertEquals(word, logic.getSolveString());
		assertTrue(logic.isSolved());
		// Samples one pixel of the OK image, so the solved round must also be drawn as solved.
		assertEquals(0xff43a047, screen().getPixel(400, 100)); // the OK image
		BildData solved = logic.getAktBild();
		// A tap after a solved round starts the next one: the solved flag is cleared and a
		// different picture object is current.
		tap(400, 300);
		assertFalse(logic.isSolved());
		assertNotSame(solved, logic.getAktBild());
	}

	@Test
	public void weiterShowsTheAnswerInWriteAndTheRoundsNeverRunOut() {
		start();
		tap(200, 637);
		Set<BildData> drawn = new HashSet<BildData>();
		// On each pass weiter must fill the answer with the current name and mark the round
		// solved; the tap at 400,300 then moves on.
		for (int i = 0; i < 40; i++) {
			drawn.add(logic.getAktBild());
			tap(705, 1105);
			assertEquals(logic.getAktName(), logic.getSolveString());
			assertTrue(logic.isSolved());
			tap(400, 300);
		}
		// Forty members means no two of the 40 rounds gave equal pictures, and the round after the
		// last one starts unsolved with a full pool.
		assertEquals(40, drawn.size());
		assertFalse(logic.isSolved());
		assertEquals(logic.getAktName().length() + 3, list(logic.getChars()).size());
	}

	@Test
	public void readRoundFramesTheTappedPictureAndIsSolvedByTheRightOne() {
		start();
		tap(600, 637);
		assertEquals(RWLogic.GameTypes.READ, logic.getGameTyp());
		// getAktLoesungNr is the index, 0 to 3, of the right picture among the four that
		// getBildFromArr returns.
		int right = logic.getAktLoesungNr();
		Set<BildData> pictures = new HashSet<BildData>();
		for (int i = 0; i < 4; i++) {
			pictures.add(logic.getBildFromArr(i));
		}
		assertEquals(4, pictures.size());
		assertSame(logic.getAktBild(), logic.getBildFromArr(right));
		// In READ, weiter leaves the round unsolved.
		tap(705, 1105);
		assertFalse(logic.isSolved());
		// The four pictures form a 2x2 grid: index i sits in column i % 2 and row i / 2.
		int[][] centres = {{272, 517}, {532, 517}, {272, 772}, {532, 772}};
		// Picks the picture after the right one, wrapping round: with right 3 it is 0.
		int wrong = (right + 1) % 4;
		tap(centres[wrong][0], centres[wrong][1]);
		assertFalse(logic.isSolved());
		// A wrong tap leaves the round open but frames that picture, checked at x 155 for the left
		// column or 410 for the right one, at the picture's centre height.
		assertEquals(0xffff0000, screen().getPixel(wrong % 2 == 0 ? 155 : 410, centres[wrong][1]));
		tap(centres[right][0], centres[right][1]);
		assertTrue(logic.isSolved());
		// Tapping on after a solved READ round clears both the solved flag and the index of the
		// framed picture.
		tap(400, 1000);
		assertFalse(logic.isSolved());
		assertEquals(-1, view.iClicked);
	}

	@Test
	public void tapOnTheLastTileOfAShrunkenAnswerRowMovesThatTileBack() {
		start();
		tap(200, 637);
		// Fills the answer with eight tiles that were never in the pool, enough for the row to be
		// drawn shrunken.
		logic.clearSolve();
		for (String letter : "abcdefgh".split("")) {
			CharOfWord t = new CharOfWord();
			t.setStrval(letter);
			logic.addSolve(t);
		}
		tap(750, 700); // the 8th tile is drawn 88 px wide at 706
		// Only the last tile leaves the answer; it is appended after the word length + 3 tiles
		// already in the pool, so its index is that sum.
		assertEquals("abcdefg", logic.getSolveString());
		assertEquals("h", list(logic.getChars()).get(logic.getAktName().length() + 3).getStrval());
	}

	@Test
	public void answerTakesDistinctTilesForARepeatedLetter() {
		start();
		// Sets up a WRITE round by hand: the word affe, a pool of f, a, f, x, e, and an answer
		// that starts with the pool's first f tile.
		logic.setGameTyp(RWLogic.GameTypes.WRITE);
		logic.setAktBild(new BildData(R.drawable.img_affe, "affe", "monkey"));
		logic.clearChar();
		logic.clearSolve();
		for (String letter : "fafxe".split("")) {
			logic.addChar(letter);
		}
		logic.addSolve(tile("f"));
		logic.takeChar(0);
		// CharOfWord keeps Object's equals, so the set counts tile objects: four of them and one
		// tile left in the pool mean that each f in the answer is a different tile.
		logic.solveRound();
		assertEquals("affe", logic.getSolveString());
		assertEquals(4, new HashSet<CharOfWord>(list(logic.getSolve())).size());
		assertEquals(1, list(logic.getChars()).size());
	}

	@Test
	public void lettersAndUmlautsFindTheirTiles() {
		start();
		// a to z map to 0 to 25, and the umlauts ä, ö, ü follow as 26 to 28.
		assertEquals(0, view.getIndexOfChar("a"));
		assertEquals(25, view.getIndexOfChar("z"));
		assertEquals(26, view.getIndexOfChar("ä"));
		assertEquals(27, view.getIndexOfChar("ö"));
		assertEquals(28, view.getIndexOfChar("ü"));
	}
}
