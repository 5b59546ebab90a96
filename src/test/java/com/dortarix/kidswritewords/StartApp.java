package com.dortarix.kidswritewords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs KidsWriteWords under Robolectric, Android's stand-in here, on an 800x1200 px
 * portrait screen. mvn test -Dtest=StartApp -Dtaps="200,637 400,300" taps the screen at each x,y,
 * starts the activity that a tap asks for (HMTLView) as Android would, and after the start and
 * after each tap writes the screen to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ActivityController<KidsWriteWords> main = Robolectric.buildActivity(KidsWriteWords.class).setup();
		ActivityController<? extends Activity> top = main;
		int nr = 0;
		screen(top.get(), nr++);
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty() || main.get().isFinishing()) continue;
			String[] xy = tap.split(",");
			tap(top.get(), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			Intent next = shadowOf(top.get()).getNextStartedActivity();
			if (next != null) {
				main.pause();
				top = Robolectric.buildActivity(HMTLView.class, next).setup();
				main.saveInstanceState(new Bundle()).stop();
			} else if (top != main && top.get().isFinishing()) {
				top.pause();
				main.restart().resume();
				top.stop().destroy();
				top = main;
			}
			if (main.get().isFinishing()) {
				System.out.println("KidsWriteWords has finished.");
				main.pause().stop().destroy();
			} else {
				screen(top.get(), nr++);
			}
		}
	}

	/** A tap as a finger gives it: ACTION_DOWN, then ACTION_UP, through the activity. */
	static void tap(Activity activity, float x, float y) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void screen(Activity activity, int nr) throws Exception {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		String name = "target/screen-" + nr + ".png";
		try (FileOutputStream out = new FileOutputStream(name)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + name);
	}
}
