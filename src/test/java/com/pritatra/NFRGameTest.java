/*
 * Plays whole games through NFRGamePlay, which draws frames with a recording GL10 and feeds
 * touches. The tests then check the static NFRConstants state, the sounds and vibration held by
 * Robolectric's shadows, and the GL calls of the last drawn frame. Touches at y 400 land in the
 * bottom strip: x 10 and 300 steer, and x 160 pauses. The rates the assertions rely on are 0.1
 * model units of steering per frame and one mileage point per two frames.
 */
package com.pritatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The jobs of ../shared/jobs.md, played through NFRGame as the start command plays them (display 320 x 470). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLHost.class)
public class NFRGameTest {
    /**
     * JUnit makes a new instance for each test, so calls and the renderer are not shared between
     * tests, but the NFRConstants statics are.
     */
    private final NFRGamePlay play = new NFRGamePlay();

    private void tap(float x, float y) {
        play.touch(MotionEvent.ACTION_DOWN, x, y);
        play.touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Holding the touch moves the car once per frame, and the release then drives straight.
     */
    private void steer(float x, int frames) {
        play.touch(MotionEvent.ACTION_DOWN, x, 400);
        play.frames(frames);
        play.touch(MotionEvent.ACTION_UP, x, 400);
    }

    /**
     * Reads a private renderer field by reflection; a renamed field throws NoSuchFieldException.
     */
    private Object part(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = NFRGameRender.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(play.renderer);
    }

    /** The texture-matrix move that picks the car's cell: the call before its texture (id 4) is bound. */
    private String carCell(int back) {
        // 3553 is GL_TEXTURE_2D. Because frames clears calls before every frame, this looks at the
        // last frame only, and an absent bind makes the index negative, so get throws.
        return play.calls.get(play.calls.indexOf("glBindTexture[3553, 4]") - back);
    }

    /** The first texture-matrix move of a frame: the forest's scroll. */
    private String background() {
        return play.calls.stream().filter(c -> c.startsWith("glTranslatef")).findFirst().get();
    }

    private long vibration() {
        return shadowOf(NFRConstants.vibrator).getMilliseconds();
    }

    @Test
    public void startLoadsSoundsVibratorAndTexturesIntoAFreshGame() {
        play.start();
        assertSame(play.game, NFRConstants.context);
        assertTrue(NFRConstants.vibrator.hasVibrator());
        assertEquals(5, NFRConstants.soundIds.length);
        assertTrue(play.game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((play.game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Six images (prekazky for both obstacles and the sign) and the mileage digits.
        assertEquals(9, play.calls.stream().filter(c -> c.startsWith("glGenTextures")).count());

        // Fourteen frames to the left reach 0.5, the crash point, so the game is crashed before
        // the tap.
        steer(10, 15);
        tap(160, 400);
        assertTrue(NFRConstants.isCrashed);
        // A fresh start must clear the static flags left by the crash and put the car back at 1.9.
        new NFRGamePlay().start();
        assertFalse(NFRConstants.isCrashed);
        assertFalse(NFRConstants.isPaused);
        assertEquals(0, NFRConstants.milage);
        assertEquals(1.9f, NFRConstants.hero_pos, 0f);
        assertEquals(NFRConstants.HERO_FLY_STRAIGHT, NFRConstants.heroFlightAction);
    }

    @Test
    public void drivingScrollsDrawsAndCountsMilage() throws ReflectiveOperationException {
        play.start();
        play.frames(99);
        String background = background();
        play.frames(1);
        assertEquals(50, NFRConstants.milage);
        assertNotEquals(background, background());
        // Two layers, two obstacles, the car, the dashboard and the digits 4 and 9; the sign is still above the screen.
        assertEquals(8, Collections.frequency(play.calls, "glDrawArrays[5, 0, 4]"));
        // TXT shifts its texture by digit / 10, so this frame draws 49 as 0.4 and 0.9, although
        // milage reads 50 after the frame.
        assertTrue(play.calls.contains("glTranslatef[0.4, 0.0, 0.0]") && play.calls.contains("glTranslatef[0.9, 0.0, 0.0]"));
        Enemy prekazka = (Enemy) part("prekazka");
        // The obstacle starts at y 5 and falls 0.035 per frame, so after 100 frames it is at 5 -
        // 3.5 = 1.5.
        assertEquals(5f - 100 * 0.035f, prekazka.getY(), 0.01f);

        steer(300, 8);          // out of the second obstacle's lane
        play.frames(75);        // the first obstacle has passed the bottom
        assertFalse(NFRConstants.isCrashed);
        // The passed obstacle comes back at the car's x, here 1.9 + 8 x 0.1 = 2.7.
        assertEquals(NFRConstants.hero_pos, prekazka.getX(), 0f);
        assertTrue(prekazka.getY() > 4.5f);
    }

    @Test
    public void steeringBanksInTheBottomCornersAndLiftingDrivesStraight() {
        play.start();
        play.touch(MotionEvent.ACTION_DOWN, 300, 400);
        play.frames(5);
        // Five frames to the right give 1.9 + 0.5 = 2.4. The car's cell is at s 0.6 while it banks
        // and returns to 0.4 once the touch is released.
        assertEquals(2.4f, NFRConstants.hero_pos, 0.001f);
        assertEquals("glTranslatef[0.6, 0.0, 0.0]", carCell(1));
        play.touch(MotionEvent.ACTION_UP, 300, 400);
        play.frames(5);
        assertEquals(2.4f, NFRConstants.hero_pos, 0.001f);
        assertEquals("glTranslatef[0.4, 0.0, 0.0]", carCell(1));

        steer(10, 3);
        assertEquals(2.1f, NFRConstants.hero_pos, 0.001f);
        // A touch above the strip drives straight too.
        play.touch(MotionEvent.ACTION_DOWN, 10, 400);
        // A second down above the strip, with no up in between, already stops the steering.
        play.touch(MotionEvent.ACTION_DOWN, 10, 100);
        assertEquals(NFRConstants.HERO_FLY_STRAIGHT, NFRConstants.heroFlightAction);
    }

    @Test
    public void theMiddleOfTheStripPausesAndResumes() throws ReflectiveOperationException {
        play.start();
        play.frames(10);
        tap(160, 400);
        assertTrue(NFRConstants.isPaused);
        play.frames(1);         // speeds set on the last driving frame still move this one
        float signY = ((Enemy) part("znacka")).getY();
        String background = background();
        play.frames(10);
        assertEquals(background, background());
        // Only the ten frames before the pause count, giving 5; after resuming, two frames add
        // one.
        assertEquals(5, NFRConstants.milage);
        assertEquals(signY, ((Enemy) part("znacka")).getY(), 0.001f);
        // Steering is ignored: the touch resumes instead.
        play.touch(MotionEvent.ACTION_DOWN, 300, 400);
        assertEquals(NFRConstants.HERO_FLY_STRAIGHT, NFRConstants.heroFlightAction);
        assertFalse(NFRConstants.isPaused);
        play.frames(2);
        assertEquals(6, NFRConstants.milage);
    }

    @Test
    public void leavingTheRoadCrashesOnceAndStopsEverything() {
        play.start();
        // Thirteen frames to the left reach 0.6, and the next one reaches 0.5, which crashes.
        steer(10, 13);
        assertFalse(NFRConstants.isCrashed);
        steer(10, 1);
        assertTrue(NFRConstants.isCrashed);
        assertTrue(play.calls.contains("glBindTexture[3553, 8]"));   // pavouk2
        int milage = NFRConstants.milage;
        play.frames(10);
        assertEquals(milage, NFRConstants.milage);
        // There is one crash sound and a 300 ms vibration, although ten more frames were drawn.
        assertEquals(1, play.played(R.raw.crash4s));
        assertEquals(300, vibration());
        steer(300, 5);
        assertEquals(0.5f, NFRConstants.hero_pos, 0.001f);
    }

    @Test
    public void theRightEdgeAndAnObstacleCrashToo() {
        play.start();
        // On the right, 1.9 + 1.5 = 3.4 still drives, and 3.5 crashes.
        steer(300, 15);
        assertFalse(NFRConstants.isCrashed);
        steer(300, 1);
        assertTrue(NFRConstants.isCrashed);

        play.start();
        // Left unsteered at 1.9, the car sits in an obstacle's lane and is hit within frames 176
        // to 185.
        play.frames(175);
        assertFalse(NFRConstants.isCrashed);
        play.frames(10);
        assertTrue(NFRConstants.isCrashed);
        assertEquals(1.9f, NFRConstants.hero_pos, 0f);
    }

    @Test
    public void aTouchAboveTheStripLeavesOnlyAfterACrash() {
        play.start();
        tap(160, 100);
        // The game keeps running until the car has crashed; after that, the same tap finishes the
        // activity.
        assertFalse(play.game.isFinishing());
        steer(10, 15);
        tap(160, 100);
        assertTrue(play.game.isFinishing());
    }

    @Test
    public void theSignPassingTheCarSwitchesToReverseAndMirrorsSteering() {
        play.start();
        steer(300, 8);          // out of the lanes of both obstacles, then back as the first one returns
        play.frames(212);
        steer(10, 8);
        play.frames(90);
        assertEquals(1, play.played(R.raw.zpatecka));
        assertEquals(50, vibration());
        // While reversing, the car's cell moves down the sheet by 0.2 rather than across. The
        // dashboard's 0.25 is Palubka's dozadu, 1 / rows for a four-row sheet.
        assertEquals("glTranslatef[0.0, 0.2, 0.0]", carCell(2));
        assertTrue(play.calls.contains("glTranslatef[0.0, 0.25, 0.0]"));   // the dashboard
        steer(10, 3);
        // Steering is mirrored: from 1.9, three frames of a left-corner touch move the car right
        // to 2.2.
        assertEquals(2.2f, NFRConstants.hero_pos, 0.001f);
        assertFalse(NFRConstants.isCrashed);
    }

    @Test
    public void theNextPassDrivesForwardAgain() throws ReflectiveOperationException {
        play.start();
        ((Hero) part("auto")).setCouvat(true);
        ((Enemy) part("znacka")).setY(1.02f);
        // A sign at y 1.02 while reversing switches the car back to forward within one frame.
        play.frames(1);
        assertEquals(1, play.played(R.raw.dopredu));
        assertFalse(((Hero) part("auto")).isReving());
        assertEquals("glTranslatef[0.4, 0.0, 0.0]", carCell(1));
    }
}
