/*
 * Declares a Feign client for friend relations held by service-chat. It covers listing and making
 * friend applications, agreeing to one by its request id, listing friends, and checking or
 * counting the relation between a login user and a doctor id. Lookups such as getApplyList,
 * getFriend and isFreind use POST, while freindnum and selectCommonFriend use GET. Every argument
 * goes as a request parameter. A failed call can return ChatError's FAILURE result with null data,
 * so a typed result such as ResultInfo<Integer> may carry no value.
 */
package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.chat.common.UserFriendRelationEntity;
import com.tormeria.chat.common.vo.CommonFriendListVo;
import com.tormeria.framework.common.ResultInfo;

import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface UserRelationShipClient {

    /**
     * 获取申请记录
     */
    @PostMapping(value = "/api/v1/relation/getapplylist")
    ResultInfo getApplyList(@RequestParam(value = "loginUserId",required = true)String loginUserId);

    /**
     * 申请
     */
    @PostMapping(value = "/api/v1/relation/apply")
    ResultInfo apply(@RequestParam(value = "loginUserId",required = true)String loginUserId,
                            @RequestParam(value = "loginUserType", required = true)String loginUserType,
                            @RequestParam(value = "loginUserFrom", required = true)String loginUserFrom,
                            @RequestParam(value = "toUserId", required = true)String toUserId,
                            @RequestParam(value = "toUserType", required = true)String toUserType,
                            @RequestParam(value = "toUserFrom", required = true)String toUserFrom,
                            @RequestParam(value = "message",required = false)String message);

    /**
     * 同意申请
     */
    @PostMapping(value = "/api/v1/relation/agreeapply")
    ResultInfo agreeApply(@RequestParam(value = "requsetId",required = true)String requsetId);

    /**
     * 获取好友列表
     */
    @PostMapping(value = "/api/v1/relation/getfriend")
    ResultInfo getFriend(@RequestParam(value = "loginUserId", required = true)String loginUserId);

    /**
     * 判断是否是好友关系
     */
    @PostMapping(value = "/api/v1/relation/isfreind")
    ResultInfo<UserFriendRelationEntity> isFreind(@RequestParam(value = "loginUserId", required = true) Long loginUserId,
                                                  @RequestParam(value = "doctorId", required = true) Long doctorId);

    /**
     * 用户关系名称
     */
    @GetMapping(value = "/api/v1/relation/freindnum")
    ResultInfo<Integer> freindnum(@RequestParam(value = "loginUserId", required = true) Long loginUserId,
                                  @RequestParam(value = "doctorId",required = true) Long doctorId);

    /**
     * 可能认识 -> 之前的会话人
     */
    @GetMapping(value = "/api/v1/relation/selectcommonfriend")
    ResultInfo<Set<CommonFriendListVo>> selectCommonFriend(@RequestParam(value = "loginUserId", required = true) Long loginUserId);

}
