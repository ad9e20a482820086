package com.tormeria.chat.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.system.CapturedOutput;

class RelationShipTest extends ServiceChatTestBase {

    /**
     * The body is built by hand, and detailData is itself a JSON string escaped inside it;
     * getapplylist later shows its applicant half to the recipient and its recipient half to the
     * applicant.
     */
    private void apply(int from, int to, String message) throws Exception {
        postJson("/api/v1/relation/apply", "{\"loginUserId\":" + from + ",\"loginUserType\":1,\"loginUserName\":\"Dr "
                + from + "\",\"loginUserFrom\":1,\"toUserId\":" + to + ",\"toUserType\":1,\"toUserFrom\":1,\"message\":\""
                + message + "\",\"detailData\":\"{\\\"applicant\\\":{\\\"displayName\\\":\\\"Dr " + from
                + "\\\",\\\"hospitalId\\\":3},\\\"recipient\\\":{\\\"displayName\\\":\\\"Dr " + to
                + "\\\",\\\"hospitalDeptId\\\":7}}\"}").andExpect(succeeded());
    }

    /**
     * queryForObject throws unless exactly one row matches the pair, so this relies on reapplying
     * updating the existing row rather than adding one.
     */
    private String request(int from, int to) {
        return jdbc.queryForObject("SELECT uuid FROM user_friend_requset WHERE applicant_id = ? AND recipient_id = ?",
                String.class, from, to);
    }

    private int requestStatus(int from, int to) {
        return jdbc.queryForObject("SELECT status FROM user_friend_requset WHERE applicant_id = ? AND recipient_id = ?",
                Integer.class, from, to);
    }

    private void befriend(int from, int to) throws Exception {
        apply(from, to, "hi");
        post("/api/v1/relation/agreeapply", "requsetId", request(from, to)).andExpect(succeeded());
    }

    @Test
    void friendRequests(CapturedOutput output) throws Exception {
        apply(21, 22, "hi");
        // The apply pushes to the recipient, 22, with a text naming the applicant.
        assertThat(output).contains("[push] to user 22 (type 1)").contains("Dr 21请求加为好友");
        // Type 2 marks a request the user received, shown with the applicant's displayName and
        // hospitalId from detailData.
        post("/api/v1/relation/getapplylist", "loginUserId", "22").andExpect(jsonPath("$.result[0].type").value(2))
                .andExpect(jsonPath("$.result[0].displayName").value("Dr 21"))
                .andExpect(jsonPath("$.result[0].hospitalId").value(3));
        // Type 1 marks a request the user sent, shown with the recipient's half of detailData.
        post("/api/v1/relation/getapplylist", "loginUserId", "21").andExpect(jsonPath("$.result[0].type").value(1))
                .andExpect(jsonPath("$.result[0].displayName").value("Dr 22"))
                .andExpect(jsonPath("$.result[0].hospitalDeptId").value(7));

        post("/api/v1/relation/agreeapply", "requsetId", request(21, 22)).andExpect(succeeded());
        // Agreeing writes one relation row per direction, each with "1_" and its main user's id as
        // the RongCloud id.
        assertThat(jdbc.queryForList("SELECT main_user_id, sub_user_id, main_rong_user_id, status FROM user_friend_relation "
                + "ORDER BY id")).containsExactly(
                Map.of("main_user_id", 21, "sub_user_id", 22, "main_rong_user_id", "1_21", "status", 1),
                Map.of("main_user_id", 22, "sub_user_id", 21, "main_rong_user_id", "1_22", "status", 1));
        // Status 1 means agreed, while a fresh apply leaves status 2.
        assertThat(requestStatus(21, 22)).isEqualTo(1);
        // The applicant is told by push that the request was accepted.
        assertThat(output).contains("[push] to user 21 (type 1)").contains("您的好友请求已通过！");

        apply(21, 24, "hi");
        post("/api/v1/relation/refusedapply", "requsetId", request(21, 24)).andExpect(succeeded());
        // A refused request keeps its row, with status 3.
        assertThat(requestStatus(21, 24)).isEqualTo(3);
        post("/api/v1/relation/deleteApply", "requsetId", request(21, 24)).andExpect(succeeded());
        // Deleting only marks the row -1, and the request then drops out of getapplylist.
        assertThat(requestStatus(21, 24)).isEqualTo(-1);
        post("/api/v1/relation/getapplylist", "loginUserId", "24").andExpect(jsonPath("$.result").isEmpty());
        // An unknown uuid gives code 500 with the message 失败.
        post("/api/v1/relation/refusedapply", "requsetId", "no-such-request").andExpect(failedWith("失败"));
    }

    @Test
    void friends(CapturedOutput output) throws Exception {
        // 22 applies once and receives twice, so the relation must come out the same whichever
        // side applied.
        befriend(21, 22);
        befriend(22, 23);
        befriend(24, 22);

        // contains checks the exact order, 21, 23 and then 24.
        post("/api/v1/relation/getfriend", "loginUserId", "22")
                .andExpect(jsonPath("$.result[*].subUserId").value(contains(21, 23, 24)));
        post("/api/v1/relation/isfreind", "loginUserId", "21", "doctorId", "22")
                .andExpect(jsonPath("$.result.subRongUserId").value("1_22"));
        // Non-friends get no result. The freindnum calls below count friends two users share: 21
        // and 23 share 22, while 21 and 22 share none.
        post("/api/v1/relation/isfreind", "loginUserId", "21", "doctorId", "23").andExpect(jsonPath("$.result").doesNotExist());
        get("/api/v1/relation/freindnum", "loginUserId", "21", "doctorId", "23").andExpect(jsonPath("$.result").value(1));
        get("/api/v1/relation/freindnum", "loginUserId", "21", "doctorId", "22").andExpect(jsonPath("$.result").value(0));
        get("/api/v1/relation/selectcommonfriend", "loginUserId", "21")
                .andExpect(jsonPath("$.result.length()").value(2))
                .andExpect(jsonPath("$.result[?(@.mf == '23')].typeCodes").value("22"))
                .andExpect(jsonPath("$.result[?(@.mf == '24')].typeNames").value("1_22"));

        // Deleting from one side removes both directions and pushes to the other user, with the
        // deleter's RongCloud id as businessExtend.
        post("/api/v1/relation/deleteFriend", "loginUserId", "21", "doctorId", "22").andExpect(succeeded());
        post("/api/v1/relation/isfreind", "loginUserId", "22", "doctorId", "21").andExpect(jsonPath("$.result").doesNotExist());
        assertThat(output).contains("[push] to user 22 (type 1)").contains("\"businessExtend\":\"1_21\"");
        // With no relation left, a second delete fails.
        post("/api/v1/relation/deleteFriend", "loginUserId", "21", "doctorId", "22").andExpect(failedWith("失败"));

        // Befriending works again after a delete.
        befriend(21, 22);
        post("/api/v1/relation/isfreind", "loginUserId", "21", "doctorId", "22").andExpect(succeeded())
                .andExpect(jsonPath("$.result.mainUserId").value(21));
    }

    @Test
    void reapplyingRefreshesTheSameRequest() throws Exception {
        apply(21, 22, "first");
        apply(21, 22, "second");
        // The second apply updates the one row: its message is replaced and its status is still 2.
        assertThat(jdbc.queryForMap("SELECT COUNT(*) AS n, MAX(message) AS message, MAX(status) AS status "
                + "FROM user_friend_requset")).isEqualTo(Map.of("n", 1L, "message", "second", "status", 2));
    }

    @Test
    void agreeingTwiceFails() throws Exception {
        befriend(21, 22);
        // A request that is already agreed cannot be agreed again, and the relation table keeps
        // only the two rows from the first agree.
        post("/api/v1/relation/agreeapply", "requsetId", request(21, 22)).andExpect(failedWith("失败"));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_friend_relation", Integer.class)).isEqualTo(2);
    }
}
