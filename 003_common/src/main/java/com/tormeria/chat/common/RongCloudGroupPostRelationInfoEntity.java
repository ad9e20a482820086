package com.tormeria.chat.common;

import lombok.Data;

/**
 * Links a RongCloud group to a post.
 */
@Data
public class RongCloudGroupPostRelationInfoEntity extends BaseEntity {
    private String groupUuid;
    private String postUuid;
}
