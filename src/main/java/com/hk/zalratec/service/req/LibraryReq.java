/*
 * Request carrying a rank type and a suited gender as plain ints. Both are passed to the
 * constructor and each has its own getter and setter. No check limits their values.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class LibraryReq extends BaseReq {
    private int rank_type;
    private int suit_gender;


    public LibraryReq(int rank_type, int suit_gender) {
        this.rank_type = rank_type;
        this.suit_gender = suit_gender;
    }

    public int getRank_type() {
        return rank_type;
    }

    public int getSuit_gender() {
        return suit_gender;
    }

    public void setRank_type(int rank_type) {
        this.rank_type = rank_type;
    }

    public void setSuit_gender(int suit_gender) {
        this.suit_gender = suit_gender;
    }
}
