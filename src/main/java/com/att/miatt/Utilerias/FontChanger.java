/*
 * Applies font files from the app's assets to views, which are cast to TextView. Most setters load
 * the asset on every call, so each call makes a new Typeface. Four setters keep the loaded
 * Typeface in a static field and reuse it for every later call in the process. setFontById maps a
 * small number to a file name, and setFontByName loads that file using the view's own context.
 * setFontByName logs any failure; the other setters let exceptions reach the caller.
 */
package com.att.miatt.Utilerias;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FontChanger {

   /**
    * Static caches shared by all callers; each one is filled the first time its setter runs and is
    * never reset.
    */
   static Typeface fontsOmnes_ATTW02Light;
    static Typeface fontsOmnes_ATTW02Medium;

    static Typeface fontsOmnes_ATT_II_Light;
    static Typeface fontsOmnes_ATT_II_Regular;

    /**
     * File names are relative to the assets root and must match exactly, spaces included.
     */
    static String Omnes_ATT_II_Light = "Omnes_ATT II Light.otf";
    static String Omnes_ATT_II_Regular = "Omnes_ATT II Regular.otf";

    static String ClvATT_Bold_Ital = "ClvATT-Bold Ital.otf";
    static String ClvATT_Bold = "ClvATT-Bold.otf";
    static String ClvATT_Book_Ital = "ClvATT-Book Ital.otf";
    static String ClvATT_Book = "ClvATT-Book.otf";
    static String ClvATT_Light_Ital = "ClvATT-Light Ital.otf";
    static String ClvATT_Light = "ClvATT-Light.otf";

    static String ATTAleckSans_Rg = "ATTAleckSans_Rg.ttf";
    static String ATTAleckSans_Lt = "ATTAleckSans_Lt.ttf";

    static String omnes_ATTW02BoldItalic = "Omnes_ATTW02BoldItalic.ttf";
    static String omnes_ATTW02Italic = "Omnes_ATTW02Italic.ttf";
    static String omnes_ATTW02Light = "Omnes_ATTW02Light.ttf";
    static String omnes_ATTW02LightItalic = "Omnes_ATTW02LightItalic.ttf";
    static String omnes_ATTW02Medium = "Omnes_ATTW02Medium.ttf";
    static String omnes_ATTW02MediumItalic = "Omnes_ATTW02MediumItalic.ttf";
    static String omnes_ATTW02Regular = "Omnes_ATTW02Regular.ttf";

    public static void setOmnes_ATTW02BoldItalic(View v, Context ctx) {
        // A view that is not a TextView throws ClassCastException, and a missing asset makes
        // createFromAsset throw; neither is caught in these setters.
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), omnes_ATTW02BoldItalic);
        ((TextView) v).setTypeface(fonts);
    }

    public static void setOmnes_ATTW02Italic(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), omnes_ATTW02Italic);
        ((TextView) v).setTypeface(fonts);
    }

    public static void setOmnes_ATTW02Light(View v, Context ctx) {
        // Only the first call loads the asset and uses ctx; every later call reuses the cached
        // Typeface and ignores ctx.
        if (fontsOmnes_ATTW02Light == null) {
            fontsOmnes_ATTW02Light = Typeface.createFromAsset(ctx.getAssets(), Omnes_ATT_II_Light);
        }
        ((TextView) v).setTypeface(fontsOmnes_ATTW02Light);
    }

    public static void setOmnes_ATTW02LightItalic(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), omnes_ATTW02LightItalic);
        ((TextView) v).setTypeface(fonts);
    }

    public static void setOmnes_ATTW02Medium(View v, Context ctx) {
        // Cached the same way, so the file is read once per process.
        if (fontsOmnes_ATTW02Medium == null) {
            fontsOmnes_ATTW02Medium = Typeface.createFromAsset(ctx.getAssets(), omnes_ATTW02Medium);
        }
        ((TextView) v).setTypeface(fontsOmnes_ATTW02Medium);
    }

    public static void setOmnes_ATTW02Regular2(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), omnes_ATTW02Regular);
        ((TextView) v).setTypeface(fonts);
    }

    public static void setOmnes_ATTW02MediumItalic(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), omnes_ATTW02MediumItalic);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setOmnes_ATT_II_Light(View v, Context ctx) {
        // Cached the same way; only the first call reads the asset.
        if (fontsOmnes_ATT_II_Light == null) {
            fontsOmnes_ATT_II_Light = Typeface.createFromAsset(ctx.getAssets(), Omnes_ATT_II_Light);
        }
        ((TextView) v).setTypeface(fontsOmnes_ATT_II_Light);
    }


    public static void setOmnes_ATT_II_Regular(View v, Context ctx) {
        if (fontsOmnes_ATT_II_Regular == null) {
            fontsOmnes_ATT_II_Regular = Typeface.createFromAsset(ctx.getAssets(), Omnes_ATT_II_Regular);
        }
        ((TextView) v).setTypeface(fontsOmnes_ATT_II_Regular);

        Singleton.getInstance().getScreenHeight();


    }


    public static void setClvATT_Bold_Ital(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ClvATT_Bold_Ital);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setClvATT_Bold(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ClvATT_Bold);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setClvATT_Book_Ital(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ClvATT_Book_Ital);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setClvATT_Book(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ClvATT_Book);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setClvATT_Light_Ital(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ClvATT_Light_Ital);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setClvATT_Light(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ClvATT_Light);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setATTAleckSans_Rg(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ATTAleckSans_Rg);
        ((TextView) v).setTypeface(fonts);
    }


    public static void setATTAleckSans_Lt(View v, Context ctx) {
        Typeface fonts = Typeface.createFromAsset(ctx.getAssets(), ATTAleckSans_Lt);
        ((TextView) v).setTypeface(fonts);
    }

    /**
     * 0 gives AleckSans light, 1 regular, 2 the medium file named inline, and 3 Omnes W02 Light.
     * Any other number leaves the view's font unchanged.
     */
    public static void setFontById(View v, int opcion) {
        switch (opcion) {
            case 0:
                setFontByName(v, ATTAleckSans_Lt);
            break;
            case 1:
                setFontByName(v, ATTAleckSans_Rg);
            break;
            case 2:
                setFontByName(v, "ATTAleckSans_Md.ttf");
            break;
            case 3:
                setFontByName(v, omnes_ATTW02Light);
            break;
        }
    }

    /**
     * Takes the Context from the view, so callers need not pass one. A wrong view type or a
     * missing file is logged, and the view keeps its current font.
     */
    public static void setFontByName(View v, String fontname) {
        try {
            Typeface fonts = Typeface.createFromAsset(v.getContext().getAssets(), fontname);
            ((TextView) v).setTypeface(fonts);
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
    }

}
