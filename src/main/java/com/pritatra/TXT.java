package com.pritatra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text cislic nahore na obrazovce: textura deseti cislic 0 az 9 vedle sebe, jedno policko na cislici.
 */
class TXT extends Sprite {
    private String text = "";

    public TXT(GL10 gl){
        super(1, 10);
        Bitmap bitmap = Bitmap.createBitmap(256, 32, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        for(int i = 0; i < 10; i++){
            canvas.drawText(String.valueOf(i), (i + 0.5f) * 25.6f, 27, paint);
        }
        loadTexture(gl, bitmap);
    }

    public void drawText(GL10 gl, int number){
        text = String.valueOf(number);
        draw(gl);
    }

    @Override
    public void draw(GL10 gl){
        for(int i = 0; i < text.length(); i++){
            // Digits half a model unit wide and high, left to right along the top.
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            gl.glScalef(NFRConstants.MODEL_SCALE / 2, NFRConstants.MODEL_SCALE / 2, 0);
            gl.glTranslatef(0.2f + i, 8.8f, 0.0f);
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glTranslatef((text.charAt(i) - '0') / 10f, 0.0f, 0.0f);
            render(gl);
        }
    }
}
