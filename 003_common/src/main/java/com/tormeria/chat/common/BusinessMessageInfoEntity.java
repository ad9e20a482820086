package com.tormeria.chat.common;

import lombok.Data;

/**
 * A message RongCloud routed to the service, stored under the id of its target (user or group).
 */
@Data
public class BusinessMessageInfoEntity extends BaseEntity {
    private String businessId;
    private String fromUserId;
    private String toUserId;
    private String objectName;
    private String channelType;
    private String msgUid;
    private Long msgTimestamp;
    private String content;
}
