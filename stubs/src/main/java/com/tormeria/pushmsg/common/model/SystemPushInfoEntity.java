/*
 * Stand-in for the push service's message model, which can't be had here: what service-chat
 * hands the push service for one user.
 */
package com.tormeria.pushmsg.common.model;

import lombok.Data;

@Data
public class SystemPushInfoEntity {
    private Integer pushCode;
    private String content;
    private Integer businessType;
    private Long userId;
    private Integer userType;
    private String businessExtend;
}
