package com.tormeria.chat.chat;

import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * getToken sends patientId as "rongUserId", patientName as "name" and head as "portraitUri". All
 * three are required request parameters.
 */
@FeignClient(value = "service-chat")
public interface RongCloudUserClient {

    /**
     * 获取融云token方法
     * @param patientId
     * @param patientName
     * @param head
     * @return
     */
    @PostMapping("/api/v1/user/gettoken")
    ResultInfo getToken(@RequestParam(value = "rongUserId",required = true) String patientId,
                        @RequestParam(value = "name",required = true) String patientName,
                        @RequestParam(value = "portraitUri",required = true) String head);

}
