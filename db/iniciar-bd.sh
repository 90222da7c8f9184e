#!/bin/bash
# Crea (si cal) i engega un clúster PostgreSQL 15 local al port 55432, crea l'usuari i la base de
# dades sipan si no hi són i hi carrega db/esquema.sql, que la deixa com nova. Es pot repetir.
set -eu
BIN=/usr/lib/postgresql/15/bin
DADES=${SIPAN_PGDATA:-/tmp/sipan-pgdata}
PORT=55432
ESQUEMA="$(cd "$(dirname "$0")" && pwd)/esquema.sql"

# Com a root, el servidor s'executa amb l'usuari postgres
COM=""
if [ "$(id -u)" = 0 ]; then COM="runuser -u postgres --"; fi

if [ ! -s "$DADES/PG_VERSION" ]; then
    mkdir -p "$DADES"
    [ -z "$COM" ] || chown postgres "$DADES"
    $COM $BIN/initdb -D "$DADES" -U postgres --auth-local=trust --auth-host=scram-sha-256 >/dev/null
fi
if ! $COM $BIN/pg_ctl -D "$DADES" status >/dev/null 2>&1; then
    $COM $BIN/pg_ctl -D "$DADES" -l "$DADES.log" -w -o "-p $PORT -k /tmp" start >/dev/null
fi

PSQL="$BIN/psql -h /tmp -p $PORT -v ON_ERROR_STOP=1 -q -X"
if [ -z "$($PSQL -U postgres -d postgres -tAc "SELECT 1 FROM pg_roles WHERE rolname='sipan'")" ]; then
    $PSQL -U postgres -d postgres -c "CREATE ROLE sipan LOGIN PASSWORD 'sipan'"
fi
if [ -z "$($PSQL -U postgres -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname='sipan'")" ]; then
    $PSQL -U postgres -d postgres -c "CREATE DATABASE sipan OWNER sipan"
fi
$PSQL -U sipan -d sipan -f "$ESQUEMA"
