package com.quaroto.usa.energy.konstr;

/**
 * A chat message: Firestore document of the "chat" collection. Its fields are public, so every
 * one of them is written with the document and read back by toObject.
 */
public class KonstrChat {

    public String email;
    public String id;
    public String img;
    public String name;
    public String photo;
    public String txt;
    public String date;
    public boolean isPrivate;
    public String foreign;

    public KonstrChat() {
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPrivate(boolean aPrivate) {
        this.isPrivate = aPrivate;
    }

    public void setForeign(String foreign) {
        this.foreign = foreign;
    }
}
