#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where it is missing, starts it, and creates the
# service's database (service_chat), the tests' database (service_chat_test) and their user.
set -euo pipefail

as_root() { if [ "$(id -u)" -eq 0 ]; then "$@"; else sudo "$@"; fi; }

if [ ! -x /usr/sbin/mariadbd ]; then
    as_root apt-get update -q
    as_root env DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! as_root mariadb-admin ping >/dev/null 2>&1; then
    as_root service mariadb start
fi
for _ in $(seq 1 30); do
    as_root mariadb-admin ping >/dev/null 2>&1 && break
    sleep 1
done

as_root mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS service_chat DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS service_chat_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'service_chat'@'localhost' IDENTIFIED BY 'service_chat';
CREATE USER IF NOT EXISTS 'service_chat'@'127.0.0.1' IDENTIFIED BY 'service_chat';
GRANT ALL PRIVILEGES ON service_chat.* TO 'service_chat'@'localhost', 'service_chat'@'127.0.0.1';
GRANT ALL PRIVILEGES ON service_chat_test.* TO 'service_chat'@'localhost', 'service_chat'@'127.0.0.1';
SQL
echo "MariaDB is up with service_chat and service_chat_test"
