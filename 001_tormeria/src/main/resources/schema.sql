CREATE TABLE IF NOT EXISTS rongcloud_group_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    group_uuid VARCHAR(64) NOT NULL,
    group_name VARCHAR(64),
    group_type INT,
    order_type INT,
    creator_id INT,
    creator_type INT,
    logo_url VARCHAR(512),
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_group_uuid (group_uuid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS rongcloud_group_member_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    group_uuid VARCHAR(64) NOT NULL,
    group_type INT,
    user_id INT,
    user_type INT,
    user_name VARCHAR(64),
    head_image_url VARCHAR(512),
    rong_cloud_id VARCHAR(64),
    role INT,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_member_group (group_uuid),
    KEY idx_member_user (user_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS rongcloud_group_post_relation_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    group_uuid VARCHAR(64),
    post_uuid VARCHAR(64),
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS business_message_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    business_id VARCHAR(64),
    from_user_id VARCHAR(64),
    to_user_id VARCHAR(64),
    object_name VARCHAR(64),
    channel_type VARCHAR(32),
    msg_uid VARCHAR(64),
    msg_timestamp BIGINT,
    content TEXT,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_message_business (business_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_friend_relation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    main_user_id INT,
    main_user_type INT,
    main_rong_user_id VARCHAR(64),
    main_user_from INT,
    sub_user_id INT,
    sub_user_type INT,
    sub_rong_user_id VARCHAR(64),
    sub_user_from INT,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_relation_main (main_user_id),
    KEY idx_relation_sub (sub_user_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_friend_requset (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(64) NOT NULL,
    applicant_id INT,
    applicant_type INT,
    applicant_from INT,
    recipient_id INT,
    recipient_type INT,
    recipient_from INT,
    detail_data TEXT,
    message VARCHAR(255),
    status INT NOT NULL,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    audit_time DATETIME,
    UNIQUE KEY uk_requset_uuid (uuid),
    KEY idx_requset_applicant (applicant_id),
    KEY idx_requset_recipient (recipient_id)
) DEFAULT CHARSET = utf8mb4;
