#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
# target/classes, test-only ones into target/test-classes), then runs aapt over the app's
# resources and theirs to make R for every package and target/resources.ap_ for Robolectric.
# Usage: tools/aars.sh FRAMEWORK_RES_APK MODULE_PACKAGES(colon separated) BUILD_DIR
set -euo pipefail
framework="$1"
modules="$2"
t="$(realpath -m "${3:-target}")"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=()
packages="$modules"
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/$name"
    case "$name" in
        androidx.test.*) out="$t/test-classes" ;;
        *) out="$t/classes" ;;
    esac
    # Each AAR is unpacked once per build folder, its classes with it.
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
        done
        rm -rf "$out/META-INF"
    fi
    case "$name" in androidx.test.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay \
    -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I "$framework" \
    --extra-packages "$packages" \
    -F "$t/resources.ap_"
