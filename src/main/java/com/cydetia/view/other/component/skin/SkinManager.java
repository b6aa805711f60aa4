/*
 * Applies the app's colors to views: it turns a selected flag into text and background colors,
 * paints top bars from a resource or a raw color, and picks per-index skins from the skin enums.
 * One instance is kept in a static field. Each color resource id is resolved through
 * getColorValue, using the Context passed to the first getInstance call. The skin setters take an
 * index that selects a constant by ordinal, so the valid range is set by how many constants each
 * enum declares.
 */
package com.cydetia.view.other.component.skin;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.view.main.view.TopbarView;
import com.cydetia.view.other.widget.CircleWithCirqueImageView;
import com.drarenor.IMG.DigiFans.R;

public class SkinManager {

    /**
     * Created on the first getInstance call and never replaced, so the context argument of every
     * later call is ignored.
     */
    private static SkinManager skinManager;

    private Context context;

    /**
     * Used only by getColorValue to reach resources.
     */
    private SkinManager(Context context) {
        this.context = context;
    }

    public static SkinManager getInstance(Context context) {
        if (skinManager == null) {
            skinManager = new SkinManager(context);
        }
        return skinManager;
    }

    public void setMenu(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(this.getColorValue(R.color.color_white));
        } else {
            textView.setTextColor(this.getColorValue(R.color.color_666666));
        }
    }

    /**
     * When selected, the background color comes from ThemeEngine under the key titleColor, not
     * from a fixed resource. When unselected, the background is reset to transparent so an earlier
     * selection does not linger.
     */
    public void setCommunity(TextView textView, boolean isSelected) {

        if (isSelected) {
            textView.setBackgroundColor(ThemeEngine.getInstance().getColor("titleColor", R.color.topbar_blue));
            textView.setTextColor(this.getColorValue(R.color.color_white));
        } else {
            textView.setBackgroundResource(android.R.color.transparent);
            textView.setTextColor(this.getColorValue(R.color.color_666666));
        }
    }

    public void setTopbarView(TopbarView topbarView) {
        topbarView.setBackgroundResource(R.color.topbar_blue);
    }

    /**
     * Takes a ready ARGB value, not a resource id, unlike the other two overloads; an R.color id
     * passed here would be painted as if it were a color.
     */
    public void setTopbarView(TopbarView topbarView, int color) {
        topbarView.setBackgroundColor(color);
    }

    public void setTopbarView(View view) {
        view.setBackgroundResource(R.color.topbar_blue);
    }

    /**
     * Turns an R.color id into the ARGB int that setTextColor and setBackgroundColor expect;
     * passing the id straight to those methods would be read as a color.
     */
    public int getColorValue(int id) {
        return context.getResources().getColor(id);
    }

    public void setName(TextView textView) {
        textView.setTextColor(this.getColorValue(R.color.topbar_blue));
    }

    public void setTheme(View view, int index) {
        int color = SendSkin.get(index);
        view.setBackgroundColor(color);
    }

    public void setBoxTheme(View view, int index) {
        int color = ReceiveSkinBox.get(index);
        view.setBackgroundColor(color);
    }

    public void setCircleTheme(View view, int index) {
        int color = SkinCircle.get(index);
        view.setBackgroundColor(color);
    }

    /**
     * For index 1 this uses SpaceSkin_8fe5cc, so the layout gets bg_individualcenter_2 and the
     * ring gets 0xFF8FE5CC.
     */
    public void setSpace(RelativeLayout view, CircleWithCirqueImageView imageView, int index) {
        SpaceSkin skin = SpaceSkin.get(index);
        view.setBackgroundResource(skin.getBackgroundRes());
        imageView.setCircleColor(skin.getColor());
    }

    public void setCard(RelativeLayout view, CircleWithCirqueImageView imageView, int index) {
        CardSkin skin = CardSkin.get(index);
        view.setBackgroundResource(skin.getBackgroundRes());
        imageView.setCircleColor(skin.getColor());
    }

    /**
     * Same selected and unselected text colors as setMenu, but the selected background is the
     * fixed topbar_blue resource rather than the ThemeEngine color used by setCommunity.
     */
    public void setOption(View view, TextView textView, boolean isSelected) {
        if (isSelected) {
            view.setBackgroundResource(R.color.topbar_blue);
            textView.setTextColor(this.getColorValue(R.color.color_white));
        } else {
            view.setBackgroundResource(android.R.color.transparent);
            textView.setTextColor(this.getColorValue(R.color.color_666666));
        }
    }

    /**
     * One color goes to both icons and to the right-hand text, so they cannot differ through this
     * call.
     */
    public void setTopbarViewIconColor(TopbarView topbarView, int color) {
        topbarView.setRightIcColor(color);
        topbarView.setLeftIcColor(color);
        topbarView.setRightTVColor(color);
    }

    public void setTopbarViewTitleTextColor(TopbarView topbarView, int color) {
        topbarView.setTitleTextColor(color);
        topbarView.setNewTitleTextColor(color);
    }

    /**
     * alpha runs from 0 (transparent) to 255 (opaque) and acts on the current background drawable
     * alone (mutated, so other views drawn from the same resource keep theirs); setting a new
     * background afterwards drops it.
     */
    public void setTopbarViewTitleAlpha(TopbarView topbarView, int alpha) {
        topbarView.getBackground().mutate().setAlpha(alpha);
    }

}
