package com.tormeria.chat.common;

import lombok.Data;

/**
 * One member of a RongCloud group, pointing at the group by its uuid.
 */
@Data
public class RongCloudGroupMemberInfoEntity extends BaseEntity {
    private String groupUuid;
    private Integer groupType;
    private Integer userId;
    private Integer userType;
    private String userName;
    private String headImageUrl;
    private String rongCloudId;
    private Integer role;
}
