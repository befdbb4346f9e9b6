/*
 * Picks drawable resource ids at random, one animal and pose per getter. Each getter builds a
 * fixed array of two or three variants and indexes it with getRandomNumberFrom(length − 1), so
 * every slot is equally likely. A slot that repeats a resource raises that image's odds. The
 * fields filled at construction are not read by any getter, so the result depends only on the
 * arrays and the random draw.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;

import java.util.Random;

public class HamsterKonstr {

    /**
     * Field initializers run in textual order before the constructor body, so resources below sees
     * this value already set. An application instance must therefore exist before any
     * HamsterKonstr is built.
     */
    private AnalyticsApplication analyticsApplication = AnalyticsApplication.Companion.getInstance();
    private Activity activity;

    public HamsterKonstr() {
    }

    public HamsterKonstr(Activity activity) {
        this.activity = activity;
    }

    /**
     * Read from the application, so it is available even when the no-argument constructor leaves
     * activity null.
     */
    private Resources resources = analyticsApplication.getResources();


    /**
     * Returns a value from 0 to max inclusive, because nextInt(max + 1) yields 0..max; for max 2
     * the result is 0, 1 or 2. Each caller passes its array length minus one, which keeps the
     * index in bounds. A new Random is made on every call.
     */
    static int getRandomNumberFrom(int max) {
        int min = 0;
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Two variants with max 1: index 0 or 1, each with a one-in-two chance.
     */
    public Integer  getTextRaccoon1(){
        Integer[] images = {R.drawable.raccoon_text_1_1, R.drawable.raccoon_text_1_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer  getTextRaccoon2(){
        // Three variants with max 2: each has a one-in-three chance.
        Integer[] images = {R.drawable.raccoon_text_2_1, R.drawable.raccoon_text_2_2, R.drawable.raccoon_text_2_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getTextRaccoon3(){
        Integer[] images = {R.drawable.raccoon_text_3_1, R.drawable.raccoon_text_3_2, R.drawable.raccoon_text_3_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getTextRaccoon4(){
        Integer[] images = {R.drawable.raccoon_text_4_1, R.drawable.raccoon_text_4_2, R.drawable.raccoon_text_4_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getTextRaccoon5(){
        Integer[] images = {R.drawable.raccoon_text_5_1, R.drawable.raccoon_text_5_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer  getPig1(){
        Integer[] images = {R.drawable.pig_1_1, R.drawable.pig_1_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer  getPig2(){
        Integer[] images = {R.drawable.pig_2_1, R.drawable.pig_2_2, R.drawable.pig_2_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getPig3(){
        Integer[] images = {R.drawable.pig_3_1, R.drawable.pig_3_2, R.drawable.pig_3_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getPig4(){
        Integer[] images = {R.drawable.pig_4_1, R.drawable.pig_4_2, R.drawable.pig_4_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getPig5(){
        Integer[] images = {R.drawable.pig_5_1, R.drawable.pig_5_2, R.drawable.pig_5_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getRaccoon1(){
        Integer[] images = {R.drawable.raccoon1_1, R.drawable.raccoon1_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer getRaccoon2(){
        Integer[] images = {R.drawable.raccoon2_1, R.drawable.raccoon2_2, R.drawable.raccoon2_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getRaccoon3(){
        Integer[] images = {R.drawable.raccoon3_1, R.drawable.raccoon3_2, R.drawable.raccoon3_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getRaccoon4(){
        Integer[] images = {R.drawable.raccoon4_1, R.drawable.raccoon4_2, R.drawable.raccoon4_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getRaccoon5(){
        Integer[] images = {R.drawable.raccoon5_1, R.drawable.raccoon5_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer getHamset1sport(){
        Integer[] images = {R.drawable.hamster_sport_1_1, R.drawable.hamster_sport_1_2, R.drawable.hamster_sport_1_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getHamset2sport(){
        Integer[] images = {R.drawable.hamster_sport_2_1, R.drawable.hamster_sport_2_2, R.drawable.hamster_sport_2_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getHamset3sport(){
        Integer[] images = {R.drawable.hamster_sport_3_1, R.drawable.hamster_sport_3_2, R.drawable.hamster_sport_3_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getHamset4sport(){
        Integer[] images = {R.drawable.hamster_sport_4_1, R.drawable.hamster_sport_4_2, R.drawable.hamster_sport_4_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getHamset5sport(){
        Integer[] images = {R.drawable.hamster_sport_5_1, R.drawable.hamster_sport_5_2};
        return images[getRandomNumberFrom(1)];
    }

    Integer getTextHamset1(){
        Integer[] images = {R.drawable.hamster_text_1_1, R.drawable.hamster_text_1_2};
        return images[getRandomNumberFrom(1)];
    }

    Integer  getTextHamset2(){
        Integer[] images = {R.drawable.hamster_text_2_1, R.drawable.hamster_text_2_2, R.drawable.hamster_text_2_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer getTextHamset3(){
        Integer[] images = {R.drawable.hamster_text_3_1, R.drawable.hamster_text_3_2, R.drawable.hamster_text_3_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer  getTextHamset4(){
        Integer[] images = {R.drawable.hamster_text_4_1, R.drawable.hamster_text_4_2, R.drawable.hamster_text_4_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer  getTextHamset5(){
        Integer[] images = {R.drawable.hamster_text_5_1, R.drawable.hamster_text_5_2, R.drawable.hamster_text_5_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer getTextSportHamset1(){
        Integer[] images = {R.drawable.hamster_sport_text_1_1, R.drawable.hamster_sport_text_1_2,
                R.drawable.hamster_sport_text_1_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer  getTextSportHamset2(){
        Integer[] images = {R.drawable.hamster_sport_text_2_1, R.drawable.hamster_sport_text_2_2,
                R.drawable.hamster_sport_text_2_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getTextSportHamset3(){
        Integer[] images = {R.drawable.hamster_sport_text_3_1, R.drawable.hamster_sport_text_3_2,
                R.drawable.hamster_sport_text_3_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getTextSportHamset4(){
        Integer[] images = {R.drawable.hamster_sport_text_4_1, R.drawable.hamster_sport_text_4_2,
                R.drawable.hamster_sport_text_4_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer  getTextSportHamset5(){
        Integer[] images = {R.drawable.hamster_sport_text_5_1, R.drawable.hamster_sport_text_5_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer getTextSquirrel1(){
        Integer[] images = {R.drawable.squirrel_text_1_1, R.drawable.squirrel_text_1_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer  getTextSquirrel2(){
        Integer[] images = {R.drawable.squirrel_text_2_1, R.drawable.squirrel_text_2_2, R.drawable.squirrel_text_2_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getTextSquirrel3(){
        Integer[] images = {R.drawable.squirrel_text_3_1, R.drawable.squirrel_text_3_2, R.drawable.squirrel_text_3_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getTextSquirrel4(){
        Integer[] images = {R.drawable.squirrel_text_4_1, R.drawable.squirrel_text_4_2, R.drawable.squirrel_text_4_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer  getTextSquirrel5(){
        Integer[] images = {R.drawable.squirrel_text_5_1, R.drawable.squirrel_text_5_2, R.drawable.squirrel_text_5_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer getPigText1(){
        Integer[] images = {R.drawable.pig_text_1_1, R.drawable.pig_text_1_2};
        return images[getRandomNumberFrom(1)];
    }

    Integer getPigText2(){
        // The first image is listed twice so that it comes up more often
        Integer [] images = {R.drawable.pig_text_2_1, R.drawable.pig_text_2_1, R.drawable.pig_text_2_3};
        // This logs a separate draw, so the logged number need not match the index picked on the
        // next line. With pig_text_2_1 in two of the three slots, it comes up two times in three
        // and pig_text_2_3 one time in three.
        Log.d("getRandomNumberFrom2", String.valueOf(getRandomNumberFrom(2)));
        return images[getRandomNumberFrom(2)];
    }

    Integer getPigText3(){
        Integer [] images = {R.drawable.pig_text_3_1, R.drawable.pig_text_3_2, R.drawable.pig_text_3_3};
        // As above, the logged value is its own draw and not the index returned.
        Log.d("getRandomNumberFrom3", String.valueOf(getRandomNumberFrom(2)));
        return images[getRandomNumberFrom(2)];
    }

    Integer getPigText4(){
        Integer[] images = {R.drawable.pig_text_4_1, R.drawable.pig_text_4_2, R.drawable.pig_text_4_3};
        return images[getRandomNumberFrom(2)];
    }

    Integer getPigText5(){
        // Listed as 1, 3, 2, so index 1 gives pig_text_5_3. Since all three slots are equally
        // likely, the order does not change any image's odds.
        Integer[] images = {R.drawable.pig_text_5_1, R.drawable.pig_text_5_3, R.drawable.pig_text_5_2};
        return images[getRandomNumberFrom(2)];
    }

    Integer getHamset1(){
        // The first image is listed twice so that it comes up more often
        Integer [] images = {R.drawable.hamster1_1, R.drawable.hamster1_1, R.drawable.hamster1_2};
        // Index 0 or 1 gives hamster1_1 and index 2 gives hamster1_2, so the odds are two in three
        // against one in three.
        return images[getRandomNumberFrom(2)];
    }



    public Integer getHamset2(){
        Integer [] images = {R.drawable.hamster2_1, R.drawable.hamster2_2, R.drawable.hamster2_3};
        // Logs a separate draw from the one used for the index.
        Log.d("getRandomNumberFrom2", String.valueOf(getRandomNumberFrom(2)));
        return images[getRandomNumberFrom(2)];
    }


    public Integer getHamset3(){
        Integer [] images = {R.drawable.hamster3_1, R.drawable.hamster3_2, R.drawable.hamster3_3};
        // Logs a separate draw from the one used for the index.
        Log.d("getRandomNumberFrom3", String.valueOf(getRandomNumberFrom(2)));
        return images[getRandomNumberFrom(2)];
    }

    public Integer getHamset4(){
        // Only two variants here, so the bound is 1; passing 2 would throw
        // ArrayIndexOutOfBoundsException one time in three.
        Integer[] images = {R.drawable.hamster4_1, R.drawable.hamster4_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer getHamset5(){
        Integer[] images = {R.drawable.hamster5_1, R.drawable.hamster5_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer getSquirrel1(){
        // Two variants with max 1, each returned half the time.
        Integer[] images = {R.drawable.squirrel_1_1, R.drawable.squirrel_1_2};
        return images[getRandomNumberFrom(1)];
    }

    public Integer getSquirrel2(){
        Integer[] images = {R.drawable.squirrel_2_1, R.drawable.squirrel_2_2, R.drawable.squirrel_2_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getSquirrel3(){
        Integer[] images = {R.drawable.squirrel_3_1, R.drawable.squirrel_3_2, R.drawable.squirrel_3_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getSquirrel4(){
        Integer[] images = {R.drawable.squirrel_4_1, R.drawable.squirrel_4_2, R.drawable.squirrel_4_3};
        return images[getRandomNumberFrom(2)];
    }

    public Integer getSquirrel5(){
        // Same three-variant pattern as the other squirrel getters: each of the three images has a
        // one-in-three chance.
        Integer[] images = {R.drawable.squirrel_5_1, R.drawable.squirrel_5_2, R.drawable.squirrel_5_3};
        return images[getRandomNumberFrom(2)];
    }

}
