/*
 * Serializable base with a boxed id, so a missing id reads as null, not 0.
 */
package com.valrerel.digitalcity.entity;

import java.io.Serializable;

public class Base implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }
}
