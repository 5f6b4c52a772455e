package com.pritatra;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The start command, doing the GL host's part that Robolectric lacks: it starts NFRGame, takes the
 * renderer that NFRGameView set, creates the surface with GL10StandIn and plays the moves given in
 * -Dmoves ("frames N", "down X Y", "up X Y", comma separated), printing the game's state after each.
 * Run: mvn -q test -Dtest=NFRGamePlay -Dmoves="frames 100, down 300 400, frames 8, up 300 400"
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLHost.class)
public class NFRGamePlay {
    public final List<String> calls = new ArrayList<>();
    public final GL10 gl = GL10StandIn.create(calls);
    public NFRGame game;
    public GLSurfaceView.Renderer renderer;
    public int frames;

    public NFRGamePlay start() {
        shadowOf(NFRConstants.SFX).clearPlayed();
        game = Robolectric.buildActivity(NFRGame.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        renderer = ((ShadowGLHost) Shadow.extract(content.getChildAt(0))).renderer;
        // Runs the surface callbacks once, here on the test thread with a recording GL10 and a
        // null EGLConfig, unlike GLSurfaceView, which calls them on its own GL thread with a real
        // context.
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, NFRConstants.display.getWidth(), NFRConstants.display.getHeight());
        return this;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++, frames++) {
            calls.clear();
            // Draws only when asked, unlike GLSurfaceView's default continuous mode; calls keeps
            // just the last frame.
            renderer.onDrawFrame(gl);
        }
    }

    public void touch(int action, float x, float y) {
        game.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    public int played(int resId) {
        return shadowOf(NFRConstants.SFX).getResourcePlaybacks(resId).size();
    }

    public String state() throws IllegalAccessException {
        StringBuilder sounds = new StringBuilder();
        for (Field sound : R.raw.class.getFields()) {
            int times = played(sound.getInt(null));
            if (times > 0) {
                sounds.append(' ').append(sound.getName()).append(" x").append(times);
            }
        }
        ShadowVibrator vibrator = shadowOf(NFRConstants.vibrator);
        return String.format("frames %d: milage %d, hero_pos %s, heroFlightAction %d, paused %b, crashed %b,"
                + " finishing %b, sounds [%s], last vibration %d ms", frames, NFRConstants.milage,
                NFRConstants.hero_pos, NFRConstants.heroFlightAction, NFRConstants.isPaused,
                NFRConstants.isCrashed, game.isFinishing(), sounds.toString().trim(), vibrator.getMilliseconds());
    }

    @Test
    public void play() throws IllegalAccessException {
        start();
        System.out.println("start " + state());
        for (String move : System.getProperty("moves", "").split(",")) {
            String[] word = move.trim().split("\\s+");
            switch (word[0]) {
                case "frames": frames(Integer.parseInt(word[1])); break;
                case "down": touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "up": touch(MotionEvent.ACTION_UP, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "": continue;
                default: throw new IllegalArgumentException("unknown move: " + move);
            }
            System.out.println(move.trim() + " -> " + state());
        }
    }
}
