/*
 * A special: title, image address and ordered content sections, passed between screens as a
 * serialized extra.
 */
package com.drarilia.plant.model;

import java.io.Serializable;
import java.util.List;

public class SpecialModel implements Serializable {

    public String title;
    public String image;
    public List<SpecialContent> content;
}
