/*
 * Read-only holder of one manager's Name and Phone; it has no setters or constructor, so its
 * fields can only be filled reflectively, as a JSON parser does.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 1106 应答中的一位客户经理
 */
public class ManagerOutBean implements Serializable {

    private static final long serialVersionUID = -8947948694603696684L;

    private String Name;
    private String Phone;

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }
}
