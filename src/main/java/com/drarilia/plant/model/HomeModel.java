/*
 * Serializable holder of a single top image address, top_img.
 */
package com.drarilia.plant.model;

import java.io.Serializable;

public class HomeModel implements Serializable {

    public String top_img;
}
