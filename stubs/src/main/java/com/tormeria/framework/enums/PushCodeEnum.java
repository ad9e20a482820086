/*
 * Stand-in for the framework's push codes, which can't be had here: the codes of the friend
 * apply, agree and delete pushes.
 */
package com.tormeria.framework.enums;

public enum PushCodeEnum {
    FRIEND_APPLY(1001),
    AGREE_FRIEND_APPLY(1002),
    DELETE_FRIEND(1003);

    private final int value;

    PushCodeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
