#!/usr/bin/env bash
# Starts the local Parse server stand-in (index.js) and leaves it running: installs its packages
# when node_modules is missing, starts PostgreSQL, makes the parse role and database when
# missing, starts the server on 127.0.0.1:1337 and waits until it answers. Its pid is written to
# server.pid. Run as root. Does nothing when the server already answers.
set -euo pipefail
cd "$(dirname "$0")"
curl -sf http://127.0.0.1:1337/parse/health > /dev/null && exit 0

[ -d node_modules ] || npm ci --no-audit --no-fund

pg_ctlcluster 15 main start || true
until su postgres -c "pg_isready -q"; do sleep 1; done
su postgres -c psql <<'SQL'
SELECT 'CREATE ROLE parse LOGIN PASSWORD ''parse''' WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'parse')\gexec
SELECT 'CREATE DATABASE parse OWNER parse' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = 'parse')\gexec
SQL

mkdir -p logs
node index.js > logs/server.out 2>&1 &
echo $! > server.pid
for _ in $(seq 60); do
    grep -q "parse-server ready" logs/server.out && exit 0
    kill -0 "$(cat server.pid)" 2>/dev/null || break
    sleep 1
done
cat logs/server.out >&2
exit 1
