package com.pritatra;

import javax.microedition.khronos.opengles.GL10;

/**
 * Vrstva pozadi pres celou obrazovku, jeji textura se posouva dolu o rychlost kazdym vykreslenim.
 */
class XFBackground extends Sprite {
    private float scroll;       // posun textury
    private float scrollSpeed;  // 0 stoji

    public XFBackground(){
        super(1, 1);
    }

    public void setScrollSpeed(float scrollSpeed){
        this.scrollSpeed = scrollSpeed;
    }

    @Override
    public void draw(GL10 gl){
        // The view is 0 to 1, so the 1 x 1 quad fills it.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        scroll = (scroll - scrollSpeed) % 1f;
        gl.glTranslatef(0.0f, scroll, 0.0f);
        render(gl);
    }
}
