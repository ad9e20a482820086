#!/usr/bin/env bash
# Starts MariaDB, then builds everything and runs the tests (they start the stand-ins themselves).
set -euo pipefail
cd "$(dirname "$0")/.."

bin/mariadb.sh
mvn -B verify "$@"
