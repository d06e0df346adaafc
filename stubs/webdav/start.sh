#!/bin/sh
# A real WebDAV server for tests: Debian's apache2 with mod_dav / mod_dav_fs, on 127.0.0.1:8091,
# Basic auth, files under /tmp. Installs apache2 with apt-get when it is missing. Uses its own
# config under $WEBDAV_RUN and leaves /etc/apache2 and any system apache alone.
# Env (defaults): WEBDAV_PORT=8091 WEBDAV_USER=bible WEBDAV_PASS=bible123
#   WEBDAV_RUN=/tmp/webdav-run (config, pid, logs)  WEBDAV_DATA=/tmp/webdav-data (the shared folder)
# The server's root URL is http://127.0.0.1:$WEBDAV_PORT/dav/
set -e
PORT=${WEBDAV_PORT:-8091}
USER_NAME=${WEBDAV_USER:-bible}
PASS=${WEBDAV_PASS:-bible123}
RUN=${WEBDAV_RUN:-/tmp/webdav-run}
DATA=${WEBDAV_DATA:-/tmp/webdav-data}
MODS=/usr/lib/apache2/modules

if [ ! -x /usr/sbin/apache2 ] || [ ! -f $MODS/mod_dav_fs.so ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq || true
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq --no-install-recommends apache2 >/dev/null
fi

if [ -f "$RUN/httpd.pid" ] && kill -0 "$(cat "$RUN/httpd.pid")" 2>/dev/null; then
  echo "WebDAV already running: http://127.0.0.1:$PORT/dav/"; exit 0
fi

mkdir -p "$RUN/lock" "$DATA"
htpasswd -bc "$RUN/passwd" "$USER_NAME" "$PASS" 2>/dev/null
# As root apache serves as www-data, which must own the folders it writes.
if [ "$(id -u)" = 0 ]; then RUSER=www-data; RGROUP=www-data; chown -R www-data:www-data "$RUN/lock" "$DATA"
else RUSER=$(id -un); RGROUP=$(id -gn); fi

cat > "$RUN/httpd.conf" <<CONF
ServerRoot /etc/apache2
ServerName 127.0.0.1
Listen 127.0.0.1:$PORT
PidFile $RUN/httpd.pid
ErrorLog $RUN/error.log
LogLevel warn
User $RUSER
Group $RGROUP
Mutex file:$RUN default
LoadModule mpm_event_module $MODS/mod_mpm_event.so
LoadModule authn_core_module $MODS/mod_authn_core.so
LoadModule authn_file_module $MODS/mod_authn_file.so
LoadModule authz_core_module $MODS/mod_authz_core.so
LoadModule authz_user_module $MODS/mod_authz_user.so
LoadModule auth_basic_module $MODS/mod_auth_basic.so
LoadModule alias_module $MODS/mod_alias.so
LoadModule dav_module $MODS/mod_dav.so
LoadModule dav_fs_module $MODS/mod_dav_fs.so
DavLockDB $RUN/lock/DavLock
Alias /dav $DATA
<Directory $DATA>
  Dav On
  AuthType Basic
  AuthName "WebDAV"
  AuthUserFile $RUN/passwd
  Require valid-user
</Directory>
CONF

/usr/sbin/apache2 -f "$RUN/httpd.conf" -k start
# wait until it answers
i=0; until curl -s -o /dev/null "http://127.0.0.1:$PORT/" || [ $i -ge 50 ]; do i=$((i+1)); sleep 0.1; done
echo "WebDAV running: http://127.0.0.1:$PORT/dav/ (user $USER_NAME, folder $DATA)"
