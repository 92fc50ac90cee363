/*
 * Read-only body type with an id and a name, both exposed only through getters.
 */
package com.galmevex.tta.ash.entities.diagnosis;

/**
 * 体质类型
 */
public class BodyType {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
