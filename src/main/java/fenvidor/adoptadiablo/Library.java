/*
 * Shows the in-game library screen, where ten buttons each replace the text of one information
 * label with a description from the string resources. onCreate loads the fonts, finds the labels
 * and buttons, styles them and registers this activity as the listener for every button. onClick
 * then picks the text by the id of the view that was tapped.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Acts as its own click listener, so one onClick serves all ten buttons.
 */
public class Library extends Activity implements View.OnClickListener  {

    FontManager fonts;
    TextView welcomeLabel;
    TextView aboutLabel;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String levelXpKey = "User's Stored Level and XP Progress";
    public String signedInKey = "Player Signed In";

    private boolean isLoading = false;
    private static int signInRequestCode = 9001;

    private boolean soundEnabled = true;
    private boolean isPaused = false;

    /**
     * Each of these ten buttons maps to one case in onClick. A new button needs both its listener
     * set in onCreate and a matching case there.
     */
    Button homeButton, danteButton, jobCentreButton, bankButton, dojoButton,
            groceriesButton, sportsButton, attireButton, libraryButton, adoptButton;

    @Override
    public void onClick(View v) {
        // Ids without a case skip every branch and leave the label unchanged.
        switch (v.getId()) {
            case R.id.btn_aboutHomeScreen:
                // setText with a resource id loads the string from the app's resources, so the
                // wording can be changed or translated without touching this code.
                aboutLabel.setText(R.string.LibraryAbout_HomeScreen);
                break;
            case R.id.btn_aboutTheDante:
                aboutLabel.setText(R.string.LibraryAbout_TheDante);
                break;
            case R.id.btn_aboutJobCentre:
                aboutLabel.setText(R.string.LibraryAbout_JobCentre);
                break;
            case R.id.btn_aboutBank:
                aboutLabel.setText(R.string.LibraryAbout_Bank);
                break;
            case R.id.btn_aboutDojo:
                aboutLabel.setText(R.string.LibraryAbout_Dojo);
                break;
            case R.id.btn_aboutEdenGroceries:
                aboutLabel.setText(R.string.LibraryAbout_EdenGroceries);
                break;
            case R.id.btn_aboutJocksSports:
                aboutLabel.setText(R.string.LibraryAbout_JocksSports);
                break;
            case R.id.btn_aboutAttireShop:
                aboutLabel.setText(R.string.LibraryAbout_AttireShop);
                break;
            case R.id.btn_aboutLibrary:
                aboutLabel.setText(R.string.LibraryAbout_Library);
                break;
            case R.id.btn_aboutAdoptADiablo:
                aboutLabel.setText(R.string.LibraryAbout_AdoptADiablo);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        // Fonts must be loaded before the setTypeface calls below read them.
        fonts = new FontManager();
        fonts.loadFonts(this);

        prefs = getSharedPreferences(levelXpKey, MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // aboutLabel is assigned before any listener is registered, so onClick never sees it
        // unset.
        aboutLabel = findViewById(R.id.lbl_aboutLibraryInformation);
        aboutLabel.setTypeface(fonts.comicSansFont);

        // The heading uses a different font from the buttons and the information label.
        welcomeLabel = findViewById(R.id.lbl_LibraryWelcome);
        welcomeLabel.setTypeface(fonts.showcardGothicFont);

        // Each button is found, given the shared button font and registered with this activity as
        // its listener. A button left unregistered here would not react, even with a case in
        // onClick.
        homeButton = findViewById(R.id.btn_aboutHomeScreen);
        homeButton.setTypeface(fonts.comicSansFont);
        homeButton.setOnClickListener(this);
        danteButton = findViewById(R.id.btn_aboutTheDante);
        danteButton.setTypeface(fonts.comicSansFont);
        danteButton.setOnClickListener(this);
        jobCentreButton = findViewById(R.id.btn_aboutJobCentre);
        jobCentreButton.setTypeface(fonts.comicSansFont);
        jobCentreButton.setOnClickListener(this);
        bankButton = findViewById(R.id.btn_aboutBank);
        bankButton.setTypeface(fonts.comicSansFont);
        bankButton.setOnClickListener(this);
        dojoButton = findViewById(R.id.btn_aboutDojo);
        dojoButton.setTypeface(fonts.comicSansFont);
        dojoButton.setOnClickListener(this);
        groceriesButton = findViewById(R.id.btn_aboutEdenGroceries);
        groceriesButton.setTypeface(fonts.comicSansFont);
        groceriesButton.setOnClickListener(this);
        sportsButton = findViewById(R.id.btn_aboutJocksSports);
        sportsButton.setTypeface(fonts.comicSansFont);
        sportsButton.setOnClickListener(this);
        attireButton = findViewById(R.id.btn_aboutAttireShop);
        attireButton.setTypeface(fonts.comicSansFont);
        attireButton.setOnClickListener(this);
        libraryButton = findViewById(R.id.btn_aboutLibrary);
        libraryButton.setTypeface(fonts.comicSansFont);
        libraryButton.setOnClickListener(this);
        adoptButton = findViewById(R.id.btn_aboutAdoptADiablo);
        adoptButton.setTypeface(fonts.comicSansFont);
        adoptButton.setOnClickListener(this);
    }


}
