#!/usr/bin/env bash
# Starts MariaDB, the stand-ins from stubs/ (RongCloud on 9101, OSS on 9102, push service on 9103)
# and service-chat on 8086. The stand-ins log to logs/stubs.log; Ctrl-C stops them with the service.
set -euo pipefail
cd "$(dirname "$0")/.."

bin/mariadb.sh
mvn -B -q -DskipTests package
mvn -B -q -pl stubs dependency:build-classpath -Dmdep.outputFile=target/classpath.txt

mkdir -p logs
java -cp "stubs/target/service-chat-stubs-1.0.0.jar:$(cat stubs/target/classpath.txt)" \
    com.tormeria.stubs.StandIns > logs/stubs.log 2>&1 &
stubs=$!
trap 'kill $stubs 2>/dev/null' EXIT

java -jar 001_tormeria/target/service-chat-1.0.0.jar "$@"
