#!/usr/bin/env bash
# Puts each AAR's classes on the class path, then has aapt make R (the app's and --extra-packages)
# and the resource package Robolectric loads. Args: basedir, target dir, framework-res.apk.
set -eu
base=$1 target=$2 fw=$3
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-x" "$target/generated-sources/r" "$target/aapt"
unpack() { # aar, classes dir
  local x="$target/aar-x/$(basename "$1" .aar)"
  [ -d "$x" ] && [ "$x" -nt "$1" ] || {
    rm -rf "$x"; mkdir -p "$x"
    unzip -qqo "$1" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$x" || [ $? = 11 ]
  }
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqn "$j" -x "META-INF/*" -d "$2" || [ $? = 11 ]; fi
  done
  return 0
}
res=() pkgs=(io.rong.imkit io.rong.callkit cn.yhq.dialog)
for aar in "$target"/aar/*.aar; do
  unpack "$aar" "$target/classes"
  x="$target/aar-x/$(basename "$aar" .aar)"
  if [ -d "$x/res" ]; then res+=(-S "$x/res"); fi
  if [ -s "$x/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"); fi
done
for aar in "$target"/aar-test/*.aar; do
  if [ -f "$aar" ]; then unpack "$aar" "$target/test-classes"; fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  "${assets[@]}" -I "$fw" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/aapt/resources.ap_" --output-text-symbols "$target/aapt"
