/*
 * Posts a whole RongCloudGroupReqVo as the request body to service-chat's group_operation
 * endpoints, which create a group relation record with its members, add members, remove members or
 * dismiss it. All four calls take the same request type, so which of its fields each endpoint uses
 * is decided on the server side.
 */
package com.tormeria.chat.chat;

import com.tormeria.chat.common.vo.RongCloudGroupReqVo;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "service-chat")
public interface RongCloudGroupInfoClient {

    /**
     * 创建新的融云群组relation_groupid对象及人员关系
     * @param rongCloudGroupReqVo
     * @return
     */
    @PostMapping({"/api/v1/group_operation/create"})
    ResultInfo createRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

    /**
     * 将人员加入已有relation_groupid对象
     * @param rongCloudGroupReqVo
     * @return
     */
    @PostMapping({"/api/v1/group_operation/join"})
    ResultInfo joinRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

    /**
     * 将人员从已有relation_groupid对象中退出
     * @param rongCloudGroupReqVo
     * @return
     */
    @PostMapping({"/api/v1/group_operation/quit"})
    ResultInfo quitRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

    /**
     * 根据现有用户Id解散relation_groupid对象
     * @param rongCloudGroupReqVo
     * @return
     */
    @PostMapping({"/api/v1/group_operation/dismiss"})
    ResultInfo dismissRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

}
