package com.tormeria.chat.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.system.CapturedOutput;

class StartAndUserTest extends ServiceChatTestBase {

    @Test
    void loginErrorAnswersNoAuth() throws Exception {
        get("/error/login").andExpect(jsonPath("$.code").value(401));
    }

    @Test
    void rongCloudUserIdAndToken(CapturedOutput output) throws Exception {
        // Calling twice for the same user and type gives the same id, while changing only the type
        // gives a different one.
        String rongUserId = result(post("/api/v1/user/getronguserid", "userId", "5", "userType", "1")
                .andExpect(succeeded()));
        assertThat(rongUserId).isEqualTo(result(post("/api/v1/user/getronguserid", "userId", "5", "userType", "1")))
                .isNotEqualTo(result(post("/api/v1/user/getronguserid", "userId", "5", "userType", "2")));

        String token = result(post("/api/v1/user/gettoken", "rongUserId", rongUserId, "name", "Dr Li",
                "portraitUri", "http://localhost/li.png").andExpect(succeeded()));
        assertThat(token).isNotEmpty();
        assertThat(output).contains("[rongcloud] /user/getToken.json").contains("userId=[" + rongUserId + "]");
    }
}
