package com.tormeria.chat.server.enums;

/**
 * 接口返回码
 */
public enum ReturnCodeEnum {
    SUCCEED(200, "成功"),
    FAILURE(500, "失败"),
    NO_AUTH(401, "未登录或无权限"),
    BUSINESS_ERROR(600, "业务错误"),
    PARAMETER_ERROR(400, "参数错误"),
    NO_DATA_PERMISSION(403, "无数据权限");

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
