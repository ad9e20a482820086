/*
 * Declares a Feign client for group lifecycle calls on service-chat. Create, join, quit and
 * dismiss each post one RongCloudGroupReqVo as the request body. Member lookup is a GET with the
 * group id in the URL path, and order groups are created from a RongCloudOrderGroupVo. A failed
 * call can be answered by ChatError with FAILURE and null data, so callers should check the result
 * code before reading a member list.
 */
package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.chat.common.vo.GroupMemberVo;
import com.tormeria.chat.common.vo.RongCloudGroupReqVo;
import com.tormeria.chat.common.vo.RongCloudOrderGroupVo;
import com.tormeria.framework.common.ResultInfo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface RongCloudGroupInfoClient {


    /**
     * 创建群
     */
    @PostMapping("/api/v1/group_operation/create")
    public ResultInfo createRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

    /**
     * 申请加入群
     */
    @PostMapping("/api/v1/group_operation/join")
    public ResultInfo joinRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

    /**
     * 退出群
     */
    @PostMapping("/api/v1/group_operation/quit")
    public ResultInfo quitRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

    /**
     * 解散群
     */
    @PostMapping("/api/v1/group_operation/dismiss")
    public ResultInfo dismissRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo);

    /**
     * 获取群成员
     */
    @GetMapping("/api/v1/group_operation/{groupId}")
    public ResultInfo<List<GroupMemberVo>> getGroupMember(@PathVariable("groupId") String groupId);

    /**
     * Posts its own RongCloudOrderGroupVo body to a separate endpoint instead of reusing the
     * request shape of create above.
     */
    @PostMapping("/api/v1/group_operation/createordergroup")
    public ResultInfo createOrderGroup(@RequestBody RongCloudOrderGroupVo rongCloudOrderGroupVo);

}
