// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
// A signed-in user; the stand-in signs nobody in.
package com.ec.union.ecu.spg.model;

public class UserInfo {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userName=" + userName + "}";
    }
}
