/*
 * Serializable holder for one category; its strings start empty rather than null, and it carries a
 * list of Movies.
 */
package com.melvanor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryModel implements Serializable {
    private static final long serialVersionUID = -7046055949322741575L;
    public String id = "";
    public String name = "";
    public String slug = "";
    public String parent = "";
    public String imagePath = "";
    public boolean hasMovie;
    /**
     * Starts as an empty list, so it is never null.
     */
    public List<Movies> mList = new ArrayList<>();
}
