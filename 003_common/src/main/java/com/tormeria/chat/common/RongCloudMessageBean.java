package com.tormeria.chat.common;

import lombok.Data;

/**
 * The fields of a message RongCloud's message routing posts to the service.
 */
@Data
public class RongCloudMessageBean {
    private String fromUserId;
    private String toUserId;
    private String objectName;
    private String content;
    private String channelType;
    private String msgTimestamp;
    private String msgUID;
}
