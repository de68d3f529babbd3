/*
 * Loads every font listed in fontNames from the app's assets on a background thread and keeps the
 * resulting Typeface objects in one shared map keyed by font name. Lookups only work after
 * loadFonts has run: getFontByName returns null for any name not yet loaded or not listed. Each
 * name's file comes from getFontFileName through the name's index, so the array and the switch
 * must stay in the same order. The map is guarded by synchronizing on itself, and getTypefaces
 * exposes that same map instance.
 */
package me.dwnld.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TypefaceHelper {

    /**
     * Insertion order follows fontNames, since loadFonts puts entries in array order. A second
     * load replaces each entry with a new Typeface under the same key.
     */
    private static final LinkedHashMap<String, Typeface> typefaces = new LinkedHashMap<>();

    public static void loadFonts(Context baseContext) {
        // doInBackground runs off the main thread, so this method returns before any font is
        // loaded, and callers that need fonts at once must allow for nulls.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Resources res = baseContext.getResources();
                AssetManager am = res.getAssets();

                // The loop index is both the position in fontNames and the id passed to
                // getFontFileName, which ties entry i of the array to case i of the switch.
                for (int i = 0; i < fontNames.length; i++) {
                    Typeface typeface = Typeface.createFromAsset(am, "fonts/" + getFontFileName(i));
                    // Each put takes the lock on its own, so readers may see a partly filled map
                    // while loading is still going on.
                    synchronized (typefaces) {
                        typefaces.put(fontNames[i], typeface);
                    }
                }

                return null;
            }
        }.execute();
    }

    /**
     * Reads under the same lock as the writes in loadFonts.
     */
    public static Typeface getFontByName(String name) {
        synchronized (typefaces) {
            return typefaces.get(name);
        }
    }

    /**
     * Holds 63 names, indices 0 to 62, each matched by a case with the same number in
     * getFontFileName. Adding or reordering a name here needs the same change there.
     */
    private static String[] fontNames = {
            "AbrilDisplay-Bold",
            "Avenir-Black",
            "Avenir-BlackOblique",
            "Avenir-Book",
            "Avenir-BookOblique",
            "Avenir-Heavy",
            "Avenir-HeavyOblique",
            "Avenir-Light",
            "Avenir-LightOblique",
            "Avenir-Medium",
            "Avenir-MediumOblique",
            "Avenir-Oblique",
            "Avenir-Roman",
            "Baskerville",
            "Baskerville-Bold",
            "Baskerville-Italic",
            "Baskerville-SemiBold",
            "Baskerville-SemiBoldItalic",
            "CenturyGothic",
            "CenturyGothic-Bold",
            "CenturyGothic-BoldItalic",
            "CenturyGothic-Italic",
            "Futura-Bold",
            "Futura-BoldOblique",
            "Futura-Book",
            "Futura-BookOblique",
            "Futura-ExtraBold",
            "Futura-ExtraBoldOblique",
            "Gotham-Black",
            "Gotham-BlackItalic",
            "Helvetica",
            "Helvetica-Bold",
            "Helvetica-BoldOblique",
            "Helvetica-Light",
            "Helvetica-LightOblique",
            "Helvetica-Oblique",
            "Interstate-Black",
            "Interstate-Bold",
            "Interstate-Regular",
            "Interstate-RegularItalic",
            "Lora-Bold",
            "Lora-BoldItalic",
            "Lora-Italic",
            "Lora-Regular",
            "LyonDisplay-Bold",
            "LyonDisplay-BoldItalic",
            "LyonText-Bold",
            "LyonText-BoldItalic",
            "LyonText-Regular",
            "LyonText-RegularItalic",
            "PTSerif-Bold",
            "PTSerif-BoldItalic",
            "PTSerif-Italic",
            "PTSerif-Regular",
            "CircularStd-Bold",
            "CircularStd-Book",
            "CircularStd-Medium",
            "CircularStd-BookItalic",
            "BasicTitleFont",
            "Graphik-Light",
            "Graphik-Medium",
            "Graphik-Regular",
            "Graphik-Semibold"
    };

    // fontId is the index into fontNames
    public static String getFontFileName(int fontId) {
        // Most cases return the name plus .ttf, but some names resolve to other files, so the
        // asset file cannot be derived from the name alone.
        switch (fontId) {
            case 0:
                return "AbrilDisplay-Bold.ttf";
            case 1:
                return "Avenir-Black.ttf";
            case 2:
                return "Avenir-BlackOblique.ttf";
            case 3:
                return "Avenir-Book.ttf";
            case 4:
                return "Avenir-BookOblique.ttf";
            case 5:
                return "Avenir-Heavy.ttf";
            case 6:
                return "Avenir-HeavyOblique.ttf";
            case 7:
                return "Avenir-Light.ttf";
            case 8:
                return "Avenir-LightOblique.ttf";
            case 9:
                return "Avenir-Medium.ttf";
            case 10:
                return "Avenir-MediumOblique.ttf";
            case 11:
                return "Avenir-Oblique.ttf";
            case 12:
                return "Avenir-Roman.ttf";
            // Indices 13 to 17, the Baskerville names, load LibreBaskerville files; SemiBold and
            // SemiBoldItalic share the Bold and Italic files.
            case 13:
                return "LibreBaskerville-Regular.ttf";
            case 14:
                return "LibreBaskerville-Bold.ttf";
            case 15:
                return "LibreBaskerville-Italic.ttf";
            case 16:
                return "LibreBaskerville-Bold.ttf";
            case 17:
                return "LibreBaskerville-Italic.ttf";
            case 18:
                return "CenturyGothic.ttf";
            case 19:
                return "CenturyGothic-Bold.ttf";
            case 20:
                return "CenturyGothic-BoldItalic.ttf";
            case 21:
                return "CenturyGothic-Italic.ttf";
            case 22:
                return "Futura-Bold.ttf";
            case 23:
                return "Futura-BoldOblique.ttf";
            case 24:
                return "Futura-Book.ttf";
            case 25:
                return "Futura-BookOblique.ttf";
            case 26:
                return "Futura-ExtraBold.ttf";
            case 27:
                return "Futura-ExtraBoldOblique.ttf";
            case 28:
                return "Gotham-Black.ttf";
            case 29:
                return "Gotham-BlackItalic.ttf";
            // Indices 30 to 35, the Helvetica names, load Roboto files, with Helvetica-Oblique
            // mapped to Roboto-MediumItalic.
            case 30:
                return "Roboto-Regular.ttf";
            case 31:
                return "Roboto-Bold.ttf";
            case 32:
                return "Roboto-BoldItalic.ttf";
            case 33:
                return "Roboto-Light.ttf";
            case 34:
                return "Roboto-LightItalic.ttf";
            case 35:
                return "Roboto-MediumItalic.ttf";
            case 36:
                return "Interstate-Black.ttf";
            case 37:
                return "Interstate-Bold.ttf";
            case 38:
                return "Interstate-Regular.ttf";
            case 39:
                return "Interstate-RegularItalic.ttf";
            case 40:
                return "Lora-Bold.ttf";
            case 41:
                return "Lora-BoldItalic.ttf";
            case 42:
                return "Lora-Italic.ttf";
            case 43:
                return "Lora-Regular.ttf";
            case 44:
                return "LyonDisplay-Bold.ttf";
            case 45:
                return "LyonDisplay-BoldItalic.ttf";
            case 46:
                return "LyonText-Bold.ttf";
            case 47:
                return "LyonText-BoldItalic.ttf";
            case 48:
                return "LyonText-Regular.ttf";
            case 49:
                return "LyonText-RegularItalic.ttf";
            case 50:
                return "PTSerif-Bold.ttf";
            case 51:
                return "PTSerif-BoldItalic.ttf";
            case 52:
                return "PTSerif-Italic.ttf";
            case 53:
                return "PTSerif-Regular.ttf";
            case 54:
                return "CircularStd-Bold.ttf";
            case 55:
                return "CircularStd-Book.ttf";
            case 56:
                return "CircularStd-Medium.ttf";
            case 57:
                return "CircularStd-BookItalic.ttf";
            case 58:
                return "BasicTitleFont.ttf";
            case 59:
                return "Graphik-Light.ttf";
            case 60:
                return "Graphik-Medium.ttf";
            case 61:
                return "Graphik-Regular.ttf";
            case 62:
                return "Graphik-Semibold.ttf";
            // Any id outside 0 to 62 returns null. loadFonts stays in range because it loops up to
            // fontNames.length, but a name added without a case would be loaded from the path
            // fonts/null.
            default:
                return null;
        }
    }

    /**
     * Returns the same map instance that loadFonts fills, not a copy, so entries added later show
     * up in it.
     */
    public static HashMap<String, Typeface> getTypefaces() {
        return typefaces;
    }
}
