#!/bin/sh
# Makes R and target/resources.ap_ with Debian's aapt from src/main/res and the AndroidX AARs, and
# unpacks the AARs' classes, since Maven puts no AAR on a class path. Run by Maven (pom.xml).
set -e
t=target
res=
pkgs=
for aar in $t/aar/*/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  case "$aar" in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  mkdir -p $out
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p $t/gen $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.galnevo.ghost \
  --extra-packages "${pkgs#:}" -J $t/gen -F $t/resources.ap_
echo "android_resource_apk=$(pwd)/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
