/*
 * Stand-in for the push service's Feign client, which can't be had here. It reaches the push
 * service (stubs' PushStandIn on this machine) by the name "service-pushmsg".
 */
package com.tormeria.pushmsg.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.pushmsg.common.model.SystemPushInfoEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "service-pushmsg")
public interface AppPushClient {

    @PostMapping("/api/v1/push/someone")
    ResultInfo pushMessageToSomeone(@RequestBody SystemPushInfoEntity systemPushInfoEntity);
}
