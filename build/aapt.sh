#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the classpath, merges their assets and compiles every
# resource (app first, then each library) with Debian's aapt into one table: R classes for the
# app's packages and each library's, and the resource apk that Robolectric loads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
classes="$target/classes"
assets="$target/merged-assets"
rdir="$target/generated-sources/r"
mkdir -p "$classes" "$assets" "$rdir"

res_args=(-S "$base/src/main/res")
packages="com.torvatec.iv"
for file in "$aars"/*.aar; do
    aar="${file%.aar}"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
    for lib in "$aar"/libs/*.jar; do
        [ -f "$lib" ] && unzip -qo "$lib" -d "$classes"
    done
    [ -d "$aar/assets" ] && cp -r "$aar/assets/." "$assets/"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
        packages="$packages:$pkg"
    fi
done

# Robolectric's own AARs (androidx.test) go on the test classpath
mkdir -p "$target/test-classes"
for file in "$target"/test-aars/*.aar; do
    [ -f "$file" ] && unzip -p "$file" classes.jar > "$target/test-aar.jar" && unzip -qo "$target/test-aar.jar" -d "$target/test-classes"
done

aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.torvatec.wallbox --extra-packages "$packages" \
    "${res_args[@]}" -A "$assets" -J "$rdir" -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.torvatec.wallbox
EOF
