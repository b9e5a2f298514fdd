/*
 * Two-stage reply: the outer object carries nResul, sMessage and Data, and Data is a JSON string
 * that must be parsed a second time into CarHandShenQinBean1 to read State, Message and OutCarID.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

/**
 * 1090 的应答，Data 是 CarHandShenQinBean1 的JSON串
 */
public class CarHandShenQinBean implements Serializable {

    private static final long serialVersionUID = -1025408368827083998L;

    /**
     * Held as a raw string rather than an object, so parsing the outer reply leaves it unparsed.
     */
    private String Data;
    private int nResul;
    private String sMessage;

    public String getData() {
        return Data;
    }

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    /**
     * State 为 "00" 表示受理，OutCarID 为申请记录ID
     */
    public static class CarHandShenQinBean1 implements Serializable {

        private static final long serialVersionUID = -3077961321274092932L;

        private String State;
        private String Message;
        private String OutCarID;

        public String getState() {
            return State;
        }

        public String getMessage() {
            return Message;
        }

        public String getOutCarID() {
            return OutCarID;
        }
    }
}
