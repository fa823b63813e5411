/*
 * Holds the game's custom typefaces in package-visible fields that screens read directly once
 * loadFonts has run. Every field is null until then. WelcomeTown, for example, creates a
 * FontManager and calls loadFonts before giving its label a font. loadFonts builds each Typeface
 * from a .ttf file in the app's fonts asset folder.
 */
package fenvidor.adoptadiablo;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Locale;

public class FontManager
{
    /**
     * There are seventeen fields, and loadFonts assigns each of them once. Calling it again
     * replaces every one with a newly created Typeface. Fields are matched to files by name, since
     * the load order differs from the declaration order.
     */
    Typeface rustlerFont, sevenSwordsFont, momsTypewriterFont, newspaperFont, comicSansFont, actionManFont, ghoulFrightFont, doubleFeatureFont,
            bleeechFont, allegroFont, monotypeCorsivaFont, showcardGothicFont, dkFaceYourFearsFont, edenBlackRoseFont, rioGrandeFont, acrylescriptFont, cartoonistHandFont;

    /**
     * Takes the AssetManager from the application context, so the loaded fonts are not tied to the
     * calling activity. Each path is fonts/ plus a file name, formatted under Locale.US so the
     * text is the same on every device locale. The names must match the asset files exactly,
     * including letter case.
     */
    public void loadFonts(Context context)
    {
        AssetManager assets = context.getApplicationContext().getAssets();

        // Load the fonts
        rustlerFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "rustler.ttf"));
        rioGrandeFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "rioGrande.ttf"));
        sevenSwordsFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "sevenswordsmen.ttf"));
        momsTypewriterFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "momsTypewriter.ttf"));
        newspaperFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "odNewspaperTypes.ttf"));
        comicSansFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "comicSanNeau.ttf"));
        actionManFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "actionman.ttf"));
        ghoulFrightFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "ghoulFright.ttf"));
        doubleFeatureFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "doubleFeature.ttf"));
        bleeechFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "bleeech.ttf"));
        allegroFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "allegro.ttf"));
        monotypeCorsivaFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "monotypeCorsiva.ttf"));
        showcardGothicFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "showcardGothic.ttf"));
        dkFaceYourFearsFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "dkFaceYourFears.ttf"));
        edenBlackRoseFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "edenBlackRose.ttf"));
        acrylescriptFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "acrylescript.ttf"));
        cartoonistHandFont = Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "cartoonisthand.ttf"));
    }
}
