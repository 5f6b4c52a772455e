/*
 * Holds game-wide constants and the mutable static state that the activity, its touch handler and
 * the GL renderer all read and write, such as the car position, steering action, crash and pause
 * flags and the distance counter. Creating an instance only loads the sound effects into the
 * shared pool, so the static context must be assigned before the constructor runs.
 */
package com.pritatra;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.Display;

/**
 *
 * nastaveni hry
 */
public class NFRConstants {
    /**
     * Frame budget in milliseconds: integer division 1000/50 gives 20 ms, a target of 50 frames
     * per second.
     */
    public static final long GAME_THREAD_FPS_SLEEP =  1000/50;
    public static final float MODEL_SCALE = 0.2f;


    public static final float SCROLL_BACKGROUND_1 = 0.002f;
    public static final float SCROLL_BACKGROUND_2 = 0.007f;

    public static final int HERO_FLY_STRAIGHT = 0;
    public static final int HERO_BANK_LEFT = 1;
    public static final int HERO_BANK_RIGHT = 2;

    /**
     * Volatile because the touch handler writes it on the UI thread while the renderer reads and
     * resets it on the GL thread.
     */
    public static volatile int heroFlightAction = HERO_FLY_STRAIGHT;
    /**
     * Car X in model units; the renderer treats values below 0.5 or above 3.4 as driving off the
     * road.
     */
    public static float hero_pos = 1.9f;

    public static int milage = 0;
    public static long loaded_milage = 0;

    public static volatile boolean isCrashed = false; // test na kolize
    public static volatile boolean isPaused = false;
    public static Display display;

    public static final int BACKGROUND_LAYER_ONE = R.drawable.forest;
    public static final int BACKGROUND_LAYER_TWO = R.drawable.cesta3;

    public static  int [] TEXTURES;
    public static Context context;

    public static final int SPLASH_THREAD_DELAY = 1000;
    public static final boolean HAPTIC_BUTTON_FEEDBACK = true;
    public static final int MENU_BUTTONS_ALPHA = 0;

    static int soundIds[];
    public static final int R_VOLUME = 100;
     public static final int L_VOLUME = 100;
    /**
     * One pool of up to 10 simultaneous streams on the music stream, shared by every sound in the
     * game.
     */
    public static final SoundPool SFX = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    public static Vibrator vibrator = null;

    public static final boolean LOOP_BACKGROUND_MUSIC = true;
    public static Thread musicThread;


    public NFRConstants(){
        // The renderer plays these by index: 1 on a crash, 3 when switching to reverse, 4 when
        // switching back to forward.
        soundIds = new int[] {
                SFX.load(context, R.raw.start, 0),
                SFX.load(context, R.raw.crash4s, 1),
                SFX.load(context, R.raw.vrr, 2),
                SFX.load(context, R.raw.zpatecka, 3),
                SFX.load(context, R.raw.dopredu, 4)};
    }

}
