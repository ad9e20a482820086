/*
 * Starts a small JDK HttpServer in place of service-chat, registers it under that name for simple
 * discovery, and builds a context holding only the Feign clients and their ChatError fallback.
 * Each handler answers success only when a request arrives in the expected shape, so a passing
 * call proves what the client sent, not just that it got through. The user and message clients of
 * both com.tormeria.chat.chat and com.tormeria.chat.client are run against the same handlers.
 */
package com.tormeria.chat;

import static org.assertj.core.api.Assertions.assertThat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tormeria.chat.client.error.ChatError;
import com.tormeria.framework.common.ResultInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The clients as a caller enables them, against a server that answers service-chat's
 * /api/v1/user/gettoken the way its controller reads it: the id under "rongUserId".
 */
@SpringBootTest(classes = ChatClientsTest.Caller.class, properties = {"spring.main.allow-bean-definition-overriding=true",
        "feign.circuitbreaker.enabled=true"})
class ChatClientsTest {

    private static final HttpServer SERVICE_CHAT;

    static {
        try {
            // Port 0 takes a free port, which the registry below reads once the server is bound.
            SERVICE_CHAT = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        SERVICE_CHAT.createContext("/api/v1/user/gettoken", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Only a query carrying rongUserId=1_5 gets code 200 and the token; a missing query or
            // another parameter name gets HTTP 400.
            boolean named = query != null && query.contains("rongUserId=1_5");
            answer(exchange, named ? 200 : 400, "{\"code\":" + (named ? "200,\"result\":\"token-1_5\"}" : "400}"));
        });
        SERVICE_CHAT.createContext("/api/v1/message/receive", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The callback's parameters must arrive as a URL-encoded form, with the JSON content
            // URL-encoded inside it.
            boolean forwarded = exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")
                    && form.contains("fromUserId=1_5") && form.contains("content=" + URLEncoder.encode("{\"content\":\"hi\"}", StandardCharsets.UTF_8));
            answer(exchange, forwarded ? 200 : 400, "{\"code\":" + (forwarded ? 200 : 400) + "}");
        });
        // Starting in the static block means the server is listening before the context asks for
        // its port.
        SERVICE_CHAT.start();
    }

    // Sends the body with its exact length, then closes the exchange to finish the response.
    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] answer = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    // Enables the four clients by class, not by a package scan, and imports ChatError so the
    // circuit breaker has a fallback to call.
    @EnableAutoConfiguration
    @EnableFeignClients(clients = {com.tormeria.chat.chat.RongCloudUserClient.class,
            com.tormeria.chat.client.RongCloudUserClient.class, com.tormeria.chat.chat.RongCloudMessageClient.class,
            com.tormeria.chat.client.RongCloudMessageClient.class})
    @Import(ChatError.class)
    static class Caller {
    }

    @DynamicPropertySource
    static void serviceChat(DynamicPropertyRegistry registry) {
        registry.add("spring.cloud.discovery.client.simple.instances.service-chat[0].uri",
                () -> "http://localhost:" + SERVICE_CHAT.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        SERVICE_CHAT.stop(0);
    }

    @Autowired
    private com.tormeria.chat.chat.RongCloudUserClient olderClient;

    @Autowired
    private com.tormeria.chat.client.RongCloudUserClient client;

    @Test
    void getTokenSendsTheIdAsRongUserId() {
        // Each client must send the id as rongUserId, or the handler's 400 fails the call.
        assertThat(olderClient.getToken("1_5", "Dr Li", "http://localhost/li.png").getResult()).isEqualTo("token-1_5");
        assertThat(client.getToken("1_5", "Dr Li", "http://localhost/li.png").getResult()).isEqualTo("token-1_5");
    }

    @Autowired
    private com.tormeria.chat.chat.RongCloudMessageClient olderMessages;

    @Autowired
    private com.tormeria.chat.client.RongCloudMessageClient messages;

    @Test
    void receiveMessageForwardsTheCallbacksParameters() throws IOException {
        MockHttpServletRequest callback = new MockHttpServletRequest("POST", "/rongcloud/message");
        callback.setParameter("fromUserId", "1_5");
        callback.setParameter("content", "{\"content\":\"hi\"}");
        // Each client must forward the request's parameters as a form body, since the handler
        // answers 200 only then.
        assertThat(olderMessages.receiveMessage(callback).getCode()).isEqualTo(200);
        assertThat(messages.receiveMessage(callback).getCode()).isEqualTo(200);
    }

    @Test
    void failedCallAnswersTheFallbacksFailure() {
        // The server has no handler for this call, so it fails; with circuit breakers enabled, the
        // client gets ChatError's answer instead of an exception.
        ResultInfo<String> answer = client.getRongUserId(5, 1);
        assertThat(answer.getCode()).isEqualTo(500);
        assertThat(answer.getMsg()).isEqualTo("失败");
    }
}
