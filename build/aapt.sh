#!/bin/bash
# Compiles the app's resources with those of the unpacked main AARs: R classes for the app's
# packages and each AAR's package under target/generated-sources/r, and target/resources.ap_
# with the assets that build/assets.sh gathers.
set -e
target=$1
base=$(dirname "$0")/..
args=() pkgs=me.dwnld.publisher
for d in "$target"/aar/*/; do
  [ -e "$target/aars/main/$(basename "$d").aar" ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs=$pkgs:$p
done
bash "$base/build/assets.sh" "$target"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --custom-package me.dwnld --extra-packages "$pkgs" -F "$target/resources.ap_"
# The first commit ships me.dwnld.Manifest, the class aapt generates for the declared permission.
rm -f "$target/generated-sources/r/me/dwnld/Manifest.java"
