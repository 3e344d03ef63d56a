#!/usr/bin/env bash
# Puts the classes of every unpacked AAR on the class path (target/classes) and makes R classes
# and the resource package (target/resources.ap_) that Robolectric reads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aars"
res_args=(-S src/main/res)
packages=(com.daltedex.veeu.sdk com.daltedex.veeu.login com.daltedex.veeu.others com.daltedex.business
          com.compat com.facebook.ads com.garsalix.wakeup androidx.navigation)
for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    [ -d "$target/aars/$name" ] || unzip -qo "$file" -d "$target/aars/$name"
done
for aar in "$target"/aars/*/; do
    [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -d "$target/classes"
    for lib in "$aar"/libs/*.jar; do
        [ -f "$lib" ] && unzip -qqo "$lib" -d "$target/classes"
    done
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# butterknife's R2 holds the same numbers as R.
sed 's/class R /class R2 /' "$target/generated-sources/r/com/daltedex/veeu/sdk/R.java" \
    > "$target/generated-sources/r/com/daltedex/veeu/sdk/R2.java"
