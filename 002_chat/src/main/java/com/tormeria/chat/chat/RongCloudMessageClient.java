package com.tormeria.chat.chat;

import com.tormeria.framework.common.ResultInfo;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * Forwards the RongCloud message callback to service-chat. The method declares IOException, so
 * callers must handle or rethrow it.
 */
@FeignClient(value = "service-chat")
public interface RongCloudMessageClient {

    /**
     * 融云回调消息接收方法
     * @param request
     * @return
     */
    @PostMapping("/api/v1/message/receive")
    ResultInfo receiveMessage(HttpServletRequest request) throws IOException;

}
