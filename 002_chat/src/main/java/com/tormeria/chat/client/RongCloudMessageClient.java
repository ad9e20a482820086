package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.chat.common.vo.SystemMessageVo;
import com.tormeria.framework.common.ResultInfo;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * receiveMessage takes a servlet request, posts its parameters as a form and declares IOException.
 * sendSystemMessage posts a SystemMessageVo body. Both fall back to a FAILURE result.
 */
@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface RongCloudMessageClient {

    /**
     * 接收消息解析
     *
     * @throws IOException
     */
    public default ResultInfo receiveMessage(HttpServletRequest request) throws IOException {
        return receiveMessage(request.getParameterMap());
    }

    @PostMapping(value = "/api/v1/message/receive", consumes = MediaType.APPLICATION_FORM_URLENCODED_VALUE)
    public ResultInfo receiveMessage(Map<String, ?> message);

    /**
     * 发送系统消息
     */
    @PostMapping("/api/v1/message/sendsystem_message")
    public ResultInfo sendSystemMessage(@RequestBody SystemMessageVo systemMessageVo);
}
