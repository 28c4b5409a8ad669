#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# puts each AAR's classes on the class path, links all resources with aapt2 against
# Debian's framework-res.apk, writes R for every R package the code and libraries use,
# and leaves target/resources.apk for Robolectric's binary resource mode.
set -euo pipefail
cd "$(dirname "$0")/.."

# R packages of this project besides the manifest's own package.
OWN_PACKAGES="app app.gif com.bridetor.colorcallscreen com.bridetor.core"

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/flat $T/classes $T/test-classes $T/generated-sources/r

unpack() { # aar, destination of its classes
  local aar=$1 dest=$2 dir=$T/aar/$(basename "$1" .aar)
  if [ ! -f "$dest/.$(basename "$1")" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    touch "$dest/.$(basename "$1")"
  fi
}

packages="$OWN_PACKAGES"
libs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" $T/classes
  dir=$T/aar/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $T/flat/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
    libs+=(-R $T/flat/$name.zip)
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # Only libraries whose classes use their own R get one.
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aF "${pkg//.//}/R\$" > /dev/null; then
    packages="$packages $pkg"
  fi
done

rm -rf $T/classes/META-INF

# AARs that only the tests use (androidx.test monitor and the like).
for aar in $T/aars-test/*.aar; do
  if [ ! -f $T/aars/$(basename "$aar") ]; then unpack "$aar" $T/test-classes; fi
done

rm -rf $T/test-classes/META-INF
rm -rf $T/flat/app.zip $T/generated-sources/r/*
aapt2 compile --dir src/main/res -o $T/flat/app.zip
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt2 link -o $T/resources.apk -I $FRAMEWORK \
  --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay \
  --extra-packages "$(echo $packages | tr ' ' '\n' | sort -u | paste -sd:)" \
  "${libs[@]}" -R $T/flat/app.zip "${assets[@]}"
