package com.tormeria.chat.server.enums;

/**
 * 用户类型
 */
public enum UserTypeEnum {
    DOCTOR(1);

    private final int value;

    UserTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
