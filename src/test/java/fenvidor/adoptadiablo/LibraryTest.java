/*
 * Opens the library screen and presses each of its ten topic buttons in turn, checking that the
 * shared information label then holds exactly that topic's help string.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void eachTopicShowsItsHelp() {
        Library library = Robolectric.buildActivity(Library.class).setup().get();
        // Each row pairs a button id with the string resource it should display.
        int[][] topics = {
                {R.id.btn_aboutHomeScreen, R.string.LibraryAbout_HomeScreen},
                {R.id.btn_aboutTheDante, R.string.LibraryAbout_TheDante},
                {R.id.btn_aboutJobCentre, R.string.LibraryAbout_JobCentre},
                {R.id.btn_aboutBank, R.string.LibraryAbout_Bank},
                {R.id.btn_aboutDojo, R.string.LibraryAbout_Dojo},
                {R.id.btn_aboutEdenGroceries, R.string.LibraryAbout_EdenGroceries},
                {R.id.btn_aboutJocksSports, R.string.LibraryAbout_JocksSports},
                {R.id.btn_aboutAttireShop, R.string.LibraryAbout_AttireShop},
                {R.id.btn_aboutLibrary, R.string.LibraryAbout_Library},
                {R.id.btn_aboutAdoptADiablo, R.string.LibraryAbout_AdoptADiablo}};
        for (int[] topic : topics) {
            library.findViewById(topic[0]).performClick();
            // The whole label text is compared after every click, so each topic must replace the
            // previous text rather than add to it.
            assertEquals(library.getString(topic[1]), text(library, R.id.lbl_aboutLibraryInformation));
        }
    }
}
