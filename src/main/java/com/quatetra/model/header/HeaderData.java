/*
 * Holds one name-value pair; ServiceGenerator's interceptor sets each pair in its list as a
 * request header, replacing any header of the same name.
 */
package com.quatetra.model.header;

/**
 * One request header: ServiceGenerator sends valueName under keyName.
 */
public class HeaderData {
    private String keyName;
    private String valueName;

    public String getKeyName() {
        return keyName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
