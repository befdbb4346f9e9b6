/*
 * Simple holder for a food search row: a row id plus title, kkal and idbase strings, public and
 * also reachable through getters and setters. The three-argument constructor leaves rowId at 0
 * until setRowId is called.
 */
package com.quaroto.usa.energy.dblib;

public class FoodDBFTS {

    public int rowId;
    public String title;
    public String kkal,idbase;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public FoodDBFTS(String title, String kkal, String idbase) {

        this.title = title;
        this.kkal = kkal;
        this.idbase = idbase;
    }

    public FoodDBFTS() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKkal() {
        return kkal;
    }

    public void setKkal(String kkal) {
        this.kkal = kkal;
    }

    public String getIdbase() {
        return idbase;
    }

    public void setIdbase(String idbase) {
        this.idbase = idbase;
    }
}
