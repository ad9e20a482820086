package com.tormeria.chat.chat;

import com.tormeria.framework.common.ResultInfo;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * Forwards the RongCloud message callback to service-chat: the callback request's parameters go
 * as a form. receiveMessage declares IOException, so callers must handle or rethrow it.
 */
@FeignClient(value = "service-chat")
public interface RongCloudMessageClient {

    /**
     * 融云回调消息接收方法
     * @param request
     * @return
     */
    default ResultInfo receiveMessage(HttpServletRequest request) throws IOException {
        return receiveMessage(request.getParameterMap());
    }

    @PostMapping(value = "/api/v1/message/receive", consumes = MediaType.APPLICATION_FORM_URLENCODED_VALUE)
    ResultInfo receiveMessage(Map<String, ?> message);

}
