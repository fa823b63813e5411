/*
 * Loads a fixed set of Ogg sound effects from the app's assets into one SoundPool and plays them
 * by string key. loadSounds creates the pool and stores each sound ID that SoundPool.load returns
 * in its own int field, so it must be called before playSound, which reads that pool. playSound
 * maps a key string to one of those fields and plays that sound once at full volume. Both methods
 * share the pool and the ID fields, and nothing else in the class changes them.
 */
package fenvidor.adoptadiablo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;

public class SoundEffectPlayer {
    /**
     * Stays null until loadSounds runs; each call to loadSounds replaces it with a new pool and
     * reloads every sound into it.
     */
    private SoundPool soundPool; //our SFX pool!
    //Level Up
    int levelUpSound = -1;
    /**
     * Each ID field holds -1 until loadSounds assigns the value returned by SoundPool.load for its
     * file.
     */
    int boxingGloveHitSound = -1;
    //Player Attack Sounds!
    int attackPunchOneSound = -1;
    //fitness footstep
    int fitnessFootstepSound = -1;
    //bus leaving
    int busLeavingSound = -1;
    //eating apple
    int appleBiteSound = -1;
    //eating orange
    int orangeBiteSound = -1;
    //eating lemon
    int lemonBiteSound = -1;
    //eating cherry
    int cherryBiteSound = -1;
    //door bell
    int doorBellSound = -1;
    //tills
    int cashRegisterSound = -1;
    //tada
    int tadahSound = -1;
    //gong
    int gongSound = -1;
    //Dojo Fighting Sounds!
    int dojoFightSound1 = -1;
    /**
     * The nine dojo fields map in order to soundeffects/dojofightsounds1.ogg to
     * dojofightsounds9.ogg and to the keys "dojoFightSound1" to "dojoFightSound9".
     */
    int dojoFightSound2 = -1;
    int dojoFightSound3 = -1;
    int dojoFightSound4 = -1;
    int dojoFightSound5 = -1;
    int dojoFightSound6 = -1;
    int dojoFightSound7 = -1;
    int dojoFightSound8 = -1;
    int dojoFightSound9 = -1;

    public void loadSounds(Context myContext)
    {
        // Up to ten streams can sound at once on the music stream; a further play makes SoundPool
        // stop a playing stream to make room.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        // One descriptor variable is reused, each openFd result passed straight to load.
        AssetFileDescriptor assetDescriptor;
        AssetManager assetManager = myContext.getAssets();
        // One try covers every load in order, so if an openFd call throws, that sound and all
        // later ones keep -1 while the earlier ones stay loaded.
        try
        {
            assetDescriptor = assetManager.openFd("soundeffects/levelup.ogg");
            // load returns the ID at once while decoding carries on in the background, so a play
            // right after loading may be silent until the sample is ready.
            levelUpSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/boxingglove.ogg");
            boxingGloveHitSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/attackpunchone.ogg");
            attackPunchOneSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/footstep.ogg");
            fitnessFootstepSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/busleaving.ogg");
            busLeavingSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/edenapplebite.ogg");
            appleBiteSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/edenorangebite.ogg");
            orangeBiteSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/edenlemonbite.ogg");
            lemonBiteSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/edencherrybite.ogg");
            cherryBiteSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/opendoorbellring.ogg");
            doorBellSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/cashregister.ogg");
            cashRegisterSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/tadah.ogg");
            tadahSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/gong.ogg");
            gongSound = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds1.ogg");
            dojoFightSound1 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds2.ogg");
            dojoFightSound2 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds3.ogg");
            dojoFightSound3 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds4.ogg");
            dojoFightSound4 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds5.ogg");
            dojoFightSound5 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds6.ogg");
            dojoFightSound6 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds7.ogg");
            dojoFightSound7 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds8.ogg");
            dojoFightSound8 = soundPool.load(assetDescriptor, 0);
            assetDescriptor = assetManager.openFd("soundeffects/dojofightsounds9.ogg");
            dojoFightSound9 = soundPool.load(assetDescriptor, 0);
        }catch(IOException e){
            //no load! :(
            Log.e("Alex:Sound Effect Error!", "Alex: failed to load sound!");
        }
    }

    //play sound by name
    public void playSound(String sound)
    {
        // String keys are matched exactly and are case-sensitive, and a key with no case plays
        // nothing; for example "LevelUp" matches nothing while "levelup" plays the level-up sound.
        // A null key makes the switch throw a NullPointerException.
        switch(sound)
        {
            case "levelup":
                // Arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1
                // (normal speed); the stream ID play returns is ignored, so the sound cannot be
                // stopped or changed later from here.
                soundPool.play(levelUpSound, 1, 1, 0, 0, 1);
                break;
            case "boxingglovehit":
                soundPool.play(boxingGloveHitSound, 1, 1, 0, 0, 1);
                break;
            case "attackpunchone":
                soundPool.play(attackPunchOneSound, 1, 1, 0, 0, 1);
                break;
            // This key is camel case, unlike most of the lower-case keys, so callers must pass
            // "fitnessFootstep" exactly.
            case "fitnessFootstep":
                soundPool.play(fitnessFootstepSound, 1, 1, 0, 0, 1);
                break;
            case "busleaving":
                soundPool.play(busLeavingSound, 1, 1, 0, 0, 1);
                break;
            case "applebite":
                soundPool.play(appleBiteSound, 1, 1, 0, 0, 1);
                break;
            case "orangebite":
                soundPool.play(orangeBiteSound, 1, 1, 0, 0, 1);
                break;
            case "lemonbite":
                soundPool.play(lemonBiteSound, 1, 1, 0, 0, 1);
                break;
            case "cherrybite":
                soundPool.play(cherryBiteSound, 1, 1, 0, 0, 1);
                break;
            // The key differs from the asset name opendoorbellring.ogg in case, so
            // "opendoorbellring" plays nothing.
            case "openDoorBellRing":
                soundPool.play(doorBellSound, 1, 1, 0, 0, 1);
                break;
            case "cashregister":
                soundPool.play(cashRegisterSound, 1, 1, 0, 0, 1);
                break;
            case "tadah":
                soundPool.play(tadahSound, 1, 1, 0, 0, 1);
                break;
            case "gong":
                soundPool.play(gongSound, 1, 1, 0, 0, 1);
                break;
            // Dojo keys keep the field names' camel case, so "dojofightsound1" plays nothing.
            case "dojoFightSound1":
                soundPool.play(dojoFightSound1, 1, 1, 0, 0, 1);
                break;
            case "dojoFightSound2":
                soundPool.play(dojoFightSound2, 1, 1, 0, 0, 1);
                break;
            case "dojoFightSound3":
                soundPool.play(dojoFightSound3, 1, 1, 0, 0, 1);
                break;
            case "dojoFightSound4":
                soundPool.play(dojoFightSound4, 1, 1, 0, 0, 1);
                break;
            case "dojoFightSound5":
                soundPool.play(dojoFightSound5, 1, 1, 0, 0, 1);
                break;
            case "dojoFightSound6":
                soundPool.play(dojoFightSound6, 1, 1, 0, 0, 1);
                break;
            case "dojoFightSound7":
                soundPool.play(dojoFightSound7, 1, 1, 0, 0, 1);
                break;
            case "dojoFightSound8":
                soundPool.play(dojoFightSound8, 1, 1, 0, 0, 1);
                break;
            // Last case, with no default branch after it, so any key not listed above falls
            // through without playing anything or logging.
            case "dojoFightSound9":
                soundPool.play(dojoFightSound9, 1, 1, 0, 0, 1);
                break;
        }
    }
}
