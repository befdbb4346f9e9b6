package com.quaroto.usa.energy.konstr;

/**
 * Older time slot with a from/to time. An empty id marks an entry that was never saved.
 */
public class KonstrTime {

    public String id = "";
    public boolean isOn;

    private String time1h;
    private String time1m;
    private String time2h;
    private String time2m;
    private String procent;
    private String title;

    public KonstrTime() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime1h() {
        return time1h;
    }

    public void setTime1h(String time1h) {
        this.time1h = time1h;
    }

    public String getTime1m() {
        return time1m;
    }

    public void setTime1m(String time1m) {
        this.time1m = time1m;
    }

    public String getTime2h() {
        return time2h;
    }

    public void setTime2h(String time2h) {
        this.time2h = time2h;
    }

    public String getTime2m() {
        return time2m;
    }

    public void setTime2m(String time2m) {
        this.time2m = time2m;
    }

    public void setOn(boolean on) {
        this.isOn = on;
    }

    public void setProcent(String procent) {
        this.procent = procent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
