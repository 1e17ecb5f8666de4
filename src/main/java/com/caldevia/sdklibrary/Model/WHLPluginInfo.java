/*
 * Private int type and String name with no accessors; nothing in this class sets them, so they
 * stay 0 and null.
 */
package com.caldevia.sdklibrary.Model;

public class WHLPluginInfo {

    private int type;
    private String name;

}
