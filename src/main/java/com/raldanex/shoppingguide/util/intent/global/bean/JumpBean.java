/*
 * A read-only holder with getters only, so its fields are filled by code outside these methods.
 * IntentNavigator.jump reads both of them.
 */
package com.raldanex.shoppingguide.util.intent.global.bean;

import java.io.Serializable;

/**
 * Where a tap leads: a jump type and its value (a URL, an id, ...), as the server sends them.
 */
public class JumpBean implements Serializable {

    /**
     * An unset type stays 0, which matches no jump type, so IntentNavigator.jump does nothing for
     * it.
     */
    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
