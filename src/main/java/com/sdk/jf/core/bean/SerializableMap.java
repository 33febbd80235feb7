/*
 * Wraps a String-to-String map; serialization succeeds only if the stored map's own class is
 * serializable, as HashMap is.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
