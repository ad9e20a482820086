/*
 * Feign client for service-chat records that link users to groups. Save and update post a
 * RongCloudGroupMemberInfoEntity as the request body, getRongCloudGroupMemberInfo fetches one
 * record with a GET, and delete posts only the record id.
 */
package com.tormeria.chat.chat;

import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The same Long id is carried two ways: in the URL path for the GET lookup, and as the required
 * "id" request parameter for delete.
 */
@FeignClient(value = "service-chat")
public interface RongCloudGroupMemberInfoClient {

    /**
     * 保存群组成员关系
     * @param rongCloudGroupMemberInfoEntity
     * @return
     */
    @PostMapping("/api/v1/rongcloud_groupmember_info/save")
    ResultInfo saveRongCloudGroupMemberInfo(@RequestBody RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfoEntity);

    /**
     * 根据id查询群组成员关系
     * @param id
     * @return
     */
    @GetMapping("/api/v1/rongcloud_groupmember_info/{id}")
    ResultInfo getRongCloudGroupMemberInfo(@PathVariable Long id);

    /**
     * 根据实体信息修改对应群组成员关系
     * @param rongCloudGroupMemberInfoEntity
     * @return
     */
    @PostMapping("/api/v1/rongcloud_groupmember_info/update")
    ResultInfo updateRongCloudGroupMemberInfo(@RequestBody RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfoEntity);

    /**
     * 根据id修改（假删除）对应群组成员信息
     * @param id
     * @return
     */
    @PostMapping("/api/v1/rongcloud_groupmember_info/delete")
    ResultInfo deleteRongCloudGroupMemberInfo(@RequestParam(value = "id",required = true) Long id);

}
