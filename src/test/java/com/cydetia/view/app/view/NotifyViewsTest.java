/*
 * Robolectric checks of two notify views. NotifyErrorView's retry and back buttons call only the
 * listener currently set. NotifyProgressView takes its progress colour and intro text colour from
 * ThemeEngine when it is built and again on refreshView.
 */
package com.cydetia.view.app.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Paint;

import com.cydetia.view.other.component.skin.ThemeEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NotifyViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void errorViewTapsReachTheListenerSet() {
		NotifyErrorView view = new NotifyErrorView(context);
		// Taps made before any listener is set must neither throw nor count.
		view.getRetryBT().performClick();
		view.getBackBT().performClick();
		int[] taps = new int[2];
		view.setOnRetryListener(() -> taps[0]++);
		view.setOnBackListener(() -> taps[1]++);
		view.getRetryBT().performClick();
		assertArrayEquals(new int[] {1, 0}, taps);
		view.getBackBT().performClick();
		assertArrayEquals(new int[] {1, 1}, taps);
		// Clearing the retry listener stops further calls, and the counts stay where they were.
		view.setOnRetryListener(null);
		view.getRetryBT().performClick();
		assertArrayEquals(new int[] {1, 1}, taps);
	}

	@Test
	public void progressViewPaintsThemeColour() throws Exception {
		// An empty theme gives the colour 0xFF1A9BFC.
		ThemeEngine.getInstance().loadThemeColorByJson("{}");
		NotifyProgressView view = new NotifyProgressView(context);
		assertColours(0xFF1A9BFC, view);
		ThemeEngine.getInstance().loadThemeColorByJson("{\"titleColor\":\"#123456\"}");
		// The new titleColor reaches the view through refreshView.
		view.refreshView();
		assertColours(0xFF123456, view);
	}

	private void assertColours(int colour, NotifyProgressView view) throws Exception {
		// progressPaint is private, so reflection is used to read the Paint's colour.
		Field paint = view.getProgressView().getClass().getDeclaredField("progressPaint");
		paint.setAccessible(true);
		assertEquals(colour, ((Paint) paint.get(view.getProgressView())).getColor());
		assertEquals(colour, view.getProgressIntroView().getCurrentTextColor());
	}
}
