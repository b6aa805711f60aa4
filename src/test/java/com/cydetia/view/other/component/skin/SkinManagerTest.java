/*
 * Robolectric tests for SkinManager. Card, space and theme skins take an index from 0 to 2 into
 * three parallel tables: background drawables, and a colour that goes both to the layout and to
 * the ring of a CircleWithCirqueImageView. Selection helpers set a background and a text colour
 * from the selected flag. The title alpha of one registered topbar must not change another.
 * ringColour reads the ring's private paint by reflection, so it depends on that field's name.
 */
package com.cydetia.view.other.component.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.view.main.view.TopbarView;
import com.cydetia.view.other.widget.CircleWithCirqueImageView;
import com.drarenor.IMG.DigiFans.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SkinManager skins = SkinManager.getInstance(context);
	private final CircleWithCirqueImageView circle = new CircleWithCirqueImageView(context);

	@Test
	public void skinsFollowTheChosenIndex() throws Exception {
		// colours[i], cards[i] and spaces[i] belong to the same skin index, so a call with index i
		// must give entry i of each table.
		int[] colours = {0xFFFDD16E, 0xFF8FE5CC, 0xFFA9C782};
		int[] cards = {R.drawable.bg_card_1, R.drawable.bg_card_2, R.drawable.bg_card_3};
		int[] spaces = {R.drawable.bg_individualcenter_1, R.drawable.bg_individualcenter_2, R.drawable.bg_individualcenter_3};
		RelativeLayout layout = new RelativeLayout(context);
		for (int i = 0; i < 3; i++) {
			skins.setCard(layout, circle, i);
			assertSkin(cards[i], colours[i], layout);
			// The space index runs 2, 1, 0 while the card index runs 0, 1, 2, so the two calls
			// share an index only at i=1. Each assertion therefore shows that the call set its own
			// skin rather than keeping the one from before.
			skins.setSpace(layout, circle, 2 - i);
			assertSkin(spaces[2 - i], colours[2 - i], layout);
			skins.setTheme(layout, i);
			// The theme skin gives the layout a plain ColorDrawable from the same colour table,
			// with no drawable resource.
			assertEquals(colours[i], ((ColorDrawable) layout.getBackground()).getColor());
		}
		RelativeLayout untouched = new RelativeLayout(context);
		// Indexes 3 and -1 fall outside the three-entry tables and throw. The next two checks show
		// that nothing changed before the throw: the new layout still has no background, and the
		// ring keeps colours[0] from the last loop call, setSpace(…, 0).
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> skins.setCard(untouched, circle, 3));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> skins.setSpace(untouched, circle, -1));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> skins.setTheme(untouched, 3));
		assertNull(untouched.getBackground());
		assertEquals(colours[0], ringColour());
	}

	@Test
	public void selectionSetsBackgroundAndText() {
		// The selected community background comes from the loaded theme's titleColor, #123456,
		// read as 0xFF123456. The selected option background is the fixed 0xFF1A9BFC. Unselected
		// items get colour 0 and text 0xFF666666.
		ThemeEngine.getInstance().loadThemeColorByJson("{\"titleColor\":\"#123456\"}");
		TextView text = new TextView(context);
		View option = new View(context);
		skins.setCommunity(text, true);
		assertLook(0xFF123456, 0xFFFFFFFF, text, text);
		skins.setCommunity(text, false);
		assertLook(0, 0xFF666666, text, text);
		skins.setOption(option, text, true);
		assertLook(0xFF1A9BFC, 0xFFFFFFFF, option, text);
		skins.setOption(option, text, false);
		assertLook(0, 0xFF666666, option, text);
		skins.setMenu(text, true);
		assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
		skins.setMenu(text, false);
		assertEquals(0xFF666666, text.getCurrentTextColor());
	}

	@Test
	public void titleAlphaFadesOnlyItsOwnBar() {
		// Both bars are registered, so the test shows that the alpha change reaches only the bar
		// it names; the other stays at 255.
		TopbarView bar = new TopbarView(context), other = new TopbarView(context);
		skins.setTopbarView(bar);
		skins.setTopbarView(other);
		skins.setTopbarViewTitleAlpha(bar, 0);
		assertEquals(0, bar.getBackground().getAlpha());
		assertEquals(255, other.getBackground().getAlpha());
	}

	private void assertSkin(int backgroundRes, int colour, View view) throws Exception {
		// The Robolectric shadow of the drawable tells which resource id it was inflated from, so
		// the check compares resources, not colours.
		assertEquals(backgroundRes, shadowOf(view.getBackground()).getCreatedFromResId());
		assertEquals(colour, ringColour());
	}

	private void assertLook(int background, int textColour, View view, TextView text) {
		assertEquals(background, ((ColorDrawable) view.getBackground()).getColor());
		assertEquals(textColour, text.getCurrentTextColor());
	}

	private int ringColour() throws Exception {
		// The field is read by its private name, so renaming cirquePaint breaks this helper with
		// NoSuchFieldException.
		Field paint = CircleWithCirqueImageView.class.getDeclaredField("cirquePaint");
		paint.setAccessible(true);
		return ((Paint) paint.get(circle)).getColor();
	}
}
