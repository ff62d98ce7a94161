package com.melvanor.model;

import java.io.Serializable;

/**
 * One movie of a category, as the media API lists it under "movies".
 */
public class Movies implements Serializable {
    /**
     * Kept fixed so that serialized instances still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public String term_id;
    public String name;
    public String slug;
    public String term_group;
    public String term_taxonomy_id;
    public String taxonomy;
    public String description;
    public String parent;
    public int count;
    public String filter;
}
