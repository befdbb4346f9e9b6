/*
 * Chooses which character picture, and in most methods which caption, to show for a fill level, in
 * five stages numbered 1 to 5. The threshold methods read the per-meal amounts eat1amount to
 * eat3amount through PrefHelper and ask helper.formatTime for slots "1" to "4" to pick cumulative
 * limits. They then show stage 4 and run four separate checks in a fixed order, so the last match
 * wins. setPerson instead grades the gap between two percentages. getPerson and getTextPerson map
 * a stage number to resource ids for the character named by the "active_hamster" preference, and
 * setHellownWidget pushes its picture into home-screen widgets through AppWidgetManager.
 */
package com.quaroto.usa.energy;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.quaroto.usa.energy.konstr.KonstrTime2;

import java.util.List;
import java.util.Random;

/**
 * Each call recomputes from preferences and writes straight into the views passed in; no computed
 * result is kept in fields between calls.
 */
public class ImageHamster {
    private Context activity;
    /**
     * Gives the stored meal amounts, the active character name and the current time slot test; the
     * display methods read it afresh on each call, so a changed preference shows on the next call.
     */
    private PrefHelper helper;
    /**
     * Supplies the drawable and caption resource ids for every character and stage; getPerson and
     * getTextPerson pick from it.
     */
    private HamsterKonstr hamKonstr;

    public ImageHamster (Context activity){
        this.activity = activity;
        helper = new PrefHelper();
        hamKonstr = new HamsterKonstr();
    }

    /**
     * Always uses the sport hamster set, whatever active_hamster holds. Both views must be
     * non-null; the picture and caption are first set to stage 4, then the limits of the current
     * slot can move them to stage 3, 2, 1 or 5.
     */
    public void setSportHamster(float mySaturationLvl, ImageView imageViewImageView43, ImageView imageViewTextPerson) {
        // All three amounts are parsed even in slots that use fewer of them or fixed limits, so a
        // stored value that is not an integer string throws NumberFormatException in every slot,
        // before any view changes.
        int eat1amount = Integer.parseInt(helper.getPreference("eat1amount"));
        int eat2amount = Integer.parseInt(helper.getPreference("eat2amount"));
        int eat3amount = Integer.parseInt(helper.getPreference("eat3amount"));
        float mySaturationLvl2 = mySaturationLvl;
        double upLimetSaturation;
        double middleLimetSaturation;
        double millLimet;
        double lowLimetSaturation1;
        // Slot 1 limits use only the first meal amount. Example with eat1amount 100: up 105,
        // middle 40, mill 10, and low fixed at 2.
        if (helper.formatTime("1")) {
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource( new HamsterKonstr().getHamset4sport() );
            imageViewTextPerson.setImageResource(  hamKonstr.getTextSportHamset4() );
            Log.d("eat1hamount", helper.getPreference("eat1amount"));
            upLimetSaturation = eat1amount + (eat1amount * 0.05);
            middleLimetSaturation = eat1amount - (eat1amount * 0.6);
            millLimet = eat1amount - (eat1amount * 0.9);
            lowLimetSaturation1 = 2;
        }else if(helper.formatTime("2")) {
            Log.d("eat2hamount2", helper.getPreference("eat2amount"));
            // From slot 2 on, the limits are cumulative and add the earlier meals in full. Example
            // with eat1amount 100 and eat2amount 200: up 310, middle 280, mill 180, low 10.
            upLimetSaturation = eat2amount + (eat2amount * 0.05) + eat1amount;
            middleLimetSaturation = eat2amount -  (eat2amount* 0.1) + eat1amount;
            millLimet = eat2amount - (eat2amount * 0.6) + eat1amount;
            lowLimetSaturation1 = 10;
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( hamKonstr.getHamset4sport() );
            imageViewTextPerson.setImageResource( hamKonstr.getTextSportHamset4() );

        }else if(helper.formatTime("3")){
            imageViewImageView43.setImageDrawable(null);


            Log.d("eat3hamount__", helper.getPreference("eat3amount"));
            // Slot 3 adds both earlier meals. Example with amounts 100, 200 and 300: up 615,
            // middle 570, mill 420, low 10.
            upLimetSaturation = eat3amount + (eat3amount * 0.05) + eat2amount +eat1amount;
            middleLimetSaturation = eat3amount -  (eat3amount* 0.1) + eat2amount + eat1amount;
            millLimet = eat3amount - (eat3amount * 0.6) +eat2amount +eat1amount;
            lowLimetSaturation1 = 10;
            imageViewImageView43.setImageResource( hamKonstr.getHamset4sport() );
            imageViewTextPerson.setImageResource( hamKonstr.getTextSportHamset4() );

        }else if(helper.formatTime("4")) {
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource(  hamKonstr.getHamset4sport() );
            imageViewTextPerson.setImageResource( hamKonstr.getTextSportHamset4() );
            Log.d("eat4hamount", helper.getPreference("eat4amount"));
            // Slot 4 ignores the stored amounts and uses fixed limits of 105, 90, 60 and 10;
            // eat4amount is only logged.
            upLimetSaturation = 105;
            middleLimetSaturation = 90;
            millLimet = 60;
            lowLimetSaturation1 = 10;
        }else if(!helper.formatTime("4"))
        {

            // Handles the case where none of the slot branches above matched, with the same fixed
            // limits and stage 4 start as slot 4, so all four limits are assigned before the
            // checks.
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource( hamKonstr.getHamset4sport() );
            imageViewTextPerson.setImageResource( hamKonstr.getTextSportHamset4() );
            Log.d("eat4hamount", helper.getPreference("eat4amount"));

            upLimetSaturation = 105;
            middleLimetSaturation = 90;
            millLimet = 60;
            lowLimetSaturation1 = 10;
        }
         else return;


        // The four checks are not exclusive and run in this order, so the last true one decides.
        // Example for slot 1 with eat1amount 100: level 30 gives stage 3, level 5 gives stage 2
        // (below 10 but not below 2), level 1 gives stage 1, level 110 gives stage 5, and level 50
        // stays at stage 4.
        if(mySaturationLvl2<middleLimetSaturation){
            imageViewImageView43.setImageDrawable(null);
            imageViewTextPerson.setImageResource(hamKonstr.getTextSportHamset3() );
            imageViewImageView43.setImageResource(  hamKonstr.getHamset3sport() );

        }
        if(mySaturationLvl2<millLimet){
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource(  hamKonstr.getHamset2sport() );
            imageViewTextPerson.setImageResource( hamKonstr.getTextSportHamset2() );
        }

        if(mySaturationLvl<lowLimetSaturation1){
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource(  hamKonstr.getHamset1sport() );
            imageViewTextPerson.setImageResource( hamKonstr.getTextSportHamset1() );
        }
        // Checked last, so it overrides stage 1 when limits overlap. With eat1amount 0 in slot 1,
        // up is 0 and low is 2, so level 1 passes both checks and ends on stage 5.
        if(mySaturationLvl2>upLimetSaturation) {
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource( hamKonstr.getHamset5sport() );
            imageViewTextPerson.setImageResource( hamKonstr.getTextSportHamset5() );
        }



    }

    /**
     * Default hamster version that writes the caption as text into a TextView rather than as an
     * image. Stages 4, 1 and 5 each pick one of two drawables at random through
     * getRandomNumberInRange(0, 1), so repeated calls with the same level can show different
     * pictures. Stages 2 and 3 come from konstr, and the limits and check order match
     * setSportHamster.
     */
    public void setDefHamster(final float saturationProc, ImageView imageViewImageView43, TextView imageViewTextPerson){
        float mySaturationLvl = saturationProc;
        double upLimetSaturation;
        double middleLimetSaturation;
        double millLimet;
        double lowLimetSaturation;
        // A separate HamsterKonstr, not the hamKonstr field, supplies the ids in this method.
        HamsterKonstr konstr = new HamsterKonstr();
        int eat1amount = Integer.parseInt(helper.getPreference("eat1amount"));
        int eat2amount = Integer.parseInt(helper.getPreference("eat2amount"));
        int eat3amount = Integer.parseInt(helper.getPreference("eat3amount"));
        if (helper.formatTime("1")) {
            imageViewImageView43.setImageDrawable(null);
           // Each drawable has probability one half, so the order of the two ids in this branch
           // does not change the odds compared with the other slots.
           imageViewImageView43.setImageResource( getRandomNumberInRange(0, 1) ?
           R.drawable.hamster4_2 : R.drawable.hamster4_1);
            imageViewTextPerson.setText( konstr.getTextHamset4() );
            Log.d("eat1hamount", helper.getPreference("eat1amount"));
                upLimetSaturation = eat1amount + (eat1amount * 0.05);
            middleLimetSaturation = eat1amount - (eat1amount * 0.6);
            millLimet = eat1amount - (eat1amount * 0.9);
            lowLimetSaturation = 2;

        }else if(helper.formatTime("2")) {
            Log.d("eat2hamount2", helper.getPreference("eat2amount"));
            upLimetSaturation = eat2amount + (eat2amount * 0.05) + eat1amount;
            middleLimetSaturation = eat2amount - (eat2amount * 0.1) + eat1amount;
            millLimet = eat2amount - (eat2amount * 0.6) + eat1amount;
            lowLimetSaturation = 10;
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( getRandomNumberInRange(0, 1) ?
                    R.drawable.hamster4_1 : R.drawable.hamster4_2);
            imageViewTextPerson.setText( konstr.getTextHamset4() );
        }else if(helper.formatTime("3")){
            Log.d("eat3hamount__", helper.getPreference("eat3amount"));
            upLimetSaturation = eat3amount + (eat3amount * 0.05) + eat2amount +eat1amount;
            middleLimetSaturation = eat3amount -  (eat3amount* 0.1) + eat2amount + eat1amount;
            millLimet = eat3amount - (eat3amount * 0.6) +eat2amount +eat1amount;
            lowLimetSaturation = 10;
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( getRandomNumberInRange(0, 1) ?
                    R.drawable.hamster4_1 : R.drawable.hamster4_2);
            imageViewTextPerson.setText( konstr.getTextHamset4() );
        }
        else if (helper.formatTime("4")) {
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( getRandomNumberInRange(0, 1) ?
                    R.drawable.hamster4_1 : R.drawable.hamster4_2);
            imageViewTextPerson.setText( konstr.getTextHamset4() );


            upLimetSaturation = 105;
            middleLimetSaturation = 90;
            millLimet = 60;
            lowLimetSaturation = 10;
        }
        else if(!helper.formatTime("1"))
        {
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( getRandomNumberInRange(0, 1) ?
                    R.drawable.hamster4_1 : R.drawable.hamster4_2);
            imageViewTextPerson.setText( konstr.getTextHamset4() );
            upLimetSaturation = 105;
            middleLimetSaturation = 90;
            millLimet = 60;
            lowLimetSaturation = 10;
        }
        else return;

        if(mySaturationLvl<middleLimetSaturation){
            imageViewImageView43.setImageDrawable(null);
            imageViewTextPerson.setText(konstr.getTextHamset3() );
            imageViewImageView43.setImageResource(  konstr.getHamset3() );

        }
        if(mySaturationLvl<millLimet){
            imageViewImageView43.setImageDrawable(null);
            imageViewTextPerson.setText(konstr.getTextHamset2() );
            imageViewImageView43.setImageResource(  konstr.getHamset2() );

        }

        // Like stage 4, stages 1 and 5 choose a drawable at random, while the caption is fixed per
        // stage.
        if(mySaturationLvl<lowLimetSaturation){
            imageViewImageView43.setImageDrawable(null);
            imageViewTextPerson.setText( konstr.getTextHamset1() );
            imageViewImageView43.setImageResource( getRandomNumberInRange(0, 1) ?
                    R.drawable.hamster1_1 : R.drawable.hamster1_2);
        }
        if(mySaturationLvl>upLimetSaturation) {
            imageViewImageView43.setImageDrawable(null);
            imageViewTextPerson.setText( konstr.getTextHamset5() );
            imageViewImageView43.setImageResource( getRandomNumberInRange(0, 1) ?
                    R.drawable.hamster5_1 : R.drawable.hamster5_2);
        }

    }

    /**
     * Same limits and check order as setSportHamster, but the ids come from getPerson and
     * getTextPerson, so they follow the character stored in active_hamster. With active_hamster
     * set to helloween, every stage shows the default stage 2 hamster and caption, because neither
     * lookup has its own set for that name.
     */
    public void setHellown (float mySaturationLvl, ImageView imageViewImageView43, ImageView imageViewTextPerson, List<KonstrTime2> time){
        float mySaturationLvl2 = mySaturationLvl;
        double upLimetSaturation;
        double middleLimetSaturation;
        double millLimet;
        double lowLimetSaturation;

        float needProcent = getNeedProcent(time);
        int eat1amount = Integer.parseInt(helper.getPreference("eat1amount"));
        int eat2amount = Integer.parseInt(helper.getPreference("eat2amount"));
        int eat3amount = Integer.parseInt(helper.getPreference("eat3amount"));
        if (helper.formatTime("1")) {
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource( getPerson(4) );
            imageViewTextPerson.setImageResource( getTextPerson(4) );
            Log.d("eat1hamount", helper.getPreference("eat1amount"));
            upLimetSaturation = eat1amount + (eat1amount * 0.05);
            middleLimetSaturation = eat1amount - (eat1amount * 0.6);
            millLimet = eat1amount - (eat1amount * 0.9);
            lowLimetSaturation = 2;
        }else if(helper.formatTime("2")) {
            Log.d("eat2hamount2", helper.getPreference("eat2amount"));

            upLimetSaturation = eat2amount + (eat2amount * 0.05) + eat1amount;
            middleLimetSaturation = eat2amount -  (eat2amount* 0.1) + eat1amount;
            millLimet = eat2amount - (eat2amount * 0.6) + eat1amount;
            lowLimetSaturation = 10;
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( getPerson(4) );
            imageViewTextPerson.setImageResource( getTextPerson(4) );

        }else if(helper.formatTime("3")){
            imageViewImageView43.setImageDrawable(null);


            Log.d("eat3hamount__", helper.getPreference("eat3amount"));
            upLimetSaturation = eat3amount + (eat3amount * 0.05) + eat2amount +eat1amount;
            middleLimetSaturation = eat3amount -  (eat3amount* 0.1) + eat2amount + eat1amount;
            millLimet = eat3amount - (eat3amount * 0.6) +eat2amount +eat1amount;
            lowLimetSaturation = 10;
            imageViewImageView43.setImageResource( getPerson(4) );
            imageViewTextPerson.setImageResource( getTextPerson(4) );

        }else if(helper.formatTime("4")) {
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( getPerson(4) );
            imageViewTextPerson.setImageResource( getTextPerson(4) );

            Log.d("eat4hamount", helper.getPreference("eat4amount"));
            upLimetSaturation = 105;
            middleLimetSaturation = 90;
             millLimet = 60;
            lowLimetSaturation = 10;
        }
        else if(!helper.formatTime("3"))
        {
            imageViewImageView43.setImageDrawable(null);

            imageViewImageView43.setImageResource( getPerson(4) );
            imageViewTextPerson.setImageResource( getTextPerson(4) );

            Log.d("eat4hamount", helper.getPreference("eat4amount"));
            upLimetSaturation = 105;
            middleLimetSaturation = 90;
            millLimet = 60;
            lowLimetSaturation = 10;
        }
         else return;


         // Each later match replaces the earlier picture and caption through fresh getPerson and
         // getTextPerson lookups, so stage 1 and then stage 5 take priority, as in
         // setSportHamster.
         if(mySaturationLvl2<middleLimetSaturation){
            imageViewImageView43.setImageDrawable(null);
             imageViewImageView43.setImageResource( getPerson(3) );
             imageViewTextPerson.setImageResource( getTextPerson(3) );
        }
        if(mySaturationLvl2<millLimet){
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource( getPerson(2) );
            imageViewTextPerson.setImageResource( getTextPerson(2) );
        }

        if(mySaturationLvl<lowLimetSaturation){
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource( getPerson(1) );
            imageViewTextPerson.setImageResource( getTextPerson(1) );
        }
        if(mySaturationLvl2>upLimetSaturation) {
            imageViewImageView43.setImageDrawable(null);
            imageViewImageView43.setImageResource( getPerson(5) );
            imageViewTextPerson.setImageResource( getTextPerson(5) );
        }

    }

    /**
     * Grades the signed difference saturationProcent minus hamsterProcent into a stage, with no
     * time slot or stored amounts involved. The cast to int truncates toward zero, and the
     * branches cover every int, so exactly one stage is set when hamsterProcent is not 0. Example:
     * 70 and 80 give -10, stage 5; 80.9 and 80 give 0.9, truncated to 0, stage 4; 90 and 80 give
     * 10, stage 2; 120 and 80 give 40, stage 1.
     */
    public void setPerson (float saturationProcent,float hamsterProcent, ImageView imageViewImageView43, ImageView imageViewTextPerson){

 int betweens = (int) (saturationProcent - hamsterProcent);
        Log.i("betweens3", ""+betweens);
        // Both views are cleared before the branch chain, which then only sets the new resources.
        imageViewImageView43.setImageDrawable(null);
        imageViewTextPerson.setImageDrawable(null);
        // An exact hamsterProcent of 0 (or -0.0) forces stage 1 before the difference is looked
        // at.
        if(hamsterProcent==0)  {
            imageViewImageView43.setImageResource( getPerson(1) );
            imageViewTextPerson.setImageResource(getTextPerson(1));
}else if(betweens<-4) {
            imageViewImageView43.setImageResource(getPerson(5));
            imageViewTextPerson.setImageResource(getTextPerson(5));
        }else if(betweens>=-4 && betweens<=0){
            imageViewImageView43.setImageResource(getPerson(4));
            imageViewTextPerson.setImageResource(getTextPerson(4));
        }else if(betweens>0 && betweens<=5 ){
            imageViewImageView43.setImageResource(getPerson(3));
            imageViewTextPerson.setImageResource(getTextPerson(3));
        }else if(betweens>5 && betweens<=30 )  {
            imageViewImageView43.setImageResource(getPerson(2));
            imageViewTextPerson.setImageResource(getTextPerson(2));
        }else if( betweens>30 ) {
            imageViewImageView43.setImageResource(getPerson(1));
            imageViewTextPerson.setImageResource(getTextPerson(1));
        }





    }

    private float getNeedProcent(List<KonstrTime2> time){
        helper.getCurrentTimeClock();

        return (float)1.2;
    }

    /**
     * Widget version of setHellown: the same limits and check order drive only the picture in
     * R.id.imageView175 of the given RemoteViews, with no caption. The result goes to every id in
     * appWidgetIds in one updateAppWidget call. RemoteViews records each setImageViewResource as
     * an action that is applied in order, so the last matching check still decides what the widget
     * shows.
     */
    public void setHellownWidget(float mySaturationLvl, RemoteViews views, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        float mySaturationLvl2 = mySaturationLvl;
        double upLimetSaturation;
        double middleLimetSaturation;
        double millLimet;
        double lowLimetSaturation;

        int eat1amount = Integer.parseInt(helper.getPreference("eat1amount"));
        int eat2amount = Integer.parseInt(helper.getPreference("eat2amount"));
        int eat3amount = Integer.parseInt(helper.getPreference("eat3amount"));
        if (helper.formatTime("1")) {
            // The widget starts at stage 4 of the active character, as the view-based methods do.
            views.setImageViewResource(R.id.imageView175, getPerson(4) );
            Log.d("eat1hamount", helper.getPreference("eat1amount"));
            upLimetSaturation = eat1amount + (eat1amount * 0.05);
            middleLimetSaturation = eat1amount - (eat1amount * 0.6);
            millLimet = eat1amount - (eat1amount * 0.9);
            lowLimetSaturation = 2;
        }else if(helper.formatTime("2")) {
            Log.d("eat2hamount2", helper.getPreference("eat2amount"));
            upLimetSaturation = eat2amount + (eat2amount * 0.05) + eat1amount;
            middleLimetSaturation = eat2amount -  (eat2amount* 0.1) + eat1amount;
            millLimet = eat2amount - (eat2amount * 0.6) + eat1amount;
            lowLimetSaturation = 10;
            views.setImageViewResource(R.id.imageView175, getPerson(4) );

        }else if(helper.formatTime("3")){
            Log.d("eat3hamount__", helper.getPreference("eat3amount"));
            upLimetSaturation = eat3amount + (eat3amount * 0.05) + eat2amount +eat1amount;
            middleLimetSaturation = eat3amount -  (eat3amount* 0.1) + eat2amount + eat1amount;
            millLimet = eat3amount - (eat3amount * 0.6) +eat2amount +eat1amount;
            lowLimetSaturation = 10;
            views.setImageViewResource(R.id.imageView175, getPerson(4) );
        }else if(helper.formatTime("4")) {
            views.setImageViewResource(R.id.imageView175, getPerson(4) );
            Log.d("eat4hamount", helper.getPreference("eat4amount"));
            upLimetSaturation = 105;
            middleLimetSaturation = 90;
            millLimet = 60;
            lowLimetSaturation = 10;
        }
        else if(!helper.formatTime("3"))
        {
            views.setImageViewResource(R.id.imageView175, getPerson(4) );
            Log.d("eat4hamount", helper.getPreference("eat4amount"));
            upLimetSaturation = 105;
            middleLimetSaturation = 90;
            millLimet = 60;
            lowLimetSaturation = 10;
        }
        else return;


        if(mySaturationLvl2<middleLimetSaturation){
           views.setImageViewResource(R.id.imageView175, getPerson(3) );
        }
        if(mySaturationLvl2<millLimet){
            views.setImageViewResource(R.id.imageView175, getPerson(2));
        }

        if(mySaturationLvl<lowLimetSaturation){
            views.setImageViewResource(R.id.imageView175, getPerson(1));

        }
        if(mySaturationLvl2>upLimetSaturation) {
            views.setImageViewResource(R.id.imageView175, getPerson(5));
        }
        // Reached only after a branch above assigned the limits; if the else return is taken, the
        // widgets are not updated.
        appWidgetManager.updateAppWidget(appWidgetIds, views);



    }
/**
 * Maps a stage number from 1 to 5 to a drawable id for the character named by the active_hamster
 * preference. "0" and "hamster_def" share the default hamster set, and a stage outside 1 to 5
 * gives stage 2 of the chosen set. The preference must not be null, because a switch on a null
 * String throws NullPointerException.
 */
private Integer getPerson(int  procent){

        // Preset so that the helloween case, which only breaks, returns the default stage 2
        // hamster.
        Integer person = hamKonstr.getHamset2();
     String person_activ = helper.getPreference("active_hamster");
    Log.i("activ_pers", "getPerson: "+person_activ);
        switch (person_activ){
            case "helloween":
                break;

            case "0":
                Log.i("activ_perspers", "getPerson: "+procent);
                // The nested conditionals test 1 to 5 in turn; for example procent 3 returns
                // getHamset3, and procent 7 falls through to getHamset2.
                person = procent ==1? hamKonstr.getHamset1():
                        procent ==2? hamKonstr.getHamset2():
                                procent ==3? hamKonstr.getHamset3():
                                        procent == 4? hamKonstr.getHamset4()
                                                :procent == 5? hamKonstr.getHamset5():
                                                hamKonstr.getHamset2();
                break;
            case "raccoon":
                person = procent ==1? hamKonstr.getRaccoon1():
                        procent ==2? hamKonstr.getRaccoon2():
                                procent ==3? hamKonstr.getRaccoon3():
                                        procent == 4? hamKonstr.getRaccoon4()
                                                :procent == 5? hamKonstr.getRaccoon5():
                                                hamKonstr.getRaccoon2();
                break;
            case "pig":
                person = procent ==1? hamKonstr.getPig1():
                        procent ==2? hamKonstr.getPig2():
                                procent ==3? hamKonstr.getPig3():
                                        procent == 4? hamKonstr.getPig4()
                                                :procent == 5? hamKonstr.getPig5():
                                                hamKonstr.getPig2();
                break;
            case "squirrel":
                person = procent ==1? hamKonstr.getSquirrel1():
                        procent ==2? hamKonstr.getSquirrel2():
                                procent ==3? hamKonstr.getSquirrel3():
                                        procent == 4? hamKonstr.getSquirrel4()
                                                :procent == 5? hamKonstr.getSquirrel5():
                                                hamKonstr.getSquirrel2();
                break;

            case "hamster_sport":
                // Gives the same drawable ids that setSportHamster uses directly, so both paths
                // show the same picture for a given stage.
                person = procent ==1? hamKonstr.getHamset1sport():
                        procent ==2? hamKonstr.getHamset2sport():
                                procent ==3? hamKonstr.getHamset3sport():
                                        procent == 4? hamKonstr.getHamset4sport()
                                                :procent == 5? hamKonstr.getHamset5sport():
                                                hamKonstr.getHamset2sport();
                break;

            case "hamster_def":
                person = procent ==1? hamKonstr.getHamset1():
                        procent ==2? hamKonstr.getHamset2():
                                procent ==3? hamKonstr.getHamset3():
                                        procent == 4? hamKonstr.getHamset4()
                                                :procent == 5? hamKonstr.getHamset5():
                                                hamKonstr.getHamset2();

                break;
            // Any unlisted character name gets the default hamster at stage 2, whatever stage was
            // asked for.
            default:
                person = hamKonstr.getHamset2();
        }



        return  person;
    }
/**
 * Caption version of getPerson: it maps a stage number to a caption resource id for the active
 * character, with the same fall back to stage 2 for numbers outside 1 to 5. It reads
 * active_hamster again instead of sharing getPerson's read, so picture and caption match only if
 * the preference does not change between the two calls.
 */
private Integer getTextPerson(int  text){
    Integer textPerson = hamKonstr.getTextHamset2();
     String person_activ = helper.getPreference("active_hamster");

        // There is no default branch here. For "helloween" or any other unlisted value the result
        // stays the stage 2 default hamster caption.
        switch (person_activ){


            case "0":
                textPerson = text ==1? hamKonstr.getTextHamset1():
                        text ==2? hamKonstr.getTextHamset2():
                                text ==3? hamKonstr.getTextHamset3():
                                        text == 4? hamKonstr.getTextHamset4():
                                                text == 5? hamKonstr.getTextHamset5():
                                                        hamKonstr.getTextHamset2();
                break;
            case "raccoon":
                textPerson = text ==1? hamKonstr.getTextRaccoon1():
                        text ==2? hamKonstr.getTextRaccoon2():
                                text ==3? hamKonstr.getTextRaccoon3():
                                        text == 4? hamKonstr.getTextRaccoon4():
                                                text == 5? hamKonstr.getTextRaccoon5():
                                                        hamKonstr.getTextRaccoon2();
                break;
            case "pig":
                textPerson = text ==1? hamKonstr.getPigText1():
                        text ==2? hamKonstr.getPigText2():
                                text ==3? hamKonstr.getPigText3():
                                        text == 4? hamKonstr.getPigText4():
                                                text == 5? hamKonstr.getPigText5():
                                                        hamKonstr.getPigText2();
                break;
            case "squirrel":
                textPerson = text ==1? hamKonstr.getTextSquirrel1():
                        text ==2? hamKonstr.getTextSquirrel2():
                                text ==3? hamKonstr.getTextSquirrel3():
                                        text == 4? hamKonstr.getTextSquirrel4():
                                                text == 5? hamKonstr.getTextSquirrel5():
                                                        hamKonstr.getTextSquirrel2();
                break;

            case "hamster_sport":
                // Gives the same caption ids that setSportHamster sets directly, so sport captions
                // agree between the two paths.
                textPerson = text ==1? hamKonstr.getTextSportHamset1():
                        text ==2? hamKonstr.getTextSportHamset2():
                                text ==3? hamKonstr.getTextSportHamset3():
                                        text == 4? hamKonstr.getTextSportHamset4():
                                                text == 5? hamKonstr.getTextSportHamset5():
                                                        hamKonstr.getTextSportHamset2();
                break;
            case "hamster_def":
                textPerson = text ==1? hamKonstr.getTextHamset1():
                        text ==2? hamKonstr.getTextHamset2():
                                text ==3? hamKonstr.getTextHamset3():
                                        text == 4? hamKonstr.getTextHamset4():
                                                text == 5? hamKonstr.getTextHamset5():
                                                        hamKonstr.getTextHamset2();




        }




        return  textPerson;
    }

    // True when a random number in [min, max] comes out as 0
    private static boolean getRandomNumberInRange(int min, int max) {

        // Only ranges of at least two values are accepted, so min equal to max fails here instead
        // of always returning min.
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        // A new Random is built on each call, with a seed chosen by the runtime.
        Random r = new Random();
        // nextInt(max - min + 1) yields 0 to max - min, and adding min shifts that to min to max.
        // For (0, 1) the result is 0 or 1 with equal chance, so this returns true half the time;
        // for any range with min above 0 the value is never 0 and the result is always false.
        return (r.nextInt((max - min) + 1) + min)==0;
    }



}
