/*
 * Serves the friend-request and friend-list REST endpoints under /api/v1/relation. Each handler
 * passes its parameters to the injected relationship service and wraps the result in a ResultInfo
 * through BaseController's returnSucceed or returnFailure. Only apply does more: it checks the
 * request body, then, after a nonzero insert count, pushes a notice to the recipient through
 * AppPushClient. A failed push is only logged and does not change the response. Most endpoints are
 * POST, but freindnum and selectcommonfriend are GET.
 */
package com.tormeria.chat.server.api;

import com.tormeria.chat.common.UserFriendRelationEntity;
import com.tormeria.chat.common.UserRelationShipBean;
import com.tormeria.chat.common.dto.FriendRequestDto;
import com.tormeria.chat.common.vo.CommonFriendListVo;
import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.chat.server.service.IApiUserRelationShipService;
import com.tormeria.chat.server.utils.StringUtil;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.PushCodeEnum;
import com.tormeria.framework.enums.PushTypeEnum;
import com.tormeria.pushmsg.client.AppPushClient;
import com.tormeria.pushmsg.common.model.SystemPushInfoEntity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import org.jboss.logging.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 好友关系相关接口
 */
@RestController
@RequestMapping(value = "/api/v1/relation")
@Api(tags = "好友关系")
public class UserRelationShipController extends BaseController {

    /**
     * Logger for this controller instance; only apply writes to it, logging its input, its insert
     * count and any push failure.
     */
    private Logger log = Logger.getLogger(this.getClass());

    /**
     * Every handler delegates its data work to this service and only turns its result into a
     * success or failure response.
     */
    @Autowired
    private IApiUserRelationShipService iApiUserRelationShipService;

    /**
     * Called only by apply, and only after the service reports a nonzero insert count.
     */
    @Autowired
    private AppPushClient appPushClient;

    /**
     * Returns the service's list unchanged in a success response; no failure branch exists, so the
     * result code is always success.
     */
    @ApiOperation(value = "获取我的好友申请列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "loginUserId", value = "loginUserId", required = true, dataType = "String", paramType ="query")})
    @PostMapping(value = "/getapplylist")
    public ResultInfo getApplyList(@RequestParam(value = "loginUserId",required = true) String loginUserId){
        List<UserRelationShipBean> result = iApiUserRelationShipService.getApplyList(loginUserId);
        return BaseController.returnSucceed(result, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation(value = "发送加好友请求")
    @PostMapping(value = "/apply")
    public ResultInfo apply(@RequestBody FriendRequestDto friendRequestDto){
        // The whole DTO is logged through its toString before any field is checked.
        log.info("===发送加好友请求入参：" + friendRequestDto.toString() + "====");
        // Only the sender id and detailData are checked here; every other field goes to the
        // service exactly as received.
        if(friendRequestDto.getLoginUserId() == null){
            return BaseController.returnFailure("加好友Id不能为空");
        }
        // Only emptiness is tested; the message names a JSON format, but no parsing happens in
        // this method.
        if(StringUtil.isEmpty(friendRequestDto.getDetailData())){
            return BaseController.returnFailure("详细信息不能为空且为特定的json字符串！");
        }
        // The service takes the eight fields in this order: sender id, type and source, then
        // recipient id, type and source, then detail data and message. Its int result decides
        // which branch follows.
        int insert = iApiUserRelationShipService.apply(friendRequestDto.getLoginUserId(), friendRequestDto.getLoginUserType(),
                friendRequestDto.getLoginUserFrom(), friendRequestDto.getToUserId(), friendRequestDto.getToUserType(), friendRequestDto.getToUserFrom(),
                friendRequestDto.getDetailData(), friendRequestDto.getMessage());
        log.info("=====数据插入：" + insert + "======");
        // Any nonzero count counts as success. For example, 1 sends the push and returns success,
        // while 0 skips the push and returns failure.
        if(insert != 0) {
//        消息通知
            SystemPushInfoEntity systemPushInfoEntity = new SystemPushInfoEntity();
            // The push code and the business type together mark this notice as a friend request.
            systemPushInfoEntity.setPushCode(PushCodeEnum.FRIEND_APPLY.getValue());
            systemPushInfoEntity.setContent(friendRequestDto.getLoginUserName() + "请求加为好友");
            systemPushInfoEntity.setBusinessType(PushTypeEnum.FRIEND_REQUEST.getValue());
            // 推送信息主体ID和类型
            systemPushInfoEntity.setUserId(friendRequestDto.getToUserId());
            // The recipient's id and type address the push, so the notice goes to the person being
            // asked.
            systemPushInfoEntity.setUserType(friendRequestDto.getToUserType());
            ResultInfo resultInfo = appPushClient.pushMessageToSomeone(systemPushInfoEntity);
            // A code other than SUCCEED's value is only logged. Execution still reaches the
            // success return below.
            if(resultInfo.getCode() != ReturnCodeEnum.SUCCEED.getValue()){
                log.info("======推送好友申请失败：" + resultInfo.getResult() + "=======");
            }
            // Success depends only on the insert count, not on whether the push got through.
            return BaseController.returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return BaseController.returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * The Boolean from the service maps straight to success when true and failure when false;
     * requsetId is passed through untouched.
     */
    @ApiOperation(value = "同意好友申请")
    @ApiImplicitParams({@ApiImplicitParam(name = "requsetId", value = "requsetId", required = true, dataType = "String", paramType ="query")})
    @PostMapping(value = "/agreeapply")
    public ResultInfo agreeApply(@RequestParam(value = "requsetId", required = true) String requsetId){
        Boolean result = iApiUserRelationShipService.agreeApply(requsetId);
        if(result){
            return BaseController.returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return BaseController.returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * Same pattern as agreeApply: a true result from the service gives success and false gives
     * failure.
     */
    @ApiOperation(value = "拒绝好友申请")
    @ApiImplicitParams({@ApiImplicitParam(name = "requsetId", value = "requsetId", required = true, dataType = "String", paramType ="query")})
    @PostMapping(value = "/refusedapply")
    public ResultInfo refusedApply(@RequestParam(value = "requsetId", required = true) String requsetId){
        Boolean result = iApiUserRelationShipService.refusedApply(requsetId);
        if(result){
            return BaseController.returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return BaseController.returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * Same true/false mapping as the other request-id endpoints, this time through the service's
     * deleteApply.
     */
    @ApiOperation(value = "删除好友申请")
    @ApiImplicitParams({@ApiImplicitParam(name = "requsetId", value = "requsetId", required = true, dataType = "String", paramType ="query")})
    @PostMapping(value = "/deleteApply")
    public ResultInfo deleteApply(@RequestParam(value = "requsetId", required = true) String requsetId){
        Boolean result = iApiUserRelationShipService.deleteApply(requsetId);
        if(result){
            return BaseController.returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return BaseController.returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * Passes the service's friend list back as the payload and always reports success.
     */
    @ApiOperation(value = "获取我的好友列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "loginUserId", value = "loginUserId", required = true, dataType = "String", paramType ="query")})
    @PostMapping(value = "/getfriend")
    public ResultInfo getFriend(@RequestParam(value = "loginUserId",required = true) String loginUserId){
        List<UserFriendRelationEntity> result = iApiUserRelationShipService.getfriend(loginUserId);
        return BaseController.returnSucceed(result, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 删除好友
     */
    @ApiOperation(value = "删除好友")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "loginUserId", value = "登陆者id", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "doctorId", value = "医生id", required = true, dataType = "Long", paramType = "query")
    })
    @PostMapping(value = "/deleteFriend")
    public ResultInfo deleteFriend(@RequestParam(value = "loginUserId", required = true) Long loginUserId,
                                   @RequestParam(value = "doctorId", required = true) Long doctorId) {
        // Both ids arrive as Long and go to the service in the order login user, then doctor. The
        // boolean result selects the response.
        boolean result = iApiUserRelationShipService.deleteFriend(loginUserId,doctorId);
        if (result) {
            return BaseController.returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return BaseController.returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }
    /**
     * 判断是否为好友关系
     */
    @ApiOperation(value = "判断是否为好友关系")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "loginUserId", value = "登陆者id", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "doctorId", value = "医生id", required = true, dataType = "Long", paramType = "query")
    })
    @PostMapping(value = "/isfreind")
    public ResultInfo<UserFriendRelationEntity> isFreind(@RequestParam(value = "loginUserId", required = true) Long loginUserId,
                                                                @RequestParam(value = "doctorId", required = true) Long doctorId) {
        // Always answers success and puts the service's entity in the payload, so a caller learns
        // about the relation from the payload, not from the result code.
        UserFriendRelationEntity result = iApiUserRelationShipService.isFreind(loginUserId, doctorId);
        return BaseController.returnSucceed(result, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询共同好友数量
     */
    @ApiOperation(value = "查询共同好友数量")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "loginUserId", value = "登陆者id", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "doctorId", value = "医生id", required = true, dataType = "Long", paramType = "query")
    })
    @GetMapping(value = "/freindnum")
    public ResultInfo<Integer> freindnum(@RequestParam(value = "loginUserId", required = true) Long loginUserId,
                                                @RequestParam(value = "doctorId", required = true) Long doctorId) {
        // The count comes from the service and is returned as the payload of a GET response.
        return BaseController.returnSucceed(iApiUserRelationShipService.freindnum(loginUserId,doctorId), ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询共同好友
     */
    @ApiOperation(value = "查询共同好友数量")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "loginUserId", value = "登陆者id", required = true, dataType = "Long", paramType = "query")
    })
    @GetMapping(value = "/selectcommonfriend")
    public ResultInfo<Set<CommonFriendListVo>> selectCommonFriend(@RequestParam(value = "loginUserId", required = true) Long loginUserId) {
        // Needs only the login user's id; the service's Set is returned as the payload.
        return BaseController.returnSucceed(iApiUserRelationShipService.selectCommonFriend(loginUserId), ReturnCodeEnum.SUCCEED.getDisplay());
    }

}
