/*
 * Process-wide store of theme colours. loadThemeColorByJson fills the static map from a JSON
 * object, and getColor reads it, falling back to a colour resource when a key is absent, as
 * MyFragmentTabHost does for titleBackGroundColor. The single ThemeEngine instance has no state of
 * its own; all colours live in the shared static map.
 */
package com.cydetia.view.other.component.skin;

import android.graphics.Color;

import com.cydetia.view.other.context.GlobalApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the colours of the portal theme loaded last, by theme key (e.g. "titleColor").
 */
public class ThemeEngine {

    /**
     * Colours of the current theme, key to ARGB value; empty until a theme is loaded.
     */
    public static Map<String, Integer> currentColorPro = new HashMap<String, Integer>();

    private static ThemeEngine themeEngine;

    private ThemeEngine() {
    }

    public static ThemeEngine getInstance() {
        if (themeEngine == null) {
            themeEngine = new ThemeEngine();
        }
        return themeEngine;
    }

    /**
     * The theme's colour for key, or the colour of the resource defaultColorRes when the theme has none.
     */
    public int getColor(String key, int defaultColorRes) {
        Integer color = currentColorPro.get(key);
        if (color != null) {
            return color;
        }
        // With an empty map, every key yields the resource colour.
        return GlobalApplication.getContext().getResources().getColor(defaultColorRes);
    }

    /**
     * Replaces the current theme with the colours of json, an object of key to colour string ("#1a9bfc").
     */
    public void loadThemeColorByJson(String json) {
        // Cleared first, so after a load no colour from the previous theme is left.
        currentColorPro.clear();
        try {
            JSONObject theme = new JSONObject(json);
            Iterator<String> keys = theme.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // For example, "#1a9bfc" becomes 0xFF1A9BFC. Color.parseColor throws
                // IllegalArgumentException for a bad colour, and this catch does not cover it.
                currentColorPro.put(key, Color.parseColor(theme.getString(key)));
            }
        } catch (JSONException e) {
            // Keys added before the JSONException stay in the map.
            e.printStackTrace();
        }
    }
}
