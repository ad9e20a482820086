package com.tormeria.chat.chat;

import com.tormeria.chat.common.UserFriendRelationEntity;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Friend-relation client on service-chat. apply sends loginUserId, loginUserType, loginUserFrom,
 * toUserId, toUserType and toUserFrom; message is the only optional parameter. agreeApply sends
 * the id under the name "requsetId", spelled exactly so. isFreind takes Long ids, sends
 * friendUserId as "doctorId", and is the only method returning a typed ResultInfo.
 */
@FeignClient(value = "service-chat")
public interface UserRelationShipClient {

    /**
     * 获取未同意的申请列表
     * @param doctorId
     * @return
     */
    @PostMapping("/api/v1/relation/getapplylist")
    ResultInfo getApplyList(@RequestParam(value = "loginUserId",required = true) String doctorId);

    /**
     * 申请添加好友
     * @param loginUserId
     * @param loginUserType
     * @param loginUserFrom
     * @param toUserId
     * @param toUserType
     * @param toUserFrom
     * @param message
     * @return
     */
    @PostMapping("/api/v1/relation/apply")
    ResultInfo apply(@RequestParam(value = "loginUserId",required = true) String loginUserId,
                     @RequestParam(value = "loginUserType",required = true) String loginUserType,
                     @RequestParam(value = "loginUserFrom",required = true) String loginUserFrom,
                     @RequestParam(value = "toUserId",required = true) String toUserId,
                     @RequestParam(value = "toUserType",required = true) String toUserType,
                     @RequestParam(value = "toUserFrom",required = true) String toUserFrom,
                     @RequestParam(value = "message",required = false) String message);

    /**
     * 同意申请
     * @param requestId
     * @return
     */
    @PostMapping("/api/v1/relation/agreeapply")
    ResultInfo agreeApply(@RequestParam(value = "requsetId",required = true) String requestId);

    /**
     * 获取已同意的好友
     * @param doctorId
     * @return
     */
    @PostMapping("/api/v1/relation/getfriend")
    ResultInfo getFriend(@RequestParam(value = "loginUserId",required = true) String doctorId);

    /**
     * 判断是否已经是好友
     * @param userId
     * @param friendUserId
     * @return
     */
    @PostMapping("/api/v1/relation/isfreind")
    ResultInfo<UserFriendRelationEntity> isFreind(@RequestParam(value = "loginUserId",required = true) Long userId,
                                @RequestParam(value = "doctorId",required = true) Long friendUserId);
}
