/*
 * Serializable holder for one payment option: its InPayType, name, icon string and a selected
 * flag. All fields are public and mutable.
 */
package com.caldevia.sdklibrary.Model;

import com.caldevia.sdklibrary.sdkEnum.InPayType;

import java.io.Serializable;

public class InPayItem  implements Serializable {


    public InPayType payType;
    public String name;
    public String icon;
    public boolean isSelected;
}
