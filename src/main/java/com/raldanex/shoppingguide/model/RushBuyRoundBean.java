package com.raldanex.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round (a time slot), as the server sends it: round is its start time as the
 * server's request parameter, round_show the label shown on its tab (e.g. "10:00"), status its
 * state (0 over, 1 on now, 2 to come). Serializable: a round's list page gets it in a Bundle.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
