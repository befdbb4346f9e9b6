package com.quaroto.usa.energy;

/**
 * One set of ProSettingsActivity's values, as the strings the preferences hold: the four meal
 * times ("HH:mm"), the four meals' shares of the day's calories (percent), and the day's fat,
 * protein and carbohydrate targets (grams).
 */
public class ProSetKonstr {

    public String time1, time2, time3, time4;
    public String kkal1, kkal2, kkal3, kkal4;
    public String fat, prot, carbon;

    public ProSetKonstr(String time1, String time2, String time3, String time4,
                        String kkal1, String kkal2, String kkal3, String kkal4,
                        String fat, String prot, String carbon) {
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.time4 = time4;
        this.kkal1 = kkal1;
        this.kkal2 = kkal2;
        this.kkal3 = kkal3;
        this.kkal4 = kkal4;
        this.fat = fat;
        this.prot = prot;
        this.carbon = carbon;
    }
}
