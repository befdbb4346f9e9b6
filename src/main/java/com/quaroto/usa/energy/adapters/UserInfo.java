package com.quaroto.usa.energy.adapters;

/**
 * A user row of AdapterUsers: full name, date and picture address.
 */
public class UserInfo {

    private String fullname;
    private String date;
    private String img;

    public UserInfo() {
    }

    public String getFullname() {
        return fullname;
    }

    public String getDate() {
        return date;
    }

    public String getImg() {
        return img;
    }
}
