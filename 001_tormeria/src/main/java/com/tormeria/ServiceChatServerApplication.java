/*
 * Boots the chat server as a Spring Boot application, with discovery-client registration and Feign
 * client scanning switched on by the class annotations.
 */
package com.tormeria;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * @Description 微服务启动入口
 */
@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients
public class ServiceChatServerApplication {
    public static void main(String[] args) {
        SpringApplication.run(ServiceChatServerApplication.class, args);
    }
}
