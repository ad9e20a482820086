/*
 * Receives messages that the RongCloud server pushes, and sends system and group messages on a
 * client's behalf. Incoming pushes go to RongCloudManager as the raw servlet request. Outgoing
 * sends unpack a SystemMessageVo, pass its fields to the message service, and treat only a "200"
 * string result as success. The two injected collaborators are the only shared state.
 */
package com.tormeria.chat.server.api;

import com.tormeria.chat.common.vo.SystemMessageVo;
import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.chat.server.manager.RongCloudManager;
import com.tormeria.chat.server.service.IApiRongCloudMessageService;
import com.tormeria.framework.common.ResultInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/message")
@Api(tags = "融云信息交互")
public class RongCloudMessageController extends BaseController{

    private static final Logger log = LoggerFactory.getLogger(RongCloudMessageController.class);

    /**
     * Handles inbound pushes only; outbound sending goes through the message service below.
     */
    @Autowired
    private RongCloudManager rongCloudManager;

    @Autowired
    private IApiRongCloudMessageService iApiRongCloudMessageService;


    /**
     * 接收融云推送消息
     * @param request
     * @return
     */
    @ApiOperation("接收融云推送消息")
    @PostMapping("/receive")
    public ResultInfo receiveMessage(HttpServletRequest request) throws IOException {
        // The raw request is passed as is, so any reading of its body happens in the manager; an
        // IOException thrown there propagates out of this handler rather than producing a failure
        // result.
        boolean insert = this.rongCloudManager.receiveMessage(request);
        if (insert) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * 发送系统消息
     * @param systemMessageVo
     * @return
     */
    @ApiOperation("发送系统消息")
    @PostMapping("/sendsystem_message")
    public ResultInfo sendSystemMessage(@RequestBody SystemMessageVo systemMessageVo) {
        // Logs the whole request object through its toString, so message content reaches the info
        // log.
        log.info("==========发送系统消息入参："+systemMessageVo.toString()+"============");
        String result = iApiRongCloudMessageService.sendSystemMessage(systemMessageVo.getFromUserId(), systemMessageVo.getToUserIds(), systemMessageVo.getObjectName(),systemMessageVo.getContent());
        // Only the exact string "200" counts as success; calling equals on the literal keeps a
        // null result on the failure path instead of throwing.
        if("200".equals(result)){
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }
    /**
     * 发送群组消息，ToUserIds 为群组id，不能超过三个
     * @param systemMessageVo
     * @return
     */
    @ApiOperation("发送群组消息")
    @PostMapping("/sendgroup_message")
    public ResultInfo sendgroup_message(@RequestBody SystemMessageVo systemMessageVo) {
        log.info("==========发送系统消息入参："+systemMessageVo.toString()+"============");
        // Checked before sending, so an over-long list sends to no group at all: four ids fail
        // here, three pass.
        if(systemMessageVo.getToUserIds().length>3){
            return returnFailure("群组id不能超过三个！");
        }
        // Unlike the system message call, this one also forwards the extra field.
        String result = iApiRongCloudMessageService.sendGroupMessage(systemMessageVo.getFromUserId(), systemMessageVo.getToUserIds(), systemMessageVo.getObjectName(),systemMessageVo.getContent(),systemMessageVo.getExtra());
        if("200".equals(result)){
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

}
