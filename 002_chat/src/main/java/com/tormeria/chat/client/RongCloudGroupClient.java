/*
 * Declares a Feign client for the service registered as service-chat that posts group quit,
 * dismiss, rename and lookup requests. Each argument goes as a required request parameter rather
 * than a body. When a call fails and the fallback is in effect, ChatError answers instead with a
 * FAILURE result and null data.
 */
package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface RongCloudGroupClient {

    @PostMapping(value = "/api/v1/group/quit")
    ResultInfo quitGroup(@RequestParam(value = "groupId",required = true) String groupId,
                         @RequestParam(value = "userId",required = true) String userId);

    @PostMapping(value = "/api/v1/group/dismiss")
    ResultInfo dismissGroup(@RequestParam(value = "groupId",required = true) String groupId,
                            @RequestParam(value = "userId",required = true) String userId);

    /**
     * The group is picked by groupId, and the new name is sent as the name parameter.
     */
    @PostMapping(value = "/api/v1/group/update")
    ResultInfo updateGroup(@RequestParam(value = "groupId", required = true) String groupId,
                           @RequestParam(value = "name", required = true) String name);

    /**
     * 获取群信息
     *
     * @param groupId 群 id
     */
    @PostMapping(value = "/api/v1/group/get")
    ResultInfo getGroup(@RequestParam(value = "groupId",required = true) String groupId);

}
