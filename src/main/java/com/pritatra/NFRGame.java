/*
 * Sets up a full-screen window, resets the shared game state, loads the sounds and shows the
 * OpenGL view that runs the game. Lifecycle calls are passed on to the view, and touches are
 * turned into steering, pause toggling or, after a crash, closing the activity.
 */
package com.pritatra;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class NFRGame extends Activity {
    private NFRGameView gameView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept so the touch handler can size its control zones from the screen dimensions.
        NFRConstants.display = getWindowManager().getDefaultDisplay();
	requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sounds and textures load from the context, so it comes before the sounds and the view.
        NFRConstants.context = this;
        NFRConstants.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The instance is discarded; construction only fills the static sound id table.
        new NFRConstants();
        // A fresh game, whatever an earlier one in this process left.
        NFRConstants.isCrashed = false;
        NFRConstants.isPaused = false;
        NFRConstants.milage = 0;
        NFRConstants.hero_pos = 1.9f;
        NFRConstants.heroFlightAction = NFRConstants.HERO_FLY_STRAIGHT;

	gameView = new NFRGameView(this);
	setContentView(gameView);
	Log.d("game", "onCreate");
    }

    @Override
    protected void onResume() {
	super.onResume();
        // The GL view must hear about resume and pause so it can restart or stop its rendering
        // thread.
        gameView.onResume();

        Log.d("game", "onResume");
    }

    @Override
    protected void onPause() {
	super.onPause();
        gameView.onPause();
        Log.d("game", "onPause");
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event)
	{
            float touchX = event.getX();
            float touchY = event.getY();
            // The bottom quarter of the screen is the control strip; for an 800 pixel tall screen
            // touches below y 600 count.
            int senzoryHeight = (NFRConstants.display.getHeight() / 4);
            		
            if (touchY > (NFRConstants.display.getHeight() - senzoryHeight) && !NFRConstants.isCrashed) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Left quarter of the strip banks left, right quarter banks right, and the
                        // middle flips pause; on a 480 pixel wide screen x below 120 is left and
                        // above 360 is right.
                        if(touchX < NFRConstants.display.getWidth() / 4 && !NFRConstants.isCrashed && !NFRConstants.isPaused){
                            NFRConstants.heroFlightAction = NFRConstants.HERO_BANK_LEFT;
                        } else
                        if(touchX > NFRConstants.display.getWidth() - NFRConstants.display.getWidth() / 4 && !NFRConstants.isCrashed && !NFRConstants.isPaused){
                            NFRConstants.heroFlightAction = NFRConstants.HERO_BANK_RIGHT;
                        } else {
                            if(!NFRConstants.isPaused){
                                NFRConstants.isPaused = true;
                            } else {
                                NFRConstants.isPaused = false;
                            }
                        }
                        
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger straightens the car.
                        NFRConstants.heroFlightAction = NFRConstants.HERO_FLY_STRAIGHT;
                        break;
                }
            } else
            	if (touchY < (NFRConstants.display.getHeight() - senzoryHeight) && NFRConstants.isCrashed) {
                            // After a crash a touch anywhere above the control strip ends the
                            // game.
                            finish();
                } else {
                    // Any other touch, including one in the strip while crashed, straightens the
                    // car.
                    NFRConstants.heroFlightAction = NFRConstants.HERO_FLY_STRAIGHT; }

            return false;
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
