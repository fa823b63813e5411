/*
 * Converts the outfit names the player has saved into numeric slot indices and drawable ids, and
 * writes the indices back to preferences. applyClothingChoices loads a PlayerSaveState, copies its
 * clothing, hat, shirt and pants strings, then runs two switches per slot: the first maps the name
 * to an index and the second maps that index to a drawable. The four indices are committed through
 * the save's editors. The body index goes to the level file under opponentClothingKey and the
 * others go to the customisation file, where PlayerSaveState.loadPreferences later reads them into
 * opponentClothing and the multiplayer fields. The id fields stay on this instance for the caller.
 */
package fenvidor.adoptadiablo;

import android.content.Context;

public class ClothingSaver {

    /**
     * Copies of the saved names. Each switch compares them exactly, so spelling, case and spaces
     * must match the strings written to preferences, including the defaults in PlayerSaveState.
     */
    String bodyClothing;
    String hatChoice;
    String shirtChoice;
    String pantsChoice;

    /**
     * The indices written to preferences. Their numbering must agree with BattleOutfitResolver's
     * tables, because that class maps the same numbers to drawables.
     */
    int bodyIndex;
    int hatIndex;
    int shirtIndex;
    int pantsIndex;

    /**
     * Drawable ids for display; they are kept only on this object and are never stored.
     */
    int bodyResId;
    int hatResId;
    int shirtResId;
    int pantsResId;

    PlayerSaveState save;

    /**
     * Each call reloads every preference file through a new PlayerSaveState, so it sees values
     * committed since the last call. Example: a saved hat of "WearingCowboyHat" gives hatIndex 7
     * and hatResId attirehatcowboy, and 7 is stored under multiplayerHatKey.
     */
    public void applyClothingChoices(Context context) {

        save = new PlayerSaveState();
        save.loadPreferences(context);

        // Each default in PlayerSaveState is the name matched by case 0 here, so a player with
        // nothing saved gets index 0 and the transparent color in every slot.
        bodyClothing = save.clothing;
        hatChoice = save.hat;
        shirtChoice = save.shirt;
        pantsChoice = save.pants;

        // An unknown choice leaves both the index and the resource untouched.
        boolean bodyMatched = true;
        // A string switch throws NullPointerException on a null value, so the name read from
        // preferences must not be null.
        switch (bodyClothing) {
            case "WearingNothing":
                bodyIndex = 0;
                break;
            case "WearingRedGui":
                bodyIndex = 1;
                break;
            case "WearingOrangeGui":
                bodyIndex = 2;
                break;
            case "WearingYellowGui":
                bodyIndex = 3;
                break;
            case "WearingGreenGui":
                bodyIndex = 4;
                break;
            case "WearingBlueGui":
                bodyIndex = 5;
                break;
            case "WearingPurpleGui":
                bodyIndex = 6;
                break;
            case "WearingPinkGui":
                bodyIndex = 7;
                break;
            case "WearingBlackGui":
                bodyIndex = 8;
                break;
            case "WearingBuisnessSuitRedTie":
                bodyIndex = 9;
                break;
            case "WearingGeezerSuit":
                bodyIndex = 10;
                break;
            // The saved name and the drawable name differ here: "WearingJailBirdOutfit" selects
            // index 11, which draws the jumpsuit image.
            case "WearingJailBirdOutfit":
                bodyIndex = 11;
                break;
            case "WearingDeathCapeOutfit":
                bodyIndex = 12;
                break;
            case "WearingGhostSheetOutfit":
                bodyIndex = 13;
                break;
            case "WearingOutfitChristmasSanta":
                bodyIndex = 14;
                break;
            case "WearingOutfitChristmasElf":
                bodyIndex = 15;
                break;
            case "WearingOutfitChristmasReindeer":
                bodyIndex = 16;
                break;
            default:
                bodyMatched = false;
                break;
        }

        // An unmatched name switches on -1, which has no case, so bodyResId keeps its
        // previous value. On a new instance both the index and the id are therefore 0.
        switch (bodyMatched ? bodyIndex : -1) {
            case 0:
                bodyResId = android.R.color.transparent;
                break;
            case 1:
                bodyResId=R.drawable.myddressinggui_red;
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

        // Hat, shirt and pants follow the same two-step pattern as the body. An unknown name keeps
        // the index, and the -1 fallback keeps the id, from any earlier call on this object.
        boolean hatMatched = true;
        switch (hatChoice) {
            case "No Hat Chosen":
                hatIndex = 0;
                break;
            case "WearingTopHat":
                hatIndex = 1;
                break;
            case "WearingGreenCap":
                hatIndex = 2;
                break;
            case "WearingChefHat":
                hatIndex = 3;
                break;
            case "WearingMartialArtsBandana":
                hatIndex = 4;
                break;
            case "WearingPinkJester":
                hatIndex = 5;
                break;
            case "WearingIrishLeprechaun":
                hatIndex = 6;
                break;
            case "WearingCowboyHat":
                hatIndex = 7;
                break;
            case "WearingHatWitchesHat":
                hatIndex = 8;
                break;
            case "WearingHatSkullMask":
                hatIndex = 9;
                break;
            case "WearingHatChristmasSanta":
                hatIndex = 10;
                break;
            case "WearingHatChristmasElf":
                hatIndex = 11;
                break;
            case "WearingHatChristmasReindeer":
                hatIndex = 12;
                break;
            default:
                hatMatched = false;
                break;
        }

        switch (hatMatched ? hatIndex : -1) {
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

        boolean shirtMatched = true;
        switch (shirtChoice) {
            case "No T-Shirt Chosen":
                shirtIndex = 0;
                break;
            case "Wearing TShirt Addictas Green":
                shirtIndex = 1;
                break;
            case "Wearing TShirt Failey Orange":
                shirtIndex = 2;
                break;
            case "Wearing TShirt Super Diablo":
                shirtIndex = 3;
                break;
            case "Wearing TShirt Misc Bleed Heart Pink":
                shirtIndex = 4;
                break;
            case "Wearing TShirt Misc Skull Black":
                shirtIndex = 5;
                break;
            case "Wearing TShirt Misc Lifeguard Yellow":
                shirtIndex = 6;
                break;
            case "Wearing TShirt Misc Dragon Eye":
                shirtIndex = 7;
                break;
            case "Wearing TShirt Sports QPR Shirt":
                shirtIndex = 8;
                break;
            default:
                shirtMatched = false;
                break;
        }

        // For example, "Wearing TShirt Sports QPR Shirt" gives index 8 and the sports shirt
        // drawable, while the -1 from an unmatched name falls through every case.
        switch (shirtMatched ? shirtIndex : -1) {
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

        boolean pantsMatched = true;
        switch (pantsChoice) {
            case "No Pants Chosen":
                pantsIndex = 0;
                break;
            case "Wearing Pant Addictas Black":
                pantsIndex = 1;
                break;
            case "Wearing Pant Jeans Short Blue":
                pantsIndex = 2;
                break;
            case "Wearing Pant Starry Yellow":
                pantsIndex = 3;
                break;
            case "Wearing Pant Army Green":
                pantsIndex = 4;
                break;
            case "Wearing Pant Addictas Black Cheerleader Skirt":
                pantsIndex = 5;
                break;
            default:
                pantsMatched = false;
                break;
        }

        switch (pantsMatched ? pantsIndex : -1) {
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

        // Save the index choices under the multiplayer keys...
        save.levelEditor.putInt(save.opponentClothingKey, bodyIndex);
        save.customEditor.putInt(save.multiplayerHatKey, hatIndex);
        save.customEditor.putInt(save.multiplayerShirtKey, shirtIndex);
        save.customEditor.putInt(save.multiplayerPantsKey, pantsIndex);
        // commit writes each file to disk on the calling thread; the two files are committed one
        // after the other, independently of each other.
        save.levelEditor.commit();
        save.customEditor.commit();

    }

}
