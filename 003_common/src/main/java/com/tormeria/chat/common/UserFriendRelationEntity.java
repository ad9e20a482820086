/*
 * Holds one relation record between a main user and a sub user, each with an ID, a type, a source
 * value and a Rong user ID, plus a creation time. It is a plain mutable bean. Setters store values
 * as given, except the two Rong ID setters, which trim whitespace and pass null through unchanged.
 * Since it extends BaseEntity and is Serializable, every field here is part of its serialized
 * form.
 */
package com.tormeria.chat.common;

import java.io.Serializable;
import java.util.Date;

public class UserFriendRelationEntity extends BaseEntity implements Serializable {
    /**
     * 主用户ID
     */
    private Integer mainUserId;

    /**
     * 主用户类型
     */
    private Integer mainUserType;

    /**
     * 主用户融云ID
     */
    private String mainRongUserId;

    /**
     * 从用户ID
     */
    private Integer subUserId;

    /**
     * 从用户类型
     */
    private Integer subUserType;

    /**
     * 从用户融云ID
     */
    private String subRongUserId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 主用户来源
     */
    private Integer mainUserFrom;

    /**
     * 从用户来源
     */
    private Integer subUserFrom;

    public Integer getMainUserId() {
        return mainUserId;
    }

    public void setMainUserId(Integer mainUserId) {
        this.mainUserId = mainUserId;
    }

    public Integer getMainUserType() {
        return mainUserType;
    }

    public void setMainUserType(Integer mainUserType) {
        this.mainUserType = mainUserType;
    }

    public String getMainRongUserId() {
        return mainRongUserId;
    }

    public void setMainRongUserId(String mainRongUserId) {
        // Trimming stores " abc " as "abc", so padded input does not produce a different stored
        // ID, and the null check keeps trim from throwing a NullPointerException.
        this.mainRongUserId = mainRongUserId == null ? null : mainRongUserId.trim();
    }

    public Integer getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(Integer subUserId) {
        this.subUserId = subUserId;
    }

    public Integer getSubUserType() {
        return subUserType;
    }

    public void setSubUserType(Integer subUserType) {
        this.subUserType = subUserType;
    }

    public String getSubRongUserId() {
        return subRongUserId;
    }

    public void setSubRongUserId(String subRongUserId) {
        this.subRongUserId = subRongUserId == null ? null : subRongUserId.trim();
    }

    /**
     * Overriding both createTime accessors sends reads and writes to this class's own field
     * instead of whatever the base class keeps.
     */
    @Override
    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getMainUserFrom() {
        return mainUserFrom;
    }

    public void setMainUserFrom(Integer mainUserFrom) {
        this.mainUserFrom = mainUserFrom;
    }

    public Integer getSubUserFrom() {
        return subUserFrom;
    }

    public void setSubUserFrom(Integer subUserFrom) {
        this.subUserFrom = subUserFrom;
    }

}
