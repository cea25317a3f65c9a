package com.tt.ug.le.game;

/**
 * Whether the signed-in user is new to the growth service; the page URLs carry it as is_new_user.
 * The service implementation sets it (AlveNixServiceImpl.setIsNewUser).
 */
public class NewUserManager {

    private static final NewUserManager INSTANCE = new NewUserManager();

    private volatile boolean newUser;

    public static NewUserManager getInstance() {
        return INSTANCE;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.newUser = isNewUser;
    }
}
