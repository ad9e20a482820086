package com.tormeria.chat.server.utils.oss;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.ObjectMetadata;
import com.tormeria.chat.server.utils.StringUtil;
import com.tormeria.chat.server.utils.UUIDUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 阿里云OSS上传工具；其静态设置由Spring从oss.*配置注入
 */
@Component
public class OssManageUtil {

    private static String endpoint;
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String bucketName;
    private static String urlPrefix;

    @Value("${oss.endpoint}")
    public void setEndpoint(String value) {
        endpoint = value;
    }

    @Value("${oss.access-key-id}")
    public void setAccessKeyId(String value) {
        accessKeyId = value;
    }

    @Value("${oss.access-key-secret}")
    public void setAccessKeySecret(String value) {
        accessKeySecret = value;
    }

    @Value("${oss.bucket}")
    public void setBucketName(String value) {
        bucketName = value;
    }

    @Value("${oss.url-prefix}")
    public void setUrlPrefix(String value) {
        urlPrefix = value;
    }

    /**
     * Puts the file under rootDir with a new name that keeps its extension; answers a map whose
     * "urlpath" is the file's public URL.
     */
    public static Map<String, Object> uploadFile(String rootDir, MultipartFile file) throws IOException {
        String original = file.getOriginalFilename();
        String extension = original == null || !original.contains(".") ? "" : original.substring(original.lastIndexOf('.'));
        String key = rootDir + "/" + UUIDUtil.getUUID() + extension;
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(file.getSize());
        if (StringUtil.isNotEmpty(file.getContentType())) {
            metadata.setContentType(file.getContentType());
        }
        OSS client = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        try (InputStream in = file.getInputStream()) {
            client.putObject(bucketName, key, in, metadata);
        } finally {
            client.shutdown();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("urlpath", urlPrefix + "/" + key);
        return map;
    }
}
