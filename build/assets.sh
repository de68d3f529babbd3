#!/bin/bash
# Gathers the app's assets in target/assets: src/main/assets, plus each font file that the code
# opens by name (TypefaceHelper's list and the fonts/ paths), as a copy of a DejaVu font from this
# machine under the given name (bold, oblique and serif faces where the name asks for them).
set -e
target=$1
base=$(dirname "$0")/..
dejavu=/usr/share/fonts/truetype/dejavu
rm -rf "$target/assets" && mkdir -p "$target/assets/fonts"
cp -r "$base/src/main/assets/." "$target/assets/"
{
  grep -ohE '"[A-Za-z0-9-]+\.(ttf|otf)"' "$base/src/main/java/me/dwnld/utils/TypefaceHelper.java"
  grep -rohE '"fonts/[^"]+"' "$base/src/main/java" | sed 's#"fonts/#"#'
} | tr -d '"' | sort -u | while read -r name; do
  family=DejaVuSans style=
  case "$name" in Baskerville*|Lora*|PTSerif*|Lyon*|Abril*) family=DejaVuSerif ;; esac
  case "$name" in *Bold*|*Black*|*Heavy*|*Semibold*) style=Bold ;; esac
  case "$name" in *Italic*|*Oblique*) [ $family = DejaVuSerif ] && style=${style}Italic || style=${style}Oblique ;; esac
  [ -z "$style" ] && [ $family = DejaVuSans ] && case "$name" in *Light*) style=ExtraLight ;; esac
  cp "$dejavu/$family${style:+-$style}.ttf" "$target/assets/fonts/$name"
done
