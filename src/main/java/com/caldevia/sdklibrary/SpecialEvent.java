package com.caldevia.sdklibrary;

/**
 * A named game event with its parameter, handed to a channel's specialEvent.
 */
public class SpecialEvent {
    private final String name;
    private final Object param;

    public SpecialEvent(String name, Object param) {
        this.name = name;
        this.param = param;
    }

    public String getName() {
        return name;
    }

    public Object getParam() {
        return param;
    }
}
