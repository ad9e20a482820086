/*
 * Calls the service-chat service's group endpoints through a Feign proxy to create, join, quit,
 * dismiss, rename and look up a chat group. Every call is a POST keyed by groupId. The remaining
 * values go as request parameters rather than a body, and each call returns an untyped ResultInfo
 * for the caller to inspect.
 */
package com.tormeria.chat.chat;

import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Java parameter names differ from the names sent to the server: createGroup sends doctorIds as
 * "members", while joinGroup, quitGroup and dismissGroup send doctorId as "userId". getGroup only
 * looks a group up by groupId, yet it is still sent as a POST rather than a GET.
 */
@FeignClient(value = "service-chat")
public interface RongCloudGroupClient {

    /**
     * 创建群聊方法
     * @param groupId
     * @param doctorIds
     * @param name
     * @return
     */
    @PostMapping("/api/v1/group/create")
    ResultInfo createGroup(@RequestParam(value = "groupId",required = true) String groupId,
                           @RequestParam(value = "name",required = true) String name,
                           @RequestParam(value = "members",required = true) String doctorIds);

    /**
     * 加入群聊方法
     * @param groupId
     * @param doctorId
     * @param name
     * @return
     */
    @PostMapping("/api/v1/group/join")
    ResultInfo joinGroup(@RequestParam(value = "groupId",required = true) String groupId,
                         @RequestParam(value = "name",required = true) String name,
                         @RequestParam(value = "userId",required = true) String doctorId);

    /**
     * 退出群聊方法
     * @param groupId
     * @param doctorId
     * @return
     */
    @PostMapping("/api/v1/group/quit")
    ResultInfo quitGroup(@RequestParam(value = "groupId",required = true) String groupId,
                         @RequestParam(value = "userId",required = true) String doctorId);

    /**
     * 解散群聊方法
     * @param groupId
     * @param doctorId
     * @return
     */
    @PostMapping("/api/v1/group/dismiss")
    ResultInfo dismissGroup(@RequestParam(value = "groupId",required = true) String groupId,
                            @RequestParam(value = "userId",required = true) String doctorId);

    /**
     * 更新群名称方法
     * @param groupId
     * @param name
     * @return
     */
    @PostMapping("/api/v1/group/update")
    ResultInfo updateGroup(@RequestParam(value = "groupId",required = true) String groupId,
                           @RequestParam(value = "name",required = true) String name);

    /**
     * 根据ID查询融云群组信息
     * @param groupId
     * @return
     */
    @PostMapping("/api/v1/group/get")
    ResultInfo getGroup(@RequestParam(value = "groupId",required = true) String groupId);
}
