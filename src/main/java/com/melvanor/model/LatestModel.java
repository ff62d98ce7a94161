/*
 * Plain public-field holder for one item; every field starts null.
 */
package com.melvanor.model;

public class LatestModel {

    public String id;
    public String name;
    public String description;
    public String smallThumb;
    public String bigThumb;
    public String KeyCode;
}
