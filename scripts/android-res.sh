#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the class path, and runs Debian's aapt over the app's and the
# AARs' resources to make R (target/generated-sources/r) and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$t/aar/$n
  unzip -qo "$a" -d "$d"
  # androidx.test (brought by Robolectric) belongs to the tests only.
  case $n in androidx.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [[ $n != androidx.* ]] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$t/resources.ap_"
# The project commits its own Manifest.java (the permission class aapt would write).
find "$t/generated-sources/r" -name Manifest.java -delete
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
PROPS
