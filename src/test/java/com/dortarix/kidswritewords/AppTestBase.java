package com.dortarix.kidswritewords;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dortarix.kidswritewords.logic.RWLogic;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts KidsWriteWords as the launcher does, on an 800x1200 px screen. There the buttons' centres
 * are: WRITE 200,637, READ 600,637, the German flag 200,947, the English flag 600,947, help
 * 200,1115, info 600,1115, settings 47,47, quit 752,47 and weiter 705,1105.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
	protected ActivityController<KidsWriteWords> controller;
	protected KidsWriteWords activity;
	protected GrafikView view;
	protected RWLogic logic;

	protected void start() {
		controller = Robolectric.buildActivity(KidsWriteWords.class).setup();
		activity = controller.get();
		view = activity.gcview;
		logic = KidsWriteWords.logic;
	}

	protected void tap(int x, int y) {
		StartApp.tap(activity, x, y);
	}

	protected String state() {
		return ReflectionHelpers.getField(view, "AppState").toString();
	}

	protected Bitmap screen() {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
