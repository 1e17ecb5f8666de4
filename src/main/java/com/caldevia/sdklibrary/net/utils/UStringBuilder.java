package com.caldevia.sdklibrary.net.utils;

/**
 * The text builder HttpUtils.format joins form pairs with.
 */
public class UStringBuilder {
    private final StringBuilder builder = new StringBuilder();

    public UStringBuilder append(String text) {
        builder.append(text);
        return this;
    }

    public int length() {
        return builder.length();
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
