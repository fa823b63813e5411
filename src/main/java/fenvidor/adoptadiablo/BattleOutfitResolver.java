/*
 * Turns four outfit slot indices into Android resource ids for drawing a character. A caller sets
 * bodyIndex, hatIndex, shirtIndex and pantsIndex, then calls resolveOutfitResources, which maps
 * each index through its own switch table. The matching resource id is left in a field for the
 * caller to read. The tables hold the same index-to-drawable pairs as the second switch for each
 * slot in ClothingSaver, so indices stored by that class resolve to the same images here.
 */
package fenvidor.adoptadiablo;

import android.content.Context;

public class BattleOutfitResolver {

    /**
     * Input indices, package-private and never assigned in this class, so the caller must set them
     * before resolveOutfitResources runs; a new instance starts them all at 0.
     */
    int bodyIndex;
    int hatIndex;
    int shirtIndex;
    int pantsIndex;

    /**
     * Output of resolveOutfitResources. An index with no matching case leaves the id at its
     * previous value, which is 0 on a new instance, and 0 is never a valid Android resource id.
     */
    int bodyResId;
    int hatResId;
    int shirtResId;
    int pantsResId;

    PlayerSaveState save;
    BattleArena battleArena;
    
    /**
     * The chosen ids depend only on the four index fields. For example, hatIndex 3 and shirtIndex
     * 0 give hatResId the chef hat drawable and shirtResId the transparent color.
     */
    public void resolveOutfitResources(Context context) {

        // Each call opens and reads every preference file through a fresh PlayerSaveState.
        save = new PlayerSaveState();
        save.loadPreferences(context);

        battleArena = new BattleArena();

        // Body indices run from 0 to 16; any other value, negative ones included, leaves bodyResId
        // unchanged.
        switch (bodyIndex) {
            case 0:
                // Index 0 means the slot is empty: the framework's transparent color draws nothing
                // where a garment image would go.
                bodyResId = android.R.color.transparent;
                break;
            case 1:
                bodyResId= R.drawable.myddressinggui_red;


                break;
            case 2:
                bodyResId=R.drawable.myddressinggui_orange;


                break;
            case 3:
                bodyResId=R.drawable.myddressinggui_yellow;


                break;
            case 4:
                bodyResId=R.drawable.myddressinggui_green;


                break;
            case 5:
                bodyResId=R.drawable.myddressinggui_blue;


                break;
            case 6:
                bodyResId=R.drawable.myddressinggui_purple;


                break;
            case 7:
                bodyResId=R.drawable.myddressinggui_pink;


                break;
            case 8:
                bodyResId=R.drawable.myddressinggui_black;


                break;
            case 9:
                bodyResId=R.drawable.attireoutfitbuisnesssuitredtie;
                break;
            case 10:
                bodyResId=R.drawable.attireoutfitgeezersuit;
                break;
            case 11:
                bodyResId=R.drawable.attireoutfitjumpsuit;
                break;
            case 12:
                bodyResId=R.drawable.attireoutfitdeathcape;
                break;
            case 13:
                bodyResId=R.drawable.attireoutfitghostdisguise;
                break;
            case 14:
                bodyResId=R.drawable.attireoutfitchristmassantasuit;
                break;
            case 15:
                bodyResId=R.drawable.attireoutfitchristmselfsuit;
                break;
            case 16:
                bodyResId=R.drawable.attireoutfitchristmasreindeer;
                break;
        }

        // Hat indices run from 0 to 12; anything else keeps hatResId.
        switch (hatIndex) {
            case 0:
                hatResId = android.R.color.transparent;
                break;
            case 1:
                hatResId = R.drawable.attirehattophat;


                break;
            case 2:
                hatResId = R.drawable.attirehatgreencap;


                break;
            case 3:
                hatResId = R.drawable.attirehatchefhat;

                break;
            case 4:
                hatResId = R.drawable.attirehatmartialartsbandana;

                break;
            case 5:
                hatResId = R.drawable.attirehatpinkjester;


                break;
            case 6:
                hatResId = R.drawable.attirehatirishleprechaun;


                break;
            case 7:
                hatResId = R.drawable.attirehatcowboy;


                break;
            case 8:
                hatResId = R.drawable.attirehatwitcheshat;


                break;
            case 9:
                hatResId = R.drawable.attirehatskullmask;
                break;
            case 10:
                hatResId = R.drawable.attirehatchristmassanta;
                break;
            case 11:
                hatResId = R.drawable.attirehatchristmaself;
                break;
            case 12:
                hatResId = R.drawable.attirehatchristmasreindeer;

                break;
        }

        // Shirt indices run from 0 to 8; anything else keeps shirtResId.
        switch (shirtIndex) {
            case 0:
                shirtResId = android.R.color.transparent;

                break;
            case 1:
                shirtResId = R.drawable.attiretshirtaddictasgreen;
                break;
            case 2:
                shirtResId = R.drawable.attiretshirtfaileyorange;
                break;
            case 3:
                shirtResId = R.drawable.attiretshirtmiscsuperdiabloshirtblue;
                break;
            case 4:
                shirtResId = R.drawable.attiretshirtmischeartbleedpink;
                break;
            case 5:
                shirtResId = R.drawable.attiretshirtmiscskullblack;
                break;
            case 6:
                shirtResId = R.drawable.attiretshirtmisclifeguardyellow;
                break;
            case 7:
                shirtResId = R.drawable.attiretshirtmiscdragoneye;
                break;
            case 8:
                shirtResId = R.drawable.attiretshirtsportsqprshirt;
                break;
        }

        // Pants indices run from 0 to 5; anything else keeps pantsResId.
        switch (pantsIndex) {
            case 0:
                pantsResId = android.R.color.transparent;

                break;
            case 1:
                pantsResId = R.drawable.attirepantsaddictasblack;
                break;
            case 2:
                pantsResId = R.drawable.attirepantsjeansblue;
                break;
            case 3:
                pantsResId = R.drawable.attirepantsmiscstaryellow;
                break;
            case 4:
                pantsResId = R.drawable.attirepantsarmygreen;
                break;
            case 5:
                pantsResId = R.drawable.attirepantsaddictasblackcheerleader;
                break;
        }

    }
    
}
