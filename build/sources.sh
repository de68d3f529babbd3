#!/bin/bash
# Copies src/main/java to target/included-sources, less the first-commit files that
# build/left-out.txt still leaves out of compilation (README.md says why).
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/included-sources"
mkdir -p "$target/included-sources"
(cd "$base/src/main/java" && tar cf - --exclude-from="$base/build/left-out.txt" .) | (cd "$target/included-sources" && tar xf -)
