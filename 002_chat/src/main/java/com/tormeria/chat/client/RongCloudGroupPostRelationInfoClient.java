/*
 * Declares a Feign client that saves, reads, updates and deletes group-to-post relation records in
 * service-chat, following the same id-keyed pattern as the group member client. Entities travel as
 * request bodies for save and update. The id travels in the path for get and as a required
 * parameter for delete. ChatError returns a FAILURE result when a call fails.
 */
package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 群组岗位关系表 客户端
 * </p>
 *
 */
@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface RongCloudGroupPostRelationInfoClient {

    @PostMapping(value = "/api/v1/rongcloud_grouppostrelation_info/save")
    ResultInfo saveRongCloudGroupPostRelationInfo(@RequestBody RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo);

    /**
     * The Long id fills the {id} path segment, so an id of 7 requests
     * /api/v1/rongcloud_grouppostrelation_info/7.
     */
    @GetMapping(value = "/api/v1/rongcloud_grouppostrelation_info/{id}")
    ResultInfo getRongCloudGroupPostRelationInfo(@PathVariable Long id);

    @PostMapping(value = "/api/v1/rongcloud_grouppostrelation_info/update")
    ResultInfo updateRongCloudGroupPostRelationInfo(@RequestBody RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo);

    @PostMapping(value = "/api/v1/rongcloud_grouppostrelation_info/delete")
    ResultInfo deleteRongCloudGroupPostRelationInfo(@RequestParam(value = "id",required = true) Long id);
}
