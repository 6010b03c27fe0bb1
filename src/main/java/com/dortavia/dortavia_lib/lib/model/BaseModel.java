/*
 * Serializable base for models, with id accessors that default to 0 and "" for subclasses to
 * override.
 */
package com.dortavia.dortavia_lib.lib.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

    public long getBaseId() {
        return 0;
    }

    public String getStringBaseId() {
        return "";
    }
}
