#!/bin/sh
# Stops the WebDAV server that stubs/webdav/start.sh started (by its pid file); keeps its files.
RUN=${WEBDAV_RUN:-/tmp/webdav-run}
[ -f "$RUN/httpd.conf" ] && /usr/sbin/apache2 -f "$RUN/httpd.conf" -k stop 2>/dev/null
i=0; while [ -f "$RUN/httpd.pid" ] && [ $i -lt 50 ]; do i=$((i+1)); sleep 0.1; done
echo "WebDAV stopped"
