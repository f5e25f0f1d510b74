package com.raldanex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A home category (tab): its id, name and the picture shown at the top of its goods list.
 */
public class Today_Classify implements Serializable {

    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
