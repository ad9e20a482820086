/*
 * Declares a Feign client that asks service-chat for a chat user id built from a local user id and
 * type. It also asks for a token for a chat user, given that user's name and portrait URI. Both
 * calls return ResultInfo<String>, and the ChatError fallback answers both with FAILURE and null
 * data.
 */
package com.tormeria.chat.client;

import com.tormeria.chat.client.error.ChatError;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "service-chat",fallback = ChatError.class)
public interface RongCloudUserClient {

    @PostMapping(value = "/api/v1/user/getronguserid")
    ResultInfo<String> getRongUserId(@RequestParam(value = "userId", required = true) Integer userId,
                                     @RequestParam(value = "userType", required = true) Integer userType);

    /**
     * 获取Token
     */
    @PostMapping(value = "/api/v1/user/gettoken")
    ResultInfo<String> getToken(@RequestParam(value = "rongUserId", required = true) String rongUserId,
                                @RequestParam(value = "name", required = true) String name,
                                @RequestParam(value = "portraitUri", required = true) String portraitUri);

}
