/*
 * Names three server capabilities, each pairing its protocol name with an int flag; IDLE and
 * QRESYNC share flag 1, and CONDSTORE uses 2.
 */
package com.bravenix.mail.protocol;

public enum Capability {
    IDLE("IDLE", 1),
    QRESYNC("QRESYNC", 1),
    CONDSTORE("CONDSTORE", 2);

    private int flag;
    private String capabilityName;

    Capability(String capabilityName,int f){
        this.flag = f;
        this.capabilityName = capabilityName;
    }

    public String capabilityName() {
        return capabilityName;
    }

    public int flag(){
        return flag;
    }
}
