/*
 * Stand-in for RongCloud's server API, which can't be had here. It checks the App-Key, Nonce,
 * Timestamp and Signature headers (hex SHA-1 of appSecret + Nonce + Timestamp) and the required
 * form parameters, keeps users, groups and their members in memory, and answers JSON with code 200,
 * 1002 for a missing parameter, 1003 for an unknown group and 1004 for a bad signature.
 */
package com.tormeria.stubs;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles every request in handle, which checks the signature before the required parameters and
 * only then lets call change the in-memory token and group maps, so a rejected request changes
 * nothing. answer logs each call and writes the JSON with its code. Group names are required but
 * never stored here, unlike RongCloud, which keeps them, so refresh only confirms that the group
 * exists.
 */
public class RongCloudStandIn {

    private final String appKey;
    private final String appSecret;
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> groupMembers = new ConcurrentHashMap<>();

    public RongCloudStandIn(int port, String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = StandInHttp.serve(port, "/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> form = StandInHttp.form(exchange);
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        String missing = missing(path, form);
        if (!signed(exchange)) {
            answer.put("errorMessage", "signature error");
            answer(exchange, path, form, 1004, answer);
        } else if (missing != null) {
            answer.put("errorMessage", missing + " is required");
            answer(exchange, path, form, 1002, answer);
        } else {
            answer(exchange, path, form, call(path, form, answer), answer);
        }
    }

    private void answer(HttpExchange exchange, String path, Map<String, List<String>> form, int code,
                        JSONObject answer) throws IOException {
        System.out.println("[rongcloud] " + path + " " + form + " -> " + code);
        answer.put("code", code);
        StandInHttp.json(exchange, code == 200 ? 200 : code == 404 ? 404 : 400, answer.toJSONString());
    }

    /** Carries out the method at path on the users and groups kept here; answers RongCloud's code. */
    private int call(String path, Map<String, List<String>> form, JSONObject answer) {
        String groupId = first(form, "groupId");
        int code = 200;
        switch (path) {
            case "/user/getToken.json":
                String userId = first(form, "userId");
                answer.put("userId", userId);
                answer.put("token", tokens.computeIfAbsent(userId, id -> UUID.randomUUID().toString()));
                break;
            case "/group/create.json":
                groupMembers.put(groupId, Collections.synchronizedSet(new LinkedHashSet<>(form.get("userId"))));
                break;
            case "/group/join.json":
                groupMembers.computeIfAbsent(groupId, id -> Collections.synchronizedSet(new LinkedHashSet<>()))
                        .addAll(form.get("userId"));
                break;
            case "/group/quit.json":
            case "/group/dismiss.json":
            case "/group/refresh.json":
            case "/group/user/query.json":
                Set<String> members = groupMembers.get(groupId);
                if (members == null) {
                    code = 1003;
                    answer.put("errorMessage", "group " + groupId + " does not exist");
                } else if (path.equals("/group/quit.json")) {
                    members.removeAll(form.get("userId"));
                } else if (path.equals("/group/dismiss.json")) {
                    groupMembers.remove(groupId);
                } else if (path.equals("/group/user/query.json")) {
                    List<JSONObject> users = new ArrayList<>();
                    synchronized (members) {
                        members.forEach(id -> users.add(new JSONObject(Map.of("id", id))));
                    }
                    answer.put("users", users);
                }
                break;
            // Messages published to groups here, and to users in the case below, are only checked
            // and then dropped with code 200, whereas RongCloud delivers them.
            case "/message/group/publish.json":
                if (form.get("toGroupId").size() > 3) {
                    code = 1002;
                    answer.put("errorMessage", "toGroupId takes at most 3 groups");
                }
                break;
            case "/message/system/publish.json":
                break;
            default:
                code = 404;
                answer.put("errorMessage", "no such method");
        }
        return code;
    }

    private boolean signed(HttpExchange exchange) {
        String nonce = exchange.getRequestHeaders().getFirst("Nonce");
        String timestamp = exchange.getRequestHeaders().getFirst("Timestamp");
        String signature = exchange.getRequestHeaders().getFirst("Signature");
        if (!appKey.equals(exchange.getRequestHeaders().getFirst("App-Key")) || nonce == null
                || timestamp == null || signature == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((appSecret + nonce + timestamp).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest).equalsIgnoreCase(signature);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first required parameter of the method at path that the form lacks, or null. */
    private static String missing(String path, Map<String, List<String>> form) {
        String[] required;
        switch (path) {
            case "/user/getToken.json":
                required = new String[]{"userId"};
                break;
            case "/group/create.json":
                required = new String[]{"userId", "groupId", "groupName"};
                break;
            case "/group/join.json":
            case "/group/quit.json":
            case "/group/dismiss.json":
                required = new String[]{"userId", "groupId"};
                break;
            case "/group/refresh.json":
                required = new String[]{"groupId", "groupName"};
                break;
            case "/group/user/query.json":
                required = new String[]{"groupId"};
                break;
            case "/message/system/publish.json":
                required = new String[]{"fromUserId", "toUserId", "objectName", "content"};
                break;
            case "/message/group/publish.json":
                required = new String[]{"fromUserId", "toGroupId", "objectName", "content"};
                break;
            default:
                required = new String[0];
        }
        for (String name : required) {
            if (first(form, name) == null || first(form, name).isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
