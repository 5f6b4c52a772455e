/*
 * Draws the dashboard as one textured quad at the model origin, sized width by height, showing its
 * sheet's reverse row while isReving is true and the first row otherwise.
 */
package com.pritatra;

import javax.microedition.khronos.opengles.GL10;

/**
 * Palubni deska dole pod autem, pri couvani ukazuje couvaci policko.
 */
class Palubka extends Sprite {
    private final float width, height;  // velikost v modelovych jednotkach

    public Palubka(int rows, int columns, float width, float height){
        super(rows, columns);
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(GL10 gl){
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Reset so that no earlier sprite's placement moves the dashboard.
        gl.glLoadIdentity();
        gl.glScalef(NFRConstants.MODEL_SCALE * width, NFRConstants.MODEL_SCALE * height, 0);
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        if(isReving()){
            dozadu(gl);
        } else {
            dopredu(gl);
        }
        render(gl);
    }
}
