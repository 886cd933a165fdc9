package com.teldetro.kairoseventbus;

/**
 * Mutable event on KairosEventBus: a type code (see the constants of kairossdkandroid.models) and
 * an optional string payload.
 */
public class KairosEventModel {

    private int type;
    private String data = "";

    public int getType() {
        return this.type;
    }

    public String getData() {
        return this.data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }
}
