package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.chat.common.vo.SystemMessageVo;
import com.tormeria.framework.common.ResultInfo;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * receiveMessage takes a servlet request and declares IOException. sendSystemMessage posts a
 * SystemMessageVo body. Both fall back to a FAILURE result.
 */
@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface RongCloudMessageClient {

    /**
     * 接收消息解析
     *
     * @throws IOException
     */
    @PostMapping("/api/v1/message/receive")
    public ResultInfo receiveMessage(HttpServletRequest request) throws IOException;

    /**
     * 发送系统消息
     */
    @PostMapping("/api/v1/message/sendsystem_message")
    public ResultInfo sendSystemMessage(@RequestBody SystemMessageVo systemMessageVo);
}
