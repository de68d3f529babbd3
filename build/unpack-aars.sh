#!/bin/bash
# Unpacks each AAR that Maven copied to target/aars/{main,test} into target/aar/<name>/ and puts
# its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test).
set -e
target=$1
for scope in main test; do
  [ "$scope" = main ] && out=$target/classes || out=$target/test-classes
  mkdir -p "$out"
  for f in "$target"/aars/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$target/aar/$(basename "$f" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -rf "$out/META-INF/MANIFEST.MF"
  done
done
