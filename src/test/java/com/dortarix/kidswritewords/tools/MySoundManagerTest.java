/*
 * Counts the sounds that SoundPool was asked to play, read through Robolectric's shadow. The first
 * two taps add one sound each, and a solved round adds its chime once, when it is drawn.
 */
package com.dortarix.kidswritewords.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dortarix.kidswritewords.AppTestBase;
import com.dortarix.kidswritewords.KidsWriteWords;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class MySoundManagerTest extends AppTestBase {

	@Test
	public void tapsClickAndASolvedRoundChimesOnce() {
		start();
		MySoundManager snd = KidsWriteWords.snd;
		assertTrue(snd.sndClickID >= 0 && snd.sndSolvedID >= 0); // both assets were opened
		List<?> played = ReflectionHelpers.getField(shadowOf(snd.soundPool), "playedSounds");
		tap(200, 637);
		assertEquals(1, played.size());
		tap(705, 1105);
		assertEquals(2, played.size());
		screen();
		// The chime comes when the solved round is drawn, and a second drawing does not repeat it.
		assertEquals(3, played.size());
		screen();
		assertEquals(3, played.size());
		tap(400, 300);
		screen();
		assertEquals(4, played.size());
	}
}
