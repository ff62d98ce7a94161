/*
 * String constants for tab titles, request method tags and the service's base address.
 */
package com.melvanor.utils;

public class AppConstant {
    public static final String TAB_FIRST = "Latest Videos";
    public static final String TAB_SECOND = "Category";

    public static final String M_GET = "GET";
    public static final String M_POST = "POST";
    public static final String M_POST_WITH_IMAGE = "POST_IMAGE";

    /**
     * Ends in "?" so query parameters can be appended directly.
     */
    public static final String MAIN_URL = "http://catalog-service.example/api_1.0.1.php?";

}
