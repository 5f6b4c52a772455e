package com.pritatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Zaklad vsech modelu: textura rozdelena na rows x columns policek a ctverec 1 x 1 modelove jednotky,
 * ktery ukazuje jedno policko. Posun texturove matice vybira, ktere.
 */
abstract class Sprite {
    protected float modelPosX, modelPosY;   // pozice v modelovych jednotkach
    protected boolean couvat;               // couvaci vzhled
    private final int rows;
    private int texture;
    private final FloatBuffer vertices, texCoords;

    /**
     * @param rows pocet linii textury
     * @param columns pocet sloupcu textury
     */
    public Sprite(int rows, int columns){
        this.rows = rows;
        vertices = buffer(0, 0, 1, 0, 0, 1, 1, 1);
        // The bitmap's top row is texture row 0, so the quad's top takes t 0.
        texCoords = buffer(0, 1f / rows, 1f / columns, 1f / rows, 0, 0, 1f / columns, 0);
    }

    private static FloatBuffer buffer(float... values){
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public abstract void draw(GL10 gl);

    public void loadTexture(GL10 gl, int resId, Context context){
        loadTexture(gl, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    protected void loadTexture(GL10 gl, Bitmap bitmap){
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        texture = ids[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    /**
     * Vykresli policko vybrane texturovou matici ve ctverci 1 x 1 modelove matice.
     */
    protected void render(GL10 gl){
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Forward look: the sheet's first row, where the texture matrix already stands. */
    protected void dopredu(GL10 gl){
    }

    /** Reverse look: the sheet's second row. */
    protected void dozadu(GL10 gl){
        gl.glTranslatef(0.0f, 1.0f / rows, 0.0f);
    }

    public boolean isReving(){
        return couvat;
    }

    public void setCouvat(boolean couvat){
        this.couvat = couvat;
    }
}
