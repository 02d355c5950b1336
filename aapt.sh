#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes on the class path (target/classes, test ones in
# target/test-aar-classes) and runs Debian's aapt once to make R and target/resources.ap_.
set -e
cd "$1"
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r"
res=""
packages="com.talmeza.learnarabicdatabasecheck"
for scope in main test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-aar-classes"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar")
    done
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  done
  rm -rf "$out/META-INF"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res $res -A src/main/assets -J "$T/generated-sources/r" \
  --extra-packages "$packages" -F "$T/resources.ap_"
