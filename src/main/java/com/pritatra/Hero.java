package com.pritatra;

import javax.microedition.khronos.opengles.GL10;

/**
 * Model hlavni postavy
 */
class Hero extends Sprite {

    private int shield; //sila hracova stitu

    private int turn = 0; //pro vychylece v zatakach

    /**
     * konstruktor
     * @param rows zamer texturu po linii
     * @param columns zamer texturu po sloupci
     */
    public Hero( int rows, int columns){
        super(rows, columns);
        modelPosY = 1f;
        // The car starts driving forward.
        this.couvat = false;
    }
    /**
     * Navrat y stavu auta
     * @return Y pozice
     */
    public float getY(){
        return modelPosY;
    }

    /**
     * vykresleni auta
     * @param gl
     */
    @Override
    public void draw(GL10 gl){
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glPushMatrix();

        gl.glScalef(NFRConstants.MODEL_SCALE, NFRConstants.MODEL_SCALE, 0);
        // While crashed or paused the car cannot move sideways. A crash draws it 0.2 lower.
        if(NFRConstants.isCrashed == false && NFRConstants.isPaused == false){   //navrat pokud je HRA stop
            switch(NFRConstants.heroFlightAction){
            case NFRConstants.HERO_BANK_LEFT: // kdyz dojede na kraj, zastavi se
                gl.glTranslatef(NFRConstants.hero_pos, modelPosY, 0.0f);
                // The bound is checked before the step, so the car can end up to one 0.1 step past
                // 0 or 3.9. It then goes straight.
                if(NFRConstants.hero_pos <= 0.0f || NFRConstants.hero_pos >= 3.9f){
                    NFRConstants.heroFlightAction = NFRConstants.HERO_FLY_STRAIGHT ;
                } else {
                    // While reversing, the steering is mirrored and a left bank moves the car
                    // right.
                    if(!isReving()){
                        NFRConstants.hero_pos -= 0.1;
                    } else {
                        NFRConstants.hero_pos += 0.1;
                    }

                }
                break;
            case NFRConstants.HERO_BANK_RIGHT:
                gl.glTranslatef(NFRConstants.hero_pos, modelPosY, 0.0f);

                if(NFRConstants.hero_pos >= 3.9f || NFRConstants.hero_pos <= 0.0f){
                    NFRConstants.heroFlightAction = NFRConstants.HERO_FLY_STRAIGHT ;
                } else {
                    if(!isReving()){
                        NFRConstants.hero_pos += 0.1;
                    } else {
                        NFRConstants.hero_pos -= 0.1;
                    }
                }
                break;
            default:
                gl.glTranslatef(NFRConstants.hero_pos, modelPosY, 0.0f);
                break;
            }
        } else {    // pokud je stop nastaveni moznych pohyb auta
            if(NFRConstants.isCrashed == true){
                gl.glTranslatef(NFRConstants.hero_pos, modelPosY - 0.2f, 0.0f);
            }

            if(NFRConstants.isPaused == true){
                gl.glTranslatef(NFRConstants.hero_pos, modelPosY, 0.0f);
            }

        }

       gl.glMatrixMode(GL10.GL_TEXTURE);
       gl.glLoadIdentity();
       gl.glPushMatrix();
       // couvaci pohyb s autem
       if(isReving()){
            dozadu(gl);
       } else {
           dopredu(gl);
       }
       // zatacka postavy, nastaveni oznu o jeden s rovnosti zacky
       switch(NFRConstants.heroFlightAction){
       case NFRConstants.HERO_BANK_LEFT:
           if(turn < -5){
               gl.glTranslatef(0.0f, 0.0f , 0.0f);
           } else {
           gl.glTranslatef(0.2f, 0.0f , 0.0f);
           }
           turn --;

           break;
       case NFRConstants.HERO_BANK_RIGHT:
       if(turn < 5){
           gl.glTranslatef(0.6f, 0.0f , 0.0f);
       } else {
           gl.glTranslatef(0.8f, 0.0f, 0.0f);
       }
       turn ++;
           break;
       default:
           gl.glTranslatef(0.4f, 0.0f , 0.0f);
           turn = 0;
       }

     render(gl);
     gl.glPopMatrix();

    }

}
