/*
 * Stand-in for the push service, which can't be had here. It takes what AppPushClient's
 * pushMessageToSomeone posts, logs it, and answers code 200, or code 400 when it names no user.
 */
package com.tormeria.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PushStandIn {

    private final HttpServer server;

    public PushStandIn(int port) throws IOException {
        server = StandInHttp.serve(port, "/api/v1/push/someone", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject push = JSON.parseObject(body);
        JSONObject answer = new JSONObject();
        if (push == null || push.get("userId") == null) {
            answer.put("code", 400);
            answer.put("msg", "the push names no user");
        } else {
            System.out.println("[push] to user " + push.get("userId") + " (type " + push.get("userType") + "): "
                    + push.toJSONString());
            answer.put("code", 200);
            answer.put("msg", "pushed");
        }
        StandInHttp.json(exchange, 200, answer.toJSONString());
    }
}
