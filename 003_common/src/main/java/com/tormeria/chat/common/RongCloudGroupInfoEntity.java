package com.tormeria.chat.common;

import lombok.Data;

/**
 * A RongCloud group, keyed by its uuid.
 */
@Data
public class RongCloudGroupInfoEntity extends BaseEntity {
    private String groupUuid;
    private String groupName;
    private Integer groupType;
    private Integer orderType;
    private Integer creatorId;
    private Integer creatorType;
    private String logoUrl;
}
