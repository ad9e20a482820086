/*
 * Starts a Spring context, takes the three Feign clients from it, makes five calls and prints each
 * answer's code, message and result. The try-with-resources closes the context, and the clients
 * with it, once the calls are done. The token call uses the result of getRongUserId, so those two
 * calls must stay in that order.
 */
package com.tormeria.chat.example;

import com.tormeria.chat.client.RongCloudGroupInfoClient;
import com.tormeria.chat.client.RongCloudUserClient;
import com.tormeria.chat.client.UserRelationShipClient;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * What a caller of service-chat writes: enable the com.tormeria.chat.client Feign clients (and
 * their ChatError fallback), find service-chat by simple discovery, call it and print the answers.
 */
@SpringBootApplication(scanBasePackages = {"com.tormeria.chat.example", "com.tormeria.chat.client.error"})
@EnableFeignClients(basePackages = "com.tormeria.chat.client")
public class ChatClientExample {

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(ChatClientExample.class, args)) {
            RongCloudUserClient users = context.getBean(RongCloudUserClient.class);
            RongCloudGroupInfoClient groups = context.getBean(RongCloudGroupInfoClient.class);
            UserRelationShipClient relations = context.getBean(UserRelationShipClient.class);

            ResultInfo<String> rongUserId = users.getRongUserId(5, 1);
            print("getRongUserId(5, 1)", rongUserId);
            print("getToken", users.getToken(rongUserId.getResult(), "Dr Li", "http://localhost/li.png"));
            // Asks for the members of a group id that does not exist, to show what answer such a
            // call gets.
            print("getGroupMember(no-such-group)", groups.getGroupMember("no-such-group"));
            // Ids are passed as longs, the type that isFreind and freindnum take here.
            print("isFreind(21, 22)", relations.isFreind(21L, 22L));
            print("freindnum(21, 23)", relations.freindnum(21L, 23L));
        }
    }

    private static void print(String call, ResultInfo<?> answer) {
        // A null result prints as the word null.
        System.out.println(call + " -> code " + answer.getCode() + ", msg " + answer.getMsg() + ", result " + answer.getResult());
    }
}
