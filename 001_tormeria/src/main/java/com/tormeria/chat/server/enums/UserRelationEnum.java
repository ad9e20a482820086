package com.tormeria.chat.server.enums;

/**
 * 好友申请状态
 */
public enum UserRelationEnum {
    FRIEND(1),
    WAITCONFIRM(2),
    REFUSE(3),
    DISABLED(-1);

    private final int value;

    UserRelationEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
