package com.tormeria.chat.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class RecordsTest extends ServiceChatTestBase {

    @Test
    void groupMemberRecordSaveGetUpdateDelete() throws Exception {
        String url = "/api/v1/rongcloud_groupmember_info";
        postJson(url + "/save", "{\"groupUuid\":\"g1\",\"userId\":5,\"userType\":1,\"userName\":\"Dr Li\",\"role\":2}")
                .andExpect(succeeded());
        String id = jdbc.queryForObject("SELECT MAX(id) FROM rongcloud_group_member_info", String.class);
        get(url + "/" + id).andExpect(jsonPath("$.result.userName").value("Dr Li"))
                .andExpect(jsonPath("$.result.groupUuid").value("g1")).andExpect(jsonPath("$.result.status").value(1));

        postJson(url + "/update", "{\"id\":" + id + ",\"role\":1}").andExpect(succeeded());
        get(url + "/" + id).andExpect(jsonPath("$.result.role").value(1)).andExpect(jsonPath("$.result.userName").value("Dr Li"));

        post(url + "/delete", "id", id).andExpect(succeeded());
        assertThat(jdbc.queryForObject("SELECT status FROM rongcloud_group_member_info", Integer.class)).isEqualTo(-1);
        post(url + "/delete", "id", "999").andExpect(failedWith("失败"));
    }

    @Test
    void groupPostRelationSaveGetUpdateDelete() throws Exception {
        String url = "/api/v1/rongcloud_grouppostrelation_info";
        postJson(url + "/save", "{\"groupUuid\":\"g1\",\"postUuid\":\"p1\"}").andExpect(succeeded());
        String id = jdbc.queryForObject("SELECT MAX(id) FROM rongcloud_group_post_relation_info", String.class);
        get(url + "/" + id).andExpect(jsonPath("$.result.postUuid").value("p1")).andExpect(jsonPath("$.result.status").value(1));

        postJson(url + "/update", "{\"id\":" + id + ",\"postUuid\":\"p2\"}").andExpect(succeeded());
        get(url + "/" + id).andExpect(jsonPath("$.result.postUuid").value("p2")).andExpect(jsonPath("$.result.groupUuid").value("g1"));

        post(url + "/delete", "id", id).andExpect(succeeded());
        get(url + "/" + id).andExpect(jsonPath("$.result.status").value(-1));
    }
}
