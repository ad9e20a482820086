package com.tormeria.chat.server;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.tormeria.stubs.OssStandIn;
import com.tormeria.stubs.PushStandIn;
import com.tormeria.stubs.RongCloudStandIn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Runs the service as it starts, on the tests' own MariaDB database, against the stand-ins from
 * stubs/, which the tests start on free ports. Every test begins with empty tables.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://localhost:3306/service_chat_test")
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
@Sql(statements = {"TRUNCATE TABLE rongcloud_group_info", "TRUNCATE TABLE rongcloud_group_member_info",
        "TRUNCATE TABLE rongcloud_group_post_relation_info", "TRUNCATE TABLE business_message_info",
        "TRUNCATE TABLE user_friend_relation", "TRUNCATE TABLE user_friend_requset"})
public abstract class ServiceChatTestBase {

    protected static final HttpClient HTTP = HttpClient.newHttpClient();
    protected static final RongCloudStandIn RONG_CLOUD;
    protected static final OssStandIn OSS;
    protected static final PushStandIn PUSH;

    static {
        try {
            RONG_CLOUD = new RongCloudStandIn(0, "test-app-key", "test-app-secret");
            OSS = new OssStandIn(0);
            PUSH = new PushStandIn(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        // The suppliers are read when the context starts, by which time the static block has bound
        // the ports.
        registry.add("rongcloud.api-url", () -> "http://localhost:" + RONG_CLOUD.port());
        registry.add("rongcloud.app-key", () -> "test-app-key");
        registry.add("rongcloud.app-secret", () -> "test-app-secret");
        registry.add("oss.endpoint", () -> "http://localhost:" + OSS.port());
        registry.add("oss.url-prefix", () -> "http://localhost:" + OSS.port() + "/service-chat");
        registry.add("spring.cloud.discovery.client.simple.instances.service-pushmsg[0].uri",
                () -> "http://localhost:" + PUSH.port());
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    protected ResultActions postJson(String url, String json) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /** A POST with the given name, value, name, value... as request parameters. */
    protected ResultActions post(String url, String... params) throws Exception {
        return mvc.perform(withParams(MockMvcRequestBuilders.post(url), params));
    }

    protected ResultActions get(String url, String... params) throws Exception {
        return mvc.perform(withParams(MockMvcRequestBuilders.get(url), params));
    }

    // Takes name and value pairs, so post(url, "loginUserId", "21", "doctorId", "22") sets two
    // parameters; an odd count throws ArrayIndexOutOfBoundsException on the last name.
    private static MockHttpServletRequestBuilder withParams(MockHttpServletRequestBuilder request, String... params) {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return request;
    }

    protected static ResultMatcher succeeded() {
        // Checks the code in the JSON envelope, not the HTTP status.
        return jsonPath("$.code").value(200);
    }

    protected static ResultMatcher failedWith(String message) {
        // Both parts must match, code 500 and the exact message, such as 失败.
        return ResultMatcher.matchAll(jsonPath("$.code").value(500), jsonPath("$.msg").value(message));
    }

    protected static String result(ResultActions actions) throws Exception {
        // The value is returned as a String, so this suits string results such as ids and tokens.
        return JsonPath.read(actions.andReturn().getResponse().getContentAsString(), "$.result");
    }

    /** Puts a square PNG of the colour into the OSS stand-in; answers its URL. */
    protected static String headImage(String name, Color color) throws Exception {
        // Draws a 40 by 40 square of the colour and encodes it as PNG in memory.
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 40, 40);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String url = "http://localhost:" + OSS.port() + "/heads/" + name + ".png";
        HTTP.send(HttpRequest.newBuilder(URI.create(url)).PUT(HttpRequest.BodyPublishers.ofByteArray(png.toByteArray()))
                .build(), HttpResponse.BodyHandlers.discarding());
        return url;
    }
}
