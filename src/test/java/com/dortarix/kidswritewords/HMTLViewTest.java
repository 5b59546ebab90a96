/*
 * Checks that the help and info buttons on the welcome screen start HMTLView, which shows its page
 * in textViewLizenz and closes on its OK button, and that the HTMLFILE extra picks the page.
 */
package com.dortarix.kidswritewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HMTLViewTest extends AppTestBase {

	/**
	 * Runs HMTLView through its full start with the given intent and returns the activity.
	 */
	private HMTLView page(Intent intent) {
		return Robolectric.buildActivity(HMTLView.class, intent).setup().get();
	}

	private static String text(HMTLView page) {
		return ((TextView) page.findViewById(R.id.textViewLizenz)).getText().toString();
	}

	@Test
	public void helpButtonOpensTheHelpPageAndOkClosesIt() {
		start();
		tap(200, 1115);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HMTLView.class.getName(), intent.getComponent().getClassName());
		HMTLView page = page(intent);
		assertTrue(text(page).startsWith("Help"));
		page.findViewById(R.id.btnLizenz).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void infoButtonAndNoExtraShowTheAboutPage() {
		start();
		tap(600, 1115);
		String about = text(page(shadowOf(activity).getNextStartedActivity()));
		assertTrue(about.contains("Version"));
		// An intent with no extra shows the same text as the info button, so the about page is the
		// default.
		assertEquals(about, text(page(new Intent(activity, HMTLView.class))));
	}

	@Test
	public void missingFileIsSaid() {
		Intent intent = new Intent().putExtra("HTMLFILE", "missing.html");
		assertEquals("Licens file not found.", text(page(intent)));
	}
}
