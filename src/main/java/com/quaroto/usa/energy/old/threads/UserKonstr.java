/*
 * User profile model for Firestore, with a public no-argument constructor for deserialization and
 * a getter and a setter for each field. @IgnoreExtraProperties makes Firestore skip document
 * fields that have no match here instead of failing. Every string field carries @Exclude, while
 * weight is a package-private float without it. Beside the accessors, the class computes a whole
 * number of days from the brd string to the current time.
 */
package com.quaroto.usa.energy.old.threads;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@IgnoreExtraProperties
public class UserKonstr {


    @Exclude
    public String name;
    @Exclude
    public String img;
    @Exclude
    public String act;
    @Exclude
    public String brd;
    @Exclude
    public String dieta;
    @Exclude
    public String sex;
    @Exclude
    public String height;
    float weight;
    @Exclude
    public String eatcarbon;
    @Exclude
    public String eatfat;
    @Exclude
    public String eatprot;
    @Exclude
    public String proset;

    public UserKonstr() {
    }

    /**
     * proset is assigned here along with the other fields.
     */
    public UserKonstr(String name, String img, String act, String brd,
                      String dieta, String sex, String height, float weight,
                      String eatcarbon, String eatfat, String eatprot, String proset) {
        this.name = name;
        this.img = img;
        this.act = act;
        this.brd = brd;
        this.dieta = dieta;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.eatcarbon = eatcarbon;
        this.eatfat = eatfat;
        this.eatprot = eatprot;
        this.proset = proset;
    }

    public String getName() {
        return this.name;
    }

    public String getImg() {
        return this.img;
    }

    public String getAct() {
        return this.act;
    }

    public String getBrd() {
        return this.brd;
    }

    public String getDieta() {
        return this.dieta;
    }

    public String getSex() {
        return this.sex;
    }

    public String getHeight() {
        return this.height;
    }

    public float getWeight() {
        return this.weight;
    }

    public String getEatcarbon() {
        return this.eatcarbon;
    }

    public String getEatfat() {
        return this.eatfat;
    }

    public String getEatprot() {
        return this.eatprot;
    }

    public String getProset()
    {
        return this.proset;
    }

    public void setName(String nm) {
        this.name = nm;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setBrd(String brd) {
        this.brd = brd;
    }

    public void setDieta(String dieta) {
        this.dieta = dieta;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setEatcarbon(String carbon) {
        this.eatcarbon = carbon;
    }

    public void setEatfat(String fat)
    {
        this.eatfat = fat;
    }

    public void setEatprot(String prot) {
        this.eatprot = prot;
    }

    public void setProset(String dt)
    {
        this.proset = dt;
    }

    public String getCurrentTimeStamp()
    {
        // Formats the current moment in the device's default time zone to minute precision, so
        // seconds are dropped.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentDateTime = dateFormat.format(new Date()); // Find todays date

        return currentDateTime;
    }

    /**
     * Counts whole days from brd to now. A brd that does not match "yyyy-MM-dd HH:mm" counts as
     * now, so it gives 0.
     */
    public int printDifferenceDays()
    {
        // Both dates go through the same pattern and default time zone, so d1 is now cut to the
        // minute and the two values are compared on the same basis.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


        Date d1 = new Date();
        Date d2 = new Date();

        try {

            d1 = sdf.parse(getCurrentTimeStamp());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only ParseException is caught, so a null brd is not handled by this block.
        try {
            d2 = sdf.parse(getBrd());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long difference = 0;

        // Milliseconds are divided down to days with integer division, which cuts toward zero: a
        // brd 36 hours back gives 1, and a brd in the future gives a negative count.
        difference =  (((d1.getTime() - d2.getTime()) / 1000)/60)/60/24;


        return (int) difference;
    }

}
