/*
 * Groups a login user, an order identifier, a name, a list of user-id entries and two message
 * texts; Lombok generates accessors.
 */
package com.tormeria.chat.common.vo;

import java.util.List;

import lombok.Data;

@Data
public class RongCloudOrderGroupVo {
    private String loginUserId;
    private String rongLoginUserId;
    private Integer loginUserType;
    private String orderUuid;
    private String name;
    private List<RongCloudUserIdVo> rongCloudUserIdVoList;
    private String diagMessage;
    private String inviteMessage;
}
