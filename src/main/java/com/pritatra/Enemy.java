package com.pritatra;

import android.util.Log;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 *
 *Trida pro generovani prekazek
 */
class Enemy extends Sprite {

    /**
     * Texture offsets of the chosen cell; setType sets them and the texture matrix applies them on
     * every draw.
     */
    private float colTex, rowTex;   // prametry oreza textury z obrazku
    private int shield;             // odolnost prekazky vuci vozu
    private int columnCount;        // pocet linii textury
    private int rowCount;           // pocet sloupcu textury
    protected float speed;          // rychlost refeshe


    /**
     * konstruktor
     * @param linii rozdeleni textury po linii
     * @param sloupcu rozdeleni textury po sloupcich
     */
    public Enemy(int linii, int sloupcu){
	super(linii, sloupcu );
        columnCount = linii;
        rowCount = sloupcu;
        
        modelPosY = 5;   //pocitame jako klasickych souradnicich
        modelPosX = NFRConstants.hero_pos;
        speed = 0.035f;

        // Must run after the counts are set, since setType divides by them. For Enemy(4, 4), cell
        // (2, 1) gives colTex 0 and rowTex 0.25.
        setType(2, 1);
    }

    /**
     * nastaveni rychlosti
     * @param fspeed rychlost
     */
    protected void setSpeed(float fspeed){
        speed = fspeed;
    }
    /***
     * nastaveni pozice Y
     * @param fPosY souradnice Y
     */
    public void setY(float fPosY){
        modelPosY = fPosY;
    }
    protected void setX(float fPosX){
        modelPosX = fPosX;
    }
    /**
     * random volba x u prekazky
     */
    public void setRanIntX(){
        // nextInt(3) returns 0 to 2, so one of the three lane positions is always chosen.
        int ranint = new Random().nextInt(3);
        Log.d("pozice", "prekazka1 " + ranint);
        switch(ranint){
                case 0:
                modelPosX = 0.75f;
                break;
                case 1:
                modelPosX = 1.9f;
                break;
                case 2:
                modelPosX = 3.1f;
                break;
        }

    }
    /**
     * Navrat X pozice
     * @return pofice X
     */
    public float getX(){
        return this.modelPosX;
    }

    /**
     * Navrat Y pozice
     * @return pozice Y
     */
    public float getY(){
        return this.modelPosY;
    }
    /**
     * Volba slonce z obrazku pro text
     * @param x linie
     * @param y sloupec
     */
    protected void setType(int x, int y){
        // Cells are 1-based: cell (3, 1) on a 4x4 sheet gives rowTex (3-1)/4 = 0.5.
        colTex = ( 1.0f*(y-1) / columnCount) ;
        rowTex = ( 1.0f*(x-1) / rowCount) ;
    }
    /**
     * detek,ce prekazka je mimo obrazovku
     * @return true je uz mimo
     */
    protected boolean isGone(){
        return (modelPosY < -1.0f || modelPosY > 5.0f);
    }
    /**
     * vykresleni stats. prekazky
     * @param gl OpengGl pro zobrazeni
     */
    @Override
    public void draw(GL10 gl){
        if(!isGone()){
            model(gl);
        } else {
            modelPosY -= speed;     // off the screen it keeps moving, undrawn
        }
    }
    /**
     * konstrukce modelu ted podobna jako u hlavni postavy
     * @param gl OpengGL pro kresleni
     */
    protected void model(GL10 gl) {
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glPushMatrix();
        gl.glScalef(NFRConstants.MODEL_SCALE, NFRConstants.MODEL_SCALE, 0);

        behaviour(gl); // nastavime vlastss prekazky

        // The translation moves the texture window onto the selected cell of the sheet.
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        gl.glPushMatrix();

       gl.glTranslatef(colTex, rowTex, 0.0f);

       render(gl); //vykreslovani
       gl.glPopMatrix();
    }
    /**
     * nastaveni prekazky, aby se hyba dolu
     * @param gl
     */
    private void behaviour(GL10 gl){
        gl.glTranslatef(modelPosX, modelPosY, 0.0f);
        // The move happens after the translate, so the drawn position is the one before this step.
        // A speed of 0 freezes the obstacle.
        modelPosY -= speed;
    }

}
