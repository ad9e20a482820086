package com.tormeria.chat.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.endsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.system.CapturedOutput;

class GroupOperationTest extends ServiceChatTestBase {

    private static final String DEFAULT_LOGO = "http://oss.example/default/group-logo.png";

    private static String member(int userId, String headImageUrl) {
        return "{\"userId\":\"" + userId + "\",\"userType\":1,\"userName\":\"Dr " + userId + "\",\"headImageUrl\":\""
                + headImageUrl + "\",\"rongCloudId\":\"1_" + userId + "\"}";
    }

    private String createGroup(String name, String... members) throws Exception {
        return result(postJson("/api/v1/group_operation/create", "{\"loginUserId\":\"11\",\"loginUserType\":1,"
                + "\"groupType\":2,\"name\":\"" + name + "\",\"rongCloudUserIdVoList\":[" + String.join(",", members)
                + "]}").andExpect(succeeded()));
    }

    private String orderGroup(String fields) throws Exception {
        return "{\"loginUserId\":\"11\",\"rongLoginUserId\":\"1_11\",\"loginUserType\":1,\"name\":\"Order\","
                + "\"rongCloudUserIdVoList\":[" + member(11, "") + "]" + fields + "}";
    }

    @Test
    void createStoresGroupMembersAndComposedLogo() throws Exception {
        String groupId = createGroup("Cardio", member(11, headImage("a", Color.RED)), member(12, headImage("b", Color.BLUE)));

        Map<String, Object> group = jdbc.queryForMap("SELECT * FROM rongcloud_group_info WHERE group_uuid = ?", groupId);
        assertThat(group).containsEntry("group_name", "Cardio").containsEntry("creator_id", 11).containsEntry("status", 1);
        assertThat(jdbc.queryForList("SELECT user_id, role FROM rongcloud_group_member_info WHERE group_uuid = ? "
                + "ORDER BY user_id", groupId)).containsExactly(Map.of("user_id", 11, "role", 1), Map.of("user_id", 12, "role", 2));

        LocalDate today = LocalDate.now();
        String logo = (String) group.get("logo_url");
        assertThat(logo).startsWith("http://localhost:" + OSS.port() + "/service-chat/" + today.getYear() + "/"
                + today.getMonthValue() + "/" + today.getDayOfMonth() + "/").endsWith(".jpg");
        byte[] image = HTTP.send(HttpRequest.newBuilder(URI.create(logo)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
        BufferedImage composed = ImageIO.read(new ByteArrayInputStream(image));
        Color left = new Color(composed.getRGB(10, 10));
        Color right = new Color(composed.getRGB(80, 10));
        assertThat(left.getRed() - left.getBlue()).isGreaterThan(150);
        assertThat(right.getBlue() - right.getRed()).isGreaterThan(150);
    }

    @Test
    void joinQuitAndDismiss(CapturedOutput output) throws Exception {
        String groupId = createGroup("Team", member(11, ""));
        postJson("/api/v1/group_operation/join", "{\"groupId\":\"" + groupId + "\",\"groupType\":2,\"name\":\"Team\","
                + "\"rongCloudUserIdVoList\":[" + member(13, "") + "]}").andExpect(succeeded());
        assertThat(jdbc.queryForObject("SELECT role FROM rongcloud_group_member_info WHERE user_id = 13", Integer.class))
                .isEqualTo(2);

        postJson("/api/v1/group_operation/quit", "{\"groupId\":\"" + groupId + "\",\"rongCloudUserIdVoList\":["
                + member(13, "") + "]}").andExpect(succeeded());
        assertThat(jdbc.queryForObject("SELECT status FROM rongcloud_group_member_info WHERE user_id = 13", Integer.class))
                .isEqualTo(-1);
        assertThat(output).contains("/group/quit.json {groupId=[" + groupId + "], userId=[1_13]} -> 200");

        postJson("/api/v1/group_operation/dismiss", "{\"groupId\":\"" + groupId + "\",\"rongCloudUserIdVoList\":["
                + member(11, "") + "]}").andExpect(succeeded());
        assertThat(jdbc.queryForList("SELECT DISTINCT status FROM rongcloud_group_member_info", Integer.class))
                .containsExactly(-1);
        assertThat(jdbc.queryForObject("SELECT status FROM rongcloud_group_info", Integer.class)).isEqualTo(-1);
        post("/api/v1/group_operation/getgrouplist", "loginUserId", "11").andExpect(jsonPath("$.result").isEmpty());
    }

    @Test
    void updateNameAndLogo(CapturedOutput output) throws Exception {
        String groupId = createGroup("Team", member(11, ""));
        post("/api/v1/group_operation/update", "groupId", groupId, "name", "Heart team", "logo", "http://localhost/l.png")
                .andExpect(succeeded());
        assertThat(jdbc.queryForMap("SELECT group_name, logo_url FROM rongcloud_group_info"))
                .isEqualTo(Map.of("group_name", "Heart team", "logo_url", "http://localhost/l.png"));
        assertThat(output).contains("/group/refresh.json {groupName=[Heart team], groupId=[" + groupId + "]} -> 200");
    }

    @Test
    void groupQueries() throws Exception {
        String groupId = createGroup("Team", member(11, ""), member(12, ""), member(13, ""));

        get("/api/v1/group_operation/getGroupMembers", "groupId", groupId, "doctorId", "12", "page", "1", "size", "2")
                .andExpect(jsonPath("$.result.total").value(3)).andExpect(jsonPath("$.result.role").value(2))
                .andExpect(jsonPath("$.result.pageData.length()").value(2))
                .andExpect(jsonPath("$.result.pageData[0].doctorId").value("11"))
                .andExpect(jsonPath("$.result.pageData[0].role").value(1));
        get("/api/v1/group_operation/getGroupMembers", "groupId", groupId, "doctorId", "99", "page", "2", "size", "2")
                .andExpect(jsonPath("$.result.role").doesNotExist())
                .andExpect(jsonPath("$.result.pageData[0].doctorId").value("13"));
        get("/api/v1/group_operation/" + groupId).andExpect(jsonPath("$.result[*].displayName")
                .value(contains("Dr 11", "Dr 12", "Dr 13")));
        get("/api/v1/group_operation/group/" + groupId).andExpect(jsonPath("$.result.groupName").value("Team"));
        post("/api/v1/group_operation/getgrouplist", "loginUserId", "13")
                .andExpect(jsonPath("$.result[0].groupUuid").value(groupId));
        post("/api/v1/group_operation/getgrouplist", "loginUserId", "14").andExpect(jsonPath("$.result").isEmpty());
    }

    @Test
    void orderGroupSendsItsTwoGroupMessages(CapturedOutput output) throws Exception {
        String groupId = result(postJson("/api/v1/group_operation/createordergroup",
                orderGroup(",\"orderUuid\":\"o-1\",\"diagMessage\":\"fever\",\"inviteMessage\":\"please join\""))
                .andExpect(succeeded()));
        assertThat(jdbc.queryForMap("SELECT group_type, order_type FROM rongcloud_group_info WHERE group_uuid = ?",
                groupId)).isEqualTo(Map.of("group_type", 1, "order_type", 5));
        assertThat(output).contains("objectName=[app:predia_message]").contains("\"content\":\"fever\"")
                .contains("objectName=[app:invite_invalidate]").contains("\"content\":\"please join\"")
                .contains("toGroupId=[" + groupId + "]").contains("\\\"orderUuid\\\":\\\"o-1\\\"");
    }

    @Test
    void groupNameOverSixteenCharactersFails() throws Exception {
        String name = "12345678901234567";
        postJson("/api/v1/group_operation/create", "{\"loginUserId\":\"11\",\"name\":\"" + name + "\","
                + "\"rongCloudUserIdVoList\":[" + member(11, "") + "]}").andExpect(failedWith("群组名称不能超过16位！"));
        postJson("/api/v1/group_operation/createordergroup", orderGroup("").replace("Order", name))
                .andExpect(failedWith("群组名称不能超过16位！"));
        String groupId = createGroup("1234567890123456", member(11, ""));
        post("/api/v1/group_operation/update", "groupId", groupId, "name", name).andExpect(failedWith("群组名称不能超过16位！"));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM rongcloud_group_info", Integer.class)).isEqualTo(1);
    }

    @Test
    void quitWithoutMemberListFails() throws Exception {
        postJson("/api/v1/group_operation/quit", "{\"groupId\":\"g\"}").andExpect(failedWith("退出人员为空！"));
    }

    @Test
    void orderGroupMissingOrderDiagnosisOrInvitationFails(CapturedOutput output) throws Exception {
        postJson("/api/v1/group_operation/createordergroup", orderGroup(",\"diagMessage\":\"d\",\"inviteMessage\":\"i\""))
                .andExpect(jsonPath("$.msg").value(endsWith("orderUuid为空！=======")));
        postJson("/api/v1/group_operation/createordergroup", orderGroup(",\"orderUuid\":\"o\",\"inviteMessage\":\"i\""))
                .andExpect(jsonPath("$.msg").value(endsWith("诊断描述信息为空！=======")));
        postJson("/api/v1/group_operation/createordergroup", orderGroup(",\"orderUuid\":\"o\",\"diagMessage\":\"d\""))
                .andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value(endsWith("专家申请信息为空！=======")));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM rongcloud_group_info", Integer.class)).isZero();
        assertThat(output).doesNotContain("/group/create.json");
    }

    @Test
    void rongCloudRefusalAnswersFailure() throws Exception {
        postJson("/api/v1/group_operation/create", "{\"loginUserId\":\"11\",\"name\":\"Empty\","
                + "\"rongCloudUserIdVoList\":[]}").andExpect(failedWith("融云群组创建失败！"));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM rongcloud_group_info", Integer.class)).isZero();
        postJson("/api/v1/group_operation/dismiss", "{\"groupId\":\"no-such-group\",\"rongCloudUserIdVoList\":["
                + member(11, "") + "]}").andExpect(failedWith("融云群组解散失败！"));
    }

    @Test
    void unreadableHeadImageKeepsDefaultLogo() throws Exception {
        createGroup("Team", member(11, "http://localhost:" + OSS.port() + "/heads/missing.png"));
        assertThat(jdbc.queryForObject("SELECT logo_url FROM rongcloud_group_info", String.class)).isEqualTo(DEFAULT_LOGO);
    }
}
