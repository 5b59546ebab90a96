/*
 * Checks the welcome screen and what it controls: the window setup and drawing, the language
 * flags, the theme settings and the quit and back keys. A choice is shown to persist by pausing
 * the first activity and calling start() again, which builds a new one.
 */
package com.dortarix.kidswritewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dortarix.kidswritewords.data.BildData;
import com.dortarix.kidswritewords.tools.TimeBasedTheme;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WelcomeTest extends AppTestBase {

	@Test
	public void startsFullScreenInPortraitOnTheWelcomeScreen() {
		start();
		assertEquals("WELCOME", state());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Bitmap screen = screen();
		assertEquals(800, screen.getWidth());
		assertEquals(1200, screen.getHeight());
		int titlePixels = 0;
		// Counts pixels of the title colour in the box x 200 to 599, y 40 to 309; more than 1000
		// means the title was drawn there.
		for (int y = 40; y < 310; y++) {
			for (int x = 200; x < 600; x++) {
				if (screen.getPixel(x, y) == 0xff0000ff) titlePixels++;
			}
		}
		assertTrue(titlePixels > 1000);
		assertEquals(0xff1e88e5, screen.getPixel(400, 345)); // logo
		assertEquals(0xff8e24aa, screen.getPixel(200, 580)); // WRITE
		assertEquals(0xff00897b, screen.getPixel(600, 580)); // READ
		assertEquals(0xffc62828, screen.getPixel(752, 20)); // quit
	}

	/** Starts WRITE rounds until the picture's two names differ, and says which one the answer spells. */
	private String spelledLanguage() {
		tap(200, 637);
		// A round whose German and English names are equal cannot show the language, so weiter and
		// the next-round tap skip it.
		while (logic.getAktBild().getnameDE().equals(logic.getAktBild().getnameEN())) {
			tap(705, 1105);
			tap(400, 300);
		}
		tap(705, 1105);
		BildData bild = logic.getAktBild();
		String word = logic.getSolveString();
		tap(752, 47);
		// Returns the word itself when it matches neither name, so a failure shows what was
		// spelled.
		return word.equals(bild.getnameDE()) ? "de" : word.equals(bild.getnameEN()) ? "en" : word;
	}

	@Test
	public void flagsPickTheLanguageWhichIsStoredForTheNextStart() {
		start();
		assertEquals("de", spelledLanguage());
		tap(600, 947);
		assertEquals("en", spelledLanguage());
		// The assertions after this require the English choice to reach the activity built by the
		// second start().
		controller.pause();
		start();
		assertEquals("en", spelledLanguage());
		tap(200, 947);
		assertEquals("de", spelledLanguage());
	}

	@Test
	public void settingsCycleTheThemesAndTheChoiceIsStored() {
		start();
		tap(47, 47);
		assertEquals("SETTINGS", state());
		// In settings a tap at 400,600 moves to the next theme; from a fresh start one tap gives
		// 2.
		tap(400, 600);
		assertEquals(2, view.idxThemaCurrent);
		assertEquals(0xffffd600, screen().getPixel(3, 600)); // the Easter frame
		tap(752, 47);
		assertEquals("WELCOME", state());
		controller.pause();
		start();
		assertEquals(2, view.idxThemaCurrent);
		tap(47, 47);
		// Four more taps from 2 bring the theme round to 0, which draws no frame at the sampled
		// edge pixel.
		for (int i = 0; i < 4; i++) {
			tap(400, 600);
		}
		assertEquals(0, view.idxThemaCurrent);
		assertEquals(0xffe3f2fd, screen().getPixel(3, 600)); // no frame over the background
	}

	@Test
	public void themeByDateIsEasterAroundEasterSundayAndDrawnByTheView() {
		// The values count days from 1 March, as the worked dates show: 20 April is 31 + 20 = 51.
		assertEquals(31, TimeBasedTheme.getEasterTime(2024)); // 31 March
		assertEquals(51, TimeBasedTheme.getEasterTime(2025)); // 20 April
		assertEquals(36, TimeBasedTheme.getEasterTime(2026)); // 5 April
		assertEquals(56, TimeBasedTheme.getEasterTime(2038)); // 25 April
		start();
		assertEquals(1, view.idxThema);
		assertEquals(TimeBasedTheme.getTimebasedIndex(), view.idxThemaCurrent);
	}

	@Test
	public void quitLeavesGameThenAppAndBackOnlyShowsAToast() {
		start();
		tap(200, 637);
		tap(752, 47);
		assertEquals("WELCOME", state());
		// Back, pressed and released, shows a toast and keeps the app open; only quit on the
		// welcome screen finishes it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("back pressed", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		tap(752, 47);
		assertTrue(activity.isFinishing());
	}
}
