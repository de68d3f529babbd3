#!/bin/bash
# Brings up the Parse stand-in on this machine: PostgreSQL from Debian's packages and the real
# parse-server from npm (server.js, cloud/main.js), each installed when missing. Does nothing when
# the server already answers. A fresh start begins with an empty database.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${DWNLD_PARSE_PORT:-1337}
export DWNLD_PG_PORT=${DWNLD_PG_PORT:-5439}
PGDATA=${DWNLD_PG_DATA:-/tmp/dwnld-parse-pg}
if curl -sf "http://127.0.0.1:$PORT/parse/health" >/dev/null; then exit 0; fi
if [ ! -x /usr/lib/postgresql/15/bin/pg_ctl ] && ! ls /usr/lib/postgresql/*/bin/pg_ctl >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
PGBIN=$(dirname "$(ls -d /usr/lib/postgresql/*/bin/pg_ctl | sort -V | tail -1)")
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund --loglevel=error >/dev/null
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
if [ ! -f "$PGDATA/PG_VERSION" ]; then
  mkdir -p "$PGDATA"
  [ "$(id -u)" = 0 ] && chown postgres "$PGDATA"
  as_pg "$PGBIN/initdb" -D "$PGDATA" -A trust -U postgres >/dev/null
fi
if ! as_pg "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
  as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -w -l "$PGDATA/server.log" \
    -o "-p $DWNLD_PG_PORT -k /tmp -c listen_addresses=127.0.0.1" start >/dev/null
fi
as_pg "$PGBIN/dropdb" -h 127.0.0.1 -p "$DWNLD_PG_PORT" -U postgres --if-exists parse
as_pg "$PGBIN/createdb" -h 127.0.0.1 -p "$DWNLD_PG_PORT" -U postgres parse
DWNLD_PARSE_PORT=$PORT setsid nohup node server.js > /tmp/dwnld-parse-server.log 2>&1 < /dev/null &
for _ in $(seq 120); do
  if curl -sf "http://127.0.0.1:$PORT/parse/health" >/dev/null; then exit 0; fi
  sleep 0.5
done
cat /tmp/dwnld-parse-server.log >&2
exit 1
