package com.tormeria.chat.server;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class MessageTest extends ServiceChatTestBase {

    @Test
    void routedMessageIsStored() throws Exception {
        mvc.perform(MockMvcRequestBuilders.post("/api/v1/message/receive").contentType(MediaType.APPLICATION_FORM_URLENCODED)
                .content("fromUserId=1_11&toUserId=g1&objectName=RC%3ATxtMsg&content=%7B%22content%22%3A%22hi%22%7D"
                        + "&channelType=GROUP&msgTimestamp=1700000000000&msgUID=ABC-123")).andExpect(succeeded());
        assertThat(jdbc.queryForMap("SELECT business_id, from_user_id, object_name, channel_type, msg_uid, msg_timestamp, "
                + "content FROM business_message_info")).isEqualTo(Map.of("business_id", "g1", "from_user_id", "1_11",
                "object_name", "RC:TxtMsg", "channel_type", "GROUP", "msg_uid", "ABC-123",
                "msg_timestamp", 1700000000000L, "content", "{\"content\":\"hi\"}"));
    }

    @Test
    void systemAndGroupMessagesReachRongCloud(CapturedOutput output) throws Exception {
        postJson("/api/v1/message/sendsystem_message", "{\"fromUserId\":\"1_11\",\"toUserIds\":[\"1_12\",\"1_13\"],"
                + "\"objectName\":\"RC:TxtMsg\",\"content\":\"{\\\"content\\\":\\\"hi\\\"}\",\"extra\":\"x\"}")
                .andExpect(succeeded());
        assertThat(output).contains("[rongcloud] /message/system/publish.json {fromUserId=[1_11], objectName=[RC:TxtMsg], "
                + "toUserId=[1_12, 1_13], content=[{\"content\":\"hi\"}]} -> 200");

        postJson("/api/v1/message/sendgroup_message", "{\"fromUserId\":\"1_11\",\"toUserIds\":[\"g1\",\"g2\"],"
                + "\"objectName\":\"RC:TxtMsg\",\"content\":\"hello\",\"extra\":\"x\"}").andExpect(succeeded());
        assertThat(output).contains("toGroupId=[g1, g2], fromUserId=[1_11], objectName=[RC:TxtMsg], "
                + "content=[{\"extra\":\"x\",\"content\":\"hello\"}]} -> 200");
    }

    @Test
    void moreThanThreeGroupIdsFails(CapturedOutput output) throws Exception {
        postJson("/api/v1/message/sendgroup_message", "{\"fromUserId\":\"1_11\",\"toUserIds\":[\"g1\",\"g2\",\"g3\",\"g4\"],"
                + "\"objectName\":\"RC:TxtMsg\",\"content\":\"hello\"}").andExpect(failedWith("群组id不能超过三个！"));
        assertThat(output).doesNotContain("/message/group/publish.json");
    }
}
