/*
 * Stand-in for the framework's push business types, which can't be had here: the types of the
 * friend request, agree and delete pushes.
 */
package com.tormeria.framework.enums;

public enum PushTypeEnum {
    FRIEND_REQUEST(1),
    AGREE_FRIEND_APPLY(2),
    DELETE_FRIEND(3);

    private final int value;

    PushTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
