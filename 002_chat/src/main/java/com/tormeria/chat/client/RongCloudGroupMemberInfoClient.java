/*
 * Declares a Feign client that saves, reads, updates and deletes group member records held by
 * service-chat, keyed by a Long id. Save and update post the whole entity as the request body. Get
 * puts the id in the URL path, and delete sends it as a required parameter. On failure ChatError
 * supplies a FAILURE result with null data.
 */
package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface RongCloudGroupMemberInfoClient {

    @PostMapping(value = "/api/v1/rongcloud_groupmember_info/save")
    ResultInfo saveRongCloudGroupMemberInfo(@RequestBody RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo);

    @GetMapping(value = "/api/v1/rongcloud_groupmember_info/{id}")
    ResultInfo getRongCloudGroupMemberInfo(@PathVariable Long id);
    @PostMapping(value = "/api/v1/rongcloud_groupmember_info/update")
    ResultInfo updateRongCloudGroupMemberInfo(@RequestBody RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo);

    /**
     * Delete goes through POST with the id as a parameter, not through an HTTP DELETE.
     */
    @PostMapping(value = "/api/v1/rongcloud_groupmember_info/delete")
    ResultInfo deleteRongCloudGroupMemberInfo(@RequestParam(value = "id",required = true) Long id);
}
