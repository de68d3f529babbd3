#!/bin/bash
# Builds the app and runs its tests from a clean clone: installs Debian's aapt, framework
# resources and DejaVu fonts when they are missing, then runs Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
    || [ ! -f /usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res fonts-dejavu-core fonts-dejavu-extra >/dev/null
fi
bash stubs/parse/start.sh
mvn -B -ntp -Dkotlin.compiler.daemon=false test "$@"
