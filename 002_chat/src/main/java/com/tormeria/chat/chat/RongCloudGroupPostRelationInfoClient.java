/*
 * Feign client for service-chat records that link groups to posts, shaped like the group member
 * client. Save and update send entity bodies, get is a GET by id, and delete is a POST carrying
 * only the id. Each method returns an untyped ResultInfo whose payload the caller must interpret.
 */
package com.tormeria.chat.chat;

import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * getRongCloudGroupPostRelationInfo places id in the URL path segment after
 * rongcloud_grouppostrelation_info/, while delete sends it as the query parameter "id".
 */
@FeignClient(value = "service-chat")
public interface RongCloudGroupPostRelationInfoClient {

    /**
     * 保存群组与岗位关联关系
     * @param rongCloudGroupPostRelationInfoEntity
     * @return
     */
    @PostMapping("/api/v1/rongcloud_grouppostrelation_info/save")
    ResultInfo saveRongCloudGroupPostRelationInfo(@RequestBody RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfoEntity);

    /**
     * 根据id查询群组与岗位关联关系
     * @param id
     * @return
     */
    @GetMapping("/api/v1/rongcloud_grouppostrelation_info/{id}")
    ResultInfo getRongCloudGroupPostRelationInfo(@PathVariable Long id);

    /**
     * 根据实体信息修改对应群组与岗位关联关系
     * @param rongCloudGroupPostRelationInfoEntity
     * @return
     */
    @PostMapping("/api/v1/rongcloud_grouppostrelation_info/update")
    ResultInfo updateRongCloudGroupPostRelationInfo(@RequestBody RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfoEntity);

    /**
     * 根据id修改（假删除）对应群组与岗位关联关系
     * @param id
     * @return
     */
    @PostMapping("/api/v1/rongcloud_grouppostrelation_info/delete")
    ResultInfo deleteRongCloudGroupPostRelationInfo(@RequestParam(value = "id",required = true) Long id);

}
