/*
 * Draws and advances the game on the GL thread. Each frame draws the two scrolling backgrounds,
 * two obstacles, a roadside sign, the car, the dashboard and the distance counter, then checks
 * collisions, sets all scroll speeds to run or freeze, and toggles reverse when the sign passes
 * the car. State is shared through static NFRConstants fields, which the touch handler also
 * writes. onSurfaceCreated builds every sprite that the frame code uses, and onDrawFrame sleeps
 * away whatever is left of the 20 ms budget.
 */
package com.pritatra;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 *
 *
 * Trida pro kresleni herniho mapku
 */
public class NFRGameRender implements GLSurfaceView.Renderer{
    private XFBackground bgn1, bgn2; //pozadi
    private Hero auto;          //hrac
    private Palubka palubka;    //napovedni zobraz
    private XFBackground pavouk;  //pavouk
    private Enemy prekazka, prekazka2, znacka;   //prekazky
    private TXT txt;                //text
    private long loopStart = 0;     //start vykresleni cyklu
    private long loopEnd = 0;       //konec vykresleni cyklu
    private long loopRunTime = 0;   //doba 1 vykresleni cyklu
    boolean isPlayed = false;
    boolean zmenit = true;
    
    float hodinky = 0.0f; // pocitadlo vykreslenych cyklu

    @Override
    public void  onSurfaceCreated(GL10 gl, EGLConfig config){
	// id tekstury
	gl.glEnable(GL10.GL_TEXTURE_2D);
        // test hloubky
	gl.glClearDepthf(1.0f);
	gl.glEnable(GL10.GL_DEPTH_TEST);
	gl.glDepthFunc(GL10.GL_LEQUAL);
	// nastaveni rezimu vykresleni
	gl.glEnable(GL10.GL_BLEND);
        // Source colour is added unscaled and the destination is scaled by one minus source alpha,
        // the blend formula for premultiplied alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

	bgn1 = new XFBackground(); //prirovnat textury
        bgn1.loadTexture(gl, NFRConstants.BACKGROUND_LAYER_ONE, NFRConstants.context);
        bgn1.setScrollSpeed(NFRConstants.SCROLL_BACKGROUND_2);

        bgn2 = new XFBackground();
        bgn2.loadTexture(gl, NFRConstants.BACKGROUND_LAYER_TWO, NFRConstants.context);
        bgn2.setScrollSpeed(NFRConstants.SCROLL_BACKGROUND_2);

        palubka = new Palubka(4, 2, 5, 1);
        palubka.loadTexture(gl, R.drawable.palubka6, NFRConstants.context);
        
        auto = new Hero(5, 5);
        auto.loadTexture(gl, R.drawable.fivexcars, NFRConstants.context);
        prekazka = new Enemy(4, 4);
	prekazka.loadTexture(gl, R.drawable.prekazky, NFRConstants.context);
        prekazka.setY(5f);

        prekazka2 = new Enemy(4, 4);
	prekazka2.loadTexture(gl, R.drawable.prekazky, NFRConstants.context);
        prekazka.setX(0.75f);
        prekazka2.setY(8f);


        znacka = new Enemy(4, 4);
	znacka.loadTexture(gl, R.drawable.prekazky, NFRConstants.context);
        // Starting at Y 20 puts the sign outside the drawn range, so it stays hidden but keeps
        // moving down until the 200-frame reset brings it to Y 5; setType(3, 1) selects texture
        // offset column 0, row 2/4 = 0.5.
        znacka.setY(20f);
        znacka.setX(0f);
        znacka.setSpeed(0.0175f);
        znacka.setType(3, 1);

        pavouk = new XFBackground();
        pavouk.loadTexture(gl, R.drawable.pavouk2, NFRConstants.context);

        txt = new TXT(gl);

        NFRConstants.SFX.resume(2);

    }
    
   
    @Override
    public void onDrawFrame(GL10 gl){
        kresleni(gl);
        try {
            // uspani jen na zbytek casu do pozadovane doby snimku
             if(NFRConstants.GAME_THREAD_FPS_SLEEP - loopRunTime < 0){
                
                loopRunTime = NFRConstants.GAME_THREAD_FPS_SLEEP;
                gl.glDisable (GL10.GL_DITHER);
             } else {
                gl.glEnable(GL10.GL_DITHER);
             }
            Thread.sleep(NFRConstants.GAME_THREAD_FPS_SLEEP - loopRunTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Vykreslovani objektu na scene
     * @param gl
     */
    private void kresleni(GL10 gl){
        loopStart = System.currentTimeMillis(); // doba konani cyklu, push
        //nastaveni vychozi pozice
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        //pozadi
	bgn1.draw(gl);
        bgn2.draw(gl);
        //prekazka
        if(prekazka.getY() < -1){
            // A respawned obstacle is placed in the car's current lane, so it heads straight at
            // the player.
            prekazka.setY(5f);
            prekazka.setX(NFRConstants.hero_pos);
        }
        prekazka.draw(gl);
        if(prekazka2.getY() < -1){
            prekazka2.setY(5f);
            prekazka2.setX(NFRConstants.hero_pos);
        }
        prekazka2.draw(gl);
        // The sign is drawn twice per frame, at the X left from the previous frame (4.25) and then
        // at 0; each draw moves it down by its speed, so it falls 2 × 0.0175 = 0.035 per frame, as
        // fast as the obstacles.
        znacka.draw(gl);
        znacka.setX(0f);
        znacka.draw(gl);
        znacka.setX(4.25f);
        //vozidlo
        auto.draw(gl);
        palubka.draw(gl);

        txt.drawText(gl, NFRConstants.milage);
        
        // Leaving the road counts the same as hitting an obstacle; isPlayed lets the crash sound
        // and 300 ms vibration fire once per crash rather than every frame.
        if(NFRConstants.hero_pos < 0.5f || NFRConstants.hero_pos > 3.4f || isCrash() ){
            if(!isPlayed){
                NFRConstants.SFX.play(NFRConstants.soundIds[1], 1, 1, 1, 0, 1);
                NFRConstants.vibrator.vibrate(300);
                isPlayed = true;
            }
            // Nothing in the renderer clears this flag, so everything stays frozen until the
            // activity is recreated.
            NFRConstants.isCrashed = true;
            pavouk.draw(gl);
        } else {
            isPlayed = false;

        }
        
        if(NFRConstants.isCrashed == false && NFRConstants.isPaused == false){
            bgn1.setScrollSpeed(NFRConstants.SCROLL_BACKGROUND_2);
            bgn2.setScrollSpeed(NFRConstants.SCROLL_BACKGROUND_2);
            prekazka.setSpeed(0.035f);
            prekazka2.setSpeed(0.035f);

            znacka.setSpeed(0.0175f);
            hodinky += 1.0f;
            // The frame counter only advances while running, and the distance grows on every
            // second running frame, 25 per second at the target rate.
            if(hodinky % 2 == 0){
                NFRConstants.milage++;
            }
            
        } else {
            bgn1.setScrollSpeed(0f);
            bgn2.setScrollSpeed(0f);
            prekazka.setSpeed(0f);
            prekazka2.setSpeed(0f);

            znacka.setSpeed(0f);
            NFRConstants.heroFlightAction = NFRConstants.HERO_FLY_STRAIGHT;
        }
        //zmenit couvaci n. dopredu pokud je znacka pod vozidlem
        if(hodinky % 200 == 0f){
       
            // Every 200 running frames the sign is brought back to the top; while paused on such a
            // count this repeats each frame.
            znacka.setY(5f);
        }
        // zmenit is rearmed only while the sign is above the car, so each pass below the car flips
        // direction exactly once.
        if(znacka.getY() > auto.getY()){ zmenit = true;}

        if(znacka.getY() < auto.getY() && zmenit){
       
            if(!auto.isReving()){
                auto.setCouvat(true);
                palubka.setCouvat(true);
                NFRConstants.SFX.play(NFRConstants.soundIds[3], 1, 1, 1, 0, 1);
                NFRConstants.vibrator.vibrate(50);
            } else {
                auto.setCouvat(false);
                palubka.setCouvat(false);
                NFRConstants.SFX.play(NFRConstants.soundIds[4], 1, 1, 1, 0, 1);
                NFRConstants.vibrator.vibrate(50);
            }
            zmenit = false;
        }
        loopEnd = System.currentTimeMillis(); //end + diferenci aloop rent
        // Read by onDrawFrame to shorten the sleep.
        loopRunTime = loopEnd - loopStart;
        Log.d("runtime", "pozadavek " + NFRConstants.GAME_THREAD_FPS_SLEEP +  " doba vykresleni " + loopRunTime + " rozdil " + (NFRConstants.GAME_THREAD_FPS_SLEEP - loopRunTime));
    }
    /**
     * Metoda pro dectecter, zda hrac narazil do prekazky
     * @return true pri narazu
     */
    private boolean isCrash(){
        // Boxes overlap when the car's X span meets the obstacle's and the obstacle Y lies between
        // car Y + 0.2 and car Y + 0.7; with the car at Y 1 and X 1.9, an obstacle at X 1.9 and Y
        // 1.5 hits (2.65 > 1.9, 1.9 < 2.6, 1.7 > 1.5, 1 < 1.3).
        return (NFRConstants.hero_pos + 0.75f > prekazka.getX() &&
                NFRConstants.hero_pos < prekazka.getX() + 0.7f) &&
                (auto.getY() + 0.7f > prekazka.getY() &&
                auto.getY() < prekazka.getY() - 0.2f) ||
                (NFRConstants.hero_pos + 0.75f > prekazka2.getX() &&
                NFRConstants.hero_pos < prekazka2.getX() + 0.7f) &&
                (auto.getY() + 0.7f > prekazka2.getY() &&
                auto.getY() < prekazka2.getY() - 0.2f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height){
	gl.glViewport(0, 0, width, height);
	gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glLoadIdentity();
	// The view spans 0 to 1 on both axes; since sprites scale by 0.2 before translating, model Y 5
	// is the top edge and the respawn threshold of -1 lies just below the bottom.
	gl.glOrthof(0f, 1f, 0f, 1f, -1.0f, 1.0f);

    }
}
