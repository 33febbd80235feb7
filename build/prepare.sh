#!/usr/bin/env bash
# Resource step, run by the pom before compile: unpacks the support-library AARs (classes onto the
# class path, res/ for aapt) and runs Debian's aapt, making the R classes and the resource apk that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/generated-sources/r && mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res_args=() pkgs=()
for aar in $T/aar/main/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*'; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for aar in $T/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d=$T/aar-x/test-$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done
extra=com.sdk.jf.core
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do extra="$extra:$p"; done
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -F $T/resources.ap_ --extra-packages "$extra"
# the manifest too: Robolectric registers the app's broadcast receivers from it
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.jf.lk\n' "$(pwd)/$T/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
# src/main/java holds com.jf.lk.Manifest already
rm -f $T/generated-sources/r/com/jf/lk/Manifest.java
