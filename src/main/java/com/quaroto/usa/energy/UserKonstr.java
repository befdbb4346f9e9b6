/*
 * Holds a user profile of String fields plus a float weight, with a getter and setter for each
 * field. It also computes how many whole days separate the current time from the timestamp stored
 * in brd. getCurrentTimeStamp formats the current time as yyyy-MM-dd HH:mm. printDifferenceDays
 * parses that string and brd with the same pattern, so brd must be stored in that form. Every
 * public String field carries Firestore's @Exclude, while weight is package-private and has none.
 */
package com.quaroto.usa.energy;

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
    public String proset;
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

    public UserKonstr() {

    }

    /**
     * The parameter order puts sex before height and weight and passes proset last, which differs
     * from the field order. Swapped String arguments compile silently.
     */
    public UserKonstr(String name, String img, String act, String brd, String dieta, String sex, String height, float weight, String eatcarbon, String eatfat, String eatprot, String proset) {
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

    public String getEatcarbon() {
        return eatcarbon;
    }

    public void setEatcarbon(String eatcarbon) {
        this.eatcarbon = eatcarbon;
    }

    public String getEatfat() {
        return eatfat;
    }

    public void setEatfat(String eatfat) {
        this.eatfat = eatfat;
    }

    public String getEatprot() {
        return eatprot;
    }

    public void setEatprot(String eatprot) {
        this.eatprot = eatprot;
    }

    public String getProset() {
        return proset;
    }

    public void setProset(String proset) {
        this.proset = proset;
    }

    public String getDieta() {
        return dieta;
    }

    public void setDieta(String dieta) {
        this.dieta = dieta;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getBrd() {
        return brd;
    }

    public void setBrd(String brd) {
        this.brd = brd;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }



    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    /**
     * SimpleDateFormat built from a pattern alone uses the device's default time zone and locale.
     * Seconds are dropped, so two calls within the same minute return the same string.
     */
    public String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTimeStamp = dateFormat.format(new Date()); // Find todays date

        return currentTimeStamp;
    }

    public void setImg(String img) {
        this.img = img;
    }


    /**
     * Subtracts the parsed brd from the current minute and divides the millisecond gap by
     * 86,400,000, truncating toward zero. For example, a gap of 2 days, 23 hours and 59 minutes is
     * 259,140,000 ms, which gives 2. A brd later than the current time yields a negative or zero
     * count.
     */
    public int printDifferenceDays() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        java.util.Date d1 = null;
        java.util.Date d2 = null;

        try {
            // This parse reads back a string produced by the same pattern a moment earlier.
            d1 = simpleDateFormat.parse(getCurrentTimeStamp());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // A brd that does not match the pattern is logged here and leaves d2 null, so the
            // subtraction below throws NullPointerException. A null brd makes parse itself throw,
            // and this catch does not handle that.
            d2 = simpleDateFormat.parse(getBrd());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Whole 24-hour spans are counted, not calendar-day boundaries, so the clock times of both
        // values change the result.
        long difference = d1.getTime() - d2.getTime();
        int differenceDates = (int) (difference / 1000 / 60 / 60 / 24);

        return differenceDates;
    }
}
