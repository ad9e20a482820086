package com.tormeria.chat.common;

import java.util.Date;

import lombok.Data;

/**
 * A friend request from an applicant to a recipient, each side with its id, type and source.
 */
@Data
public class UserFriendRequsetEntity extends BaseEntity {
    private String uuid;
    private Integer applicantId;
    private Integer applicantType;
    private Integer applicantFrom;
    private Integer recipientId;
    private Integer recipientType;
    private Integer recipientFrom;
    private String detailData;
    private String message;
    private Date auditTime;
}
