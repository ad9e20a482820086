/*
 * Holds a group request as a Lombok data class: the caller, the group and the RongCloud users it
 * names.
 */
package com.tormeria.chat.common.vo;

import java.util.List;

import lombok.Data;

@Data
public class RongCloudGroupReqVo {
    private String loginUserId;
    private Integer loginUserType;
    private String groupId;
    private Integer groupType;
    private Integer orderType;
    private String name;
    private List<RongCloudUserIdVo> rongCloudUserIdVoList;
}
