#!/bin/bash
# Unpacks the AAR dependencies onto the class path and makes R with Debian's aapt (run by Maven).
set -e
cd "$(dirname "$0")"
T=target; X=$T/aar/x; rm -rf $X; mkdir -p $X $T/classes $T/test-classes $T/generated-sources/r $T/assets
RES=(-S src/main/res); PKGS=com.lvd.core
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [[ "$aar" == */test/* && -f $T/aar/main/$(basename "$aar") ]] && continue
  d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  case "$aar" in */main/*) out=$T/classes;; *) out=$T/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  if [ -d "$d/res" ] && [[ "$aar" == */main/* ]]; then
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    RES+=(-S "$d/res")
    [ -s "$d/R.txt" ] && PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${RES[@]}" --custom-package com.gbaugk.xpy --extra-packages $PKGS -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.gbaugk.xpy
EOF
