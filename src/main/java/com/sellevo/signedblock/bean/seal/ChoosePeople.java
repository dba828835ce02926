package com.sellevo.signedblock.bean.seal;

import java.io.Serializable;

/** A user or department picked for a seal; type tells which. */
public class ChoosePeople implements Serializable {
    private String id;
    private String name;
    /**
     * type is the only thing telling a user id from a department id, because both share the id
     * field.
     */
    private int type;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
