package com.tormeria.chat.server.enums;

/**
 * 群成员角色
 */
public enum RongCloudGroupRoleTypeEnum {
    ADMIN(1),
    MEMBER(2);

    private final int value;

    RongCloudGroupRoleTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
