#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven puts none on a class path) and runs aapt once:
# classes of compile AARs go to target/classes, of test-only AARs to target/test-classes;
# aapt makes R for the app and every library with resources, and the resource APK Robolectric reads.
set -euo pipefail
target="$1"; framework="$2"; base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
list() { tr ':' '\n' < "$1"; echo; }
unpack() { # aar, classes dir
    local dir="$aars/$(echo "$1" | sed 's|.*/repository/||; s|/|_|g')"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
    fi
    echo "$dir"
}
compile_dirs=(); extra=()
while read -r aar; do
    [ -n "$aar" ] || continue
    compile_dirs+=("$(unpack "$aar" "$target/classes")")
done < <(list "$target/aars-compile.txt")
while read -r aar; do
    [ -n "$aar" ] || continue
    grep -qxF "$aar" <(list "$target/aars-compile.txt") || unpack "$aar" "$target/test-classes" > /dev/null
done < <(list "$target/aars-test.txt")
res_args=()
for dir in "${compile_dirs[@]}"; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
stamp="$target/aapt.stamp"
if [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" -newer "$stamp" 2>/dev/null | head -1)" ] \
        && [ -f "$stamp" ] && [ -f "$target/resources.ap_" ]; then
    exit 0
fi
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    "${assets[@]}" -I "$framework" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
touch "$stamp"
