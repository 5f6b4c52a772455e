/*
 * GLSurfaceView that installs the game renderer, which then draws continuously on its own thread.
 */
package com.pritatra;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class NFRGameView extends GLSurfaceView {
    private NFRGameRender renderer;

    public NFRGameView(Context context) {
        super(context);
        
	renderer = new NFRGameRender();
	setRenderer(renderer);
    }
    
}
