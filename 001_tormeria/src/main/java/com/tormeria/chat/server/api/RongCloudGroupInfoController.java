/*
 * Exposes HTTP endpoints that manage chat groups in two places. Each write first calls the
 * RongCloud group service, which answers with a status string, and updates the local group records
 * through the group info service only when that string is "200". The create endpoints generate the
 * group id here, use it as both the remote id and the local key, and return it on success. Read
 * endpoints go only to the local service. The order-group endpoint also posts two group messages,
 * in a fixed order, through the message service once the group is saved.
 */
package com.tormeria.chat.server.api;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.chat.common.RongCloudGroupInfoEntity;
import com.tormeria.chat.common.vo.GroupMemberVo;
import com.tormeria.chat.common.vo.RongCloudGroupReqVo;
import com.tormeria.chat.common.vo.RongCloudOrderGroupVo;
import com.tormeria.chat.common.vo.RongCloudUserIdVo;
import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.chat.server.service.IApiRongCloudGroupInfoService;
import com.tormeria.chat.server.service.IApiRongCloudGroupService;
import com.tormeria.chat.server.service.IApiRongCloudMessageService;
import com.tormeria.chat.server.utils.StringUtil;
import com.tormeria.chat.server.utils.UUIDUtil;
import com.tormeria.framework.common.ResultInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p> 说明：群组一些操作工具类
 */
@RestController
@RequestMapping("/api/v1/group_operation")
@Api(tags = "群组操作工具类")
public class RongCloudGroupInfoController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(RongCloudGroupInfoController.class);

    /**
     * Stores group and member records locally; each write endpoint calls it only after the remote
     * call has returned "200".
     */
    @Autowired
    private IApiRongCloudGroupInfoService rongCloudGroupInfoService;

    /**
     * Performs the group operations on RongCloud; each method used here returns a status code as a
     * string, and "200" is read as success.
     */
    @Autowired
    private IApiRongCloudGroupService iApiRongCloudGroupService;

    /**
     * Used only by createOrderGroup, to post the two order messages into the new group.
     */
    @Autowired
    private IApiRongCloudMessageService iApiRongCloudMessageService;

    /**
     * 创建群组
     *
     * @param rongCloudGroupReqVo
     * @return
     */
    @ApiOperation("创建群组")
    @PostMapping("/create")
    public ResultInfo createRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo) {
        log.info("创建群组入参：名称：" + rongCloudGroupReqVo.getName() + "/list:" +
                rongCloudGroupReqVo.getRongCloudUserIdVoList() + "");
        // A null name passes this check and goes on to the group service. Only names longer than
        // 16 characters are refused: a 17-character name fails here before any remote call.
        if (null != rongCloudGroupReqVo.getName() && rongCloudGroupReqVo.getName().length() > 16) {
            return returnFailure("群组名称不能超过16位！");
        }
        // The id is created before the remote call, so the same value names the RongCloud group,
        // keys the local record and is returned to the caller.
        String teamUuid = UUIDUtil.getUUID();
        String rongCloudGroup = iApiRongCloudGroupService.createRongCloudGroup(
                teamUuid, rongCloudGroupReqVo.getName(),
                rongCloudGroupReqVo.getRongCloudUserIdVoList());
        // Putting the literal first keeps a null status from throwing; any result other than
        // "200", null included, falls through to the failure response.
        if ("200".equals(rongCloudGroup)) { //如果建群成功，保存本地数据库
            log.info("==========融云创建成功===========");
            // The local save also takes the caller's user id, user type, group type and order
            // type, none of which are sent to the remote service.
            Boolean insert = rongCloudGroupInfoService.saveRongCloudGroupInfo(
                    rongCloudGroupReqVo.getLoginUserId(), rongCloudGroupReqVo.getLoginUserType(),
                    rongCloudGroupReqVo.getGroupType(), rongCloudGroupReqVo.getOrderType(),
                    rongCloudGroupReqVo.getName(), rongCloudGroupReqVo.getRongCloudUserIdVoList(), teamUuid);
            // Auto-unboxing this Boolean needs the service to return a non-null value.
            if (insert) {
                // The generated id is returned as the result data, so callers get the group id
                // they pass to later join, quit, dismiss and update calls.
                return returnSucceed(teamUuid, ReturnCodeEnum.SUCCEED.getDisplay());
            } else {
                return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
            }
        }
        log.info("==========融云创建失败===========");
        // Reached for any status other than "200"; nothing is saved locally in that case.
        return returnFailure("融云群组创建失败！");
    }

    /**
     * 加入群组
     *
     * @param rongCloudGroupReqVo
     * @return
     */
    @ApiOperation("加入群组")
    @PostMapping("/join")
    public ResultInfo joinRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo) {
        log.info("加入群组入参：成员--》" + rongCloudGroupReqVo.getRongCloudUserIdVoList()
                + "其他--》" + rongCloudGroupReqVo.toString());
        // Joining uses the groupId the caller gives. The name is sent to the group service along
        // with the members.
        String rongCloudGroup = iApiRongCloudGroupService.joinRongCloudGroup(
                rongCloudGroupReqVo.getGroupId(), rongCloudGroupReqVo.getName(),
                rongCloudGroupReqVo.getRongCloudUserIdVoList());
        if ("200".equals(rongCloudGroup)) {
            //如果加群组成功保存本地数据库
            log.info("==========融云群组加入成功===========");
            // Local membership is written only after the remote join returns "200"; the name is
            // not passed to the local save.
            Boolean insert = rongCloudGroupInfoService.joinRongCloudGroupInfo(
                    rongCloudGroupReqVo.getGroupType(),
                    rongCloudGroupReqVo.getRongCloudUserIdVoList(), rongCloudGroupReqVo.getGroupId());
            if (insert) {
                // A successful join returns no data, only the success display text.
                return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
            } else {
                return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
            }
        }
        log.info("==========融云加入失败===========");
        return returnFailure("融云群组加入失败！");
    }

    /**
     * 退出群组
     *
     * @param rongCloudGroupReqVo
     * @return
     */
    @ApiOperation("退出群组")
    @PostMapping("/quit")
    public ResultInfo quitRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo) {
        // Only a null list is refused. An empty list skips the loop and goes straight to the local
        // removal with no members.
        if (null == rongCloudGroupReqVo.getRongCloudUserIdVoList()) {
            return returnFailure("退出人员为空！");
        }
        // Members leave one remote call at a time, in list order, so a failure part-way leaves the
        // earlier members already removed remotely.
        for (RongCloudUserIdVo rongCloudUserIdVo : rongCloudGroupReqVo.getRongCloudUserIdVoList()) {
            String rongCloudGroup = iApiRongCloudGroupService.quitRongCloudGroup(
                    rongCloudGroupReqVo.getGroupId(), rongCloudUserIdVo.getRongCloudId());
            if (!"200".equals(rongCloudGroup)) {
                // The sublist from 0 up to this member's index holds the members already removed
                // remotely, so only they are dropped locally. For example, with [a, b, c] and a
                // failure on c, a and b are synced and the request reports failure. indexOf
                // locates the member by equals.
                log.info("==========融云退出失败" + rongCloudGroup + "===========");
                //已在融云退出的人员同步保存本地数据库
                rongCloudGroupInfoService.quitRongCloudGroupInfo(rongCloudGroupReqVo.getGroupId(),
                        rongCloudGroupReqVo.getRongCloudUserIdVoList().subList(0,
                                rongCloudGroupReqVo.getRongCloudUserIdVoList().indexOf(rongCloudUserIdVo)));
                return returnFailure("融云群组退出失败！");
            }
        }
        // Reached only when every member left remotely; the whole list is then removed locally in
        // one call.
        log.info("==========融云群组退出成功===========");
        //如果退出群组成功保存本地数据库
        Boolean delete = rongCloudGroupInfoService.quitRongCloudGroupInfo(
                rongCloudGroupReqVo.getGroupId(), rongCloudGroupReqVo.getRongCloudUserIdVoList());
        if (delete) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        } else {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
    }

    /**
     * 解散群组
     *
     * @param rongCloudGroupReqVo
     * @return
     */
    @ApiOperation("解散群组")
    @PostMapping("/dismiss")
    public ResultInfo dismissRongCloudGroup(@RequestBody RongCloudGroupReqVo rongCloudGroupReqVo) {
        // At least one member is required because the first entry's RongCloud id is passed as the
        // dismissing user; any later entries are ignored.
        if (null == rongCloudGroupReqVo.getRongCloudUserIdVoList() || rongCloudGroupReqVo.getRongCloudUserIdVoList().isEmpty()) {
            return returnFailure("解散人员为空！");
        }
        String rongCloudGroup = iApiRongCloudGroupService.dismissRongCloudGroup(rongCloudGroupReqVo.getGroupId(),
                rongCloudGroupReqVo.getRongCloudUserIdVoList().get(0).getRongCloudId());
        // On "200" the local group is deleted by id alone; no member list is needed for that.
        if ("200".equals(rongCloudGroup)) {
            log.info("==========融云群组解散成功===========");
            //如果解散群组成功保存本地数据库
            Boolean delete = rongCloudGroupInfoService.dismissRongCloudGroupInfo(rongCloudGroupReqVo.getGroupId());
            if (delete) {
                return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
            } else {
                return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
            }
        }
        log.info("==========融云解散失败===========");
        return returnFailure("融云群组解散失败！");
    }

    /**
     * 修改群组名称
     *
     * @param groupId
     * @param name
     * @return
     */
    @ApiOperation(value = "修改群组")
    @ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "群组id", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "name", value = "群组名称", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "logo", value = "群组头像", required = false, dataType = "String", paramType = "query")})
    @PostMapping("/update")
    public ResultInfo updateGroup(@RequestParam(value = "groupId", required = true) String groupId,
                                  @RequestParam(value = "name", required = false) String name,
                                  @RequestParam(value = "logo", required = false) String logo) {
        log.info("修改群组入参：" + groupId + "---" + name + "---" + logo);
        // The 16-character limit is checked whenever a name is given, but a null or empty name
        // skips it, so a logo-only update passes.
        if (StringUtil.isNotEmpty(name) && name.length() > 16) {
            return returnFailure("群组名称不能超过16位！");
        }
        //修改群组名称
        if (StringUtil.isNotEmpty(groupId) && StringUtil.isNotEmpty(name)) {
            // RongCloud is renamed only when both groupId and name are non-empty. A logo-only
            // update never calls the remote service and is stored only locally.
            String code = iApiRongCloudGroupService.updateRongCloudGroup(groupId, name);
            if (!"200".equals(code)) {
                return returnFailure("融云修改群组名称失败");
            }
        }
        log.info("融云修改名称成功！");
        // The entity carries the id plus the given name and logo, either of which may be null;
        // updateByGroupId decides what happens to null fields.
        RongCloudGroupInfoEntity rongCloudGroupInfoEntity = new RongCloudGroupInfoEntity();
        rongCloudGroupInfoEntity.setGroupUuid(groupId);
        rongCloudGroupInfoEntity.setGroupName(name);
        rongCloudGroupInfoEntity.setLogoUrl(logo);
        int i = rongCloudGroupInfoService.updateByGroupId(rongCloudGroupInfoEntity);
        // Any non-zero count counts as success; zero returns the generic failure.
        if (i != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        } else {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
    }

    /**
     * Paged member lookup. Because defaultValue is set, Spring treats page and size as optional,
     * so a missing page becomes 1 and a missing size becomes 10. Results pass straight from the
     * service with no checks here.
     */
    @ApiOperation(value = "获取成员列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "群组id", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "doctorId", value = "人员id", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "page", required = true, dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "size", value = "size", required = true, dataType = "int", paramType = "query")})
    @GetMapping("/getGroupMembers")
    public ResultInfo<Map<String, Object>> getGroupMember(@RequestParam(value = "groupId", required = true) String groupId,
                                                          @RequestParam(value = "doctorId", required = true) Long doctorId,
                                                          @RequestParam(value = "page", required = true, defaultValue = "1") int page,
                                                          @RequestParam(value = "size", required = true, defaultValue = "10") int size) {
        return returnSucceed(rongCloudGroupInfoService.getGroupMember(groupId, doctorId, page, size), ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 获取群组成员列表
     *
     * @return
     */
    @GetMapping("/{groupId}")
    @ApiOperation("获取成员列表")
    public ResultInfo<List<GroupMemberVo>> getGroupMember(@PathVariable(value = "groupId") String groupId) {
        // This unpaged overload is bound to a single path segment. GET group/{groupId} has two
        // segments, so the two mappings do not clash.
        return returnSucceed(rongCloudGroupInfoService.getGroupMember(groupId), ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询群组信息
     *
     * @return
     */
    @GetMapping("group/{groupId}")
    @ApiOperation("查询群组信息")
    public ResultInfo getRongCloudGroupInfo(@PathVariable(value = "groupId") String groupId) {
        return returnSucceed(rongCloudGroupInfoService.getRongCloudGroupInfo(groupId), ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * Although it only reads, this is mapped to POST; the user id comes from a query or form
     * parameter, not from the body.
     */
    @ApiOperation(value = "查询群组列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "loginUserId", value = "登陆者id", required = true, dataType = "Long", paramType = "query")})
    @PostMapping("/getgrouplist")
    public ResultInfo getGroupList(@RequestParam(value = "loginUserId", required = true) Long loginUserId) {
        return returnSucceed(rongCloudGroupInfoService.getGroupList(loginUserId), ReturnCodeEnum.SUCCEED.getDisplay());
    }


    @ApiOperation(value = "创建订单群组")
    @PostMapping("/createordergroup")
    public ResultInfo createOrderGroup(@RequestBody RongCloudOrderGroupVo rongCloudOrderGroupVo) {
        log.info("=======创建订单群组入参：" + rongCloudOrderGroupVo.toString() + "======");
        if (null != rongCloudOrderGroupVo.getName() && rongCloudOrderGroupVo.getName().length() > 16) {
            return returnFailure("群组名称不能超过16位！");
        }
        // The id is made before validation so each validation failure message can include it, even
        // though no group exists yet.
        String teamUuid = UUIDUtil.getUUID();
        // All three texts must be non-empty before any remote call, because both messages sent
        // after the group is created depend on them.
        if (StringUtil.isEmpty(rongCloudOrderGroupVo.getOrderUuid())) {
            return returnFailure("========发送群组消息失败:" + teamUuid + "orderUuid为空！=======");
        }
        if (StringUtil.isEmpty(rongCloudOrderGroupVo.getDiagMessage())) {
            return returnFailure("========发送群组消息失败:" + teamUuid + "诊断描述信息为空！=======");
        }
        if (StringUtil.isEmpty(rongCloudOrderGroupVo.getInviteMessage())) {
            return returnFailure("========发送群组消息失败:" + teamUuid + "专家申请信息为空！=======");
        }
        String rongCloudGroup = iApiRongCloudGroupService.createRongCloudGroup(
                teamUuid, rongCloudOrderGroupVo.getName(),
                rongCloudOrderGroupVo.getRongCloudUserIdVoList());

        if ("200".equals(rongCloudGroup)) {//如果建群成功，保存本地数据库
            log.info("==========融云创建成功===========");
            // Group type 1 and order type 5 are fixed here instead of being taken from the
            // request.
            Boolean insert = rongCloudGroupInfoService.saveRongCloudGroupInfo(
                    rongCloudOrderGroupVo.getLoginUserId(),
                    rongCloudOrderGroupVo.getLoginUserType(),
                    1, 5,
                    rongCloudOrderGroupVo.getName(),
                    rongCloudOrderGroupVo.getRongCloudUserIdVoList(), teamUuid);
            if (insert) {
                log.info("==========发送群组消息start===========");
                log.info("==========发送群组消息：数据校验成功===========");
                //发送诊断描述信息
                Map<String, Object> map = new HashMap<>();
                // The same extra map, serialized to JSON, goes with both messages; its fixed
                // values are passed through as given.
                map.put("name", "");
                map.put("chatType", 4);
                map.put("orderUuid", rongCloudOrderGroupVo.getOrderUuid());
                map.put("orderType", 3);
                // A one-element target array, so each message goes only to the new group.
                String[] arr = {teamUuid};
                log.info("==========发送消息入参：" + rongCloudOrderGroupVo.getRongLoginUserId() + "/" + teamUuid +
                        "/" + rongCloudOrderGroupVo.getDiagMessage() + "/" + JSONObject.toJSON(map).toString() + "===========");
                // Sent as the caller's RongCloud user (rongLoginUserId), which is separate from
                // the loginUserId used for the local record.
                String diagResult = iApiRongCloudMessageService.sendGroupMessage(
                        rongCloudOrderGroupVo.getRongLoginUserId(),
                        arr,
                        "app:predia_message",
                        rongCloudOrderGroupVo.getDiagMessage(),
                        JSONObject.toJSON(map).toString());
                // On failure the group and its local record already exist and the invite message
                // is not sent; the response reports failure with the group id in its text.
                if (!"200".equals(diagResult)) {
                    log.info("==========发送群组消息：发送诊断描述消息失败===========");
                    return returnFailure("========" + teamUuid + ":发送诊断描述消息失败！=======");
                }
                // The invite message is sent only after the diagnosis message succeeded, so the
                // two always go out in that order.
                log.info("==========发送诊断描述消息成功===========");

                //发送专家申请信息
                String inviteResult = iApiRongCloudMessageService.sendGroupMessage(
                        rongCloudOrderGroupVo.getRongLoginUserId(),
                        arr,
                        "app:invite_invalidate",
                        rongCloudOrderGroupVo.getInviteMessage(),
                        JSONObject.toJSON(map).toString());
                if (!"200".equals(inviteResult)) {
                    log.info("==========发送群组消息：发送专家申请消息失败===========");
                    return returnFailure("========" + teamUuid + ":发送专家申请消息失败！=======");
                }
                log.info("==========发送专家申请消息成功===========");
                // Success returns the new group id as data, as createRongCloudGroup does.
                return returnSucceed(teamUuid, ReturnCodeEnum.SUCCEED.getDisplay());
            } else {
                return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
            }
        }
        log.info("==========融云创建失败===========");
        return returnFailure("融云群组创建失败！");
    }
}
