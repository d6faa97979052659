#!/usr/bin/env bash
# Unpacks each copied AAR into target/aar/NAME/ and rewrites <id name="x"/> (which Debian's aapt1
# rejects) to <item type="id" name="x"/>.
set -euo pipefail
cd "$(dirname "$0")/.."
for f in target/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    dest=target/aar/$name
    [ "$f" -nt "$dest/classes.jar" ] || continue
    rm -rf "$dest" && mkdir -p "$dest"
    (cd "$dest" && jar xf "../../aar-files/$name.aar")
    [ -f "$dest/classes.jar" ] || (cd "$dest" && jar cf classes.jar -C /dev/null .)
    if [ -d "$dest/res" ]; then
        { grep -rl '<id name=' "$dest/res" --include='*.xml' || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    fi
done
