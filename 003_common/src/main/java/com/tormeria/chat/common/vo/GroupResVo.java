/*
 * Holds the group fields sent back to callers, as a Lombok data class.
 */
package com.tormeria.chat.common.vo;

import lombok.Data;

@Data
public class GroupResVo {
    private String groupUuid;
    private String groupName;
    private Integer groupType;
    private Integer orderType;
    private String logoUrl;
}
