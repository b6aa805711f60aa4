#!/usr/bin/env bash
# One aapt run: R for the app, com.qiniu.android and each AAR package, and the resource apk that
# Robolectric reads. Also puts each AAR's classes.jar on the class path and writes test_config.
set -euo pipefail
target="$1"
base=$(cd "$(dirname "$0")/.." && pwd)
gen="$target/generated-sources/r"
rm -rf "$gen" "$target/aar-res" && mkdir -p "$gen" "$target/aar-res" "$target/classes" "$target/test-classes/com/android/tools"
packages=com.qiniu.android
res_args=()
for file in "$target"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$target/aars/$name"
  rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
  out="$target/classes"
  case "$name" in monitor-*|espresso-*) out="$target/test-classes";; esac
  [ -f "$aar/classes.jar" ] && (cd "$out" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' || true)
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$target/aar-res/$name"
    grep -rl '<id name=' "$target/aar-res/$name" | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' || true
    res_args+=(-S "$target/aar-res/$name")
  fi
done
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.drarenor.IMG.DigiFans
PROPS
