#!/bin/bash
# Starts MariaDB when it is not answering and recreates the talvador database from schema.sql.
set -e
cd "$(dirname "$0")"
if ! mysqladmin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || (mysqld_safe </dev/null >/dev/null 2>&1 &)
  for i in $(seq 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
  mysqladmin ping >/dev/null
fi
mysql -u root <<'SQL'
DROP DATABASE IF EXISTS talvador;
CREATE DATABASE talvador CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'talvador'@'localhost' IDENTIFIED BY 'talvador';
CREATE USER IF NOT EXISTS 'talvador'@'127.0.0.1' IDENTIFIED BY 'talvador';
GRANT ALL ON talvador.* TO 'talvador'@'localhost', 'talvador'@'127.0.0.1';
SQL
mysql -u root --default-character-set=utf8mb4 talvador < schema.sql
