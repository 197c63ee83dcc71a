/*
 * One titled text section; SpecialDetailActivity inflates one row per section.
 */
package com.drarilia.plant.model;

import java.io.Serializable;

public class SpecialContent implements Serializable {

    public String title;
    public String content;
}
