/*
 * Stand-in for the framework's return codes, which can't be had here: only the FAILURE code the
 * chat clients' fallback answers with.
 */
package com.tormeria.framework.enums;

public enum ReturnCodeEnum {
    FAILURE(500, "失败");

    private final int value;
    private final String display;

    ReturnCodeEnum(int value, String display) {
        this.value = value;
        this.display = display;
    }

    public int getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
