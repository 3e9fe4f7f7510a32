#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes or target/test-classes, resources into target/aar*),
# links the app's and the libraries' resources with Debian's aapt into the R classes and the
# resources APK that Robolectric reads, and writes Robolectric's test_config.properties.
# Usage: build/aapt.sh <basedir> <framework-res.apk> <app package> <minSdk> <targetSdk>
set -euo pipefail
base=$1; framework=$2; pkg=$3; minsdk=$4; targetsdk=$5
t=$base/target
rm -rf "$t/aapt" "$t/generated-sources/aapt" "$t/aar" "$t/aar-test"
mkdir -p "$t/aapt" "$t/generated-sources/aapt" "$t/classes" "$t/test-classes"
for kind in main test; do
  if [ "$kind" = main ]; then dest=$t/aar; cls=$t/classes; else dest=$t/aar-test; cls=$t/test-classes; fi
  for f in "$t/aar-files/$kind"/*.aar; do
    if [ ! -e "$f" ]; then continue; fi
    d=$dest/$(basename "$f" .aar)
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$cls" -x 'META-INF/*'; fi
    # Kotlin finds a library's top-level functions (lifecycleScope, core-ktx...) through its .kotlin_module file.
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$cls" 2>/dev/null || true; fi
    for j in "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$cls" -x 'META-INF/*'; fi
    done
  done
done
perl "$base/build/fix-aar-res.pl" "$t"/aar/*/res
res=(-S "$base/src/main/res"); extra=()
for d in "$t"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then extra+=("$p"); fi
  fi
done
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" --min-sdk-version "$minsdk" --target-sdk-version "$targetsdk" \
  --version-code 1 --version-name 1.0 \
  -J "$t/generated-sources/aapt" --extra-packages "$extras" \
  --output-text-symbols "$t/aapt" -F "$t/aapt/resources.ap_"
# The code reads view ids also as app.res.ResourceIds, written from the same id table as R.id.
ids=$(awk '$1 == "int" && $2 == "id" { printf "    public static final int %s = %s;\n", $3, $4 }' "$t/aapt/R.txt")
mkdir -p "$t/generated-sources/aapt/app/res"
printf 'package app.res;\n\npublic final class ResourceIds {\n%s\n}\n' "$ids" > "$t/generated-sources/aapt/app/res/ResourceIds.java"
cp "$base/src/main/AndroidManifest.xml" "$t/aapt/"
mkdir -p "$t/aapt/assets"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$t/aapt/assets/"; fi
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$t/aapt/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$t/aapt/assets
android_resource_apk=$t/aapt/resources.ap_
android_custom_package=$pkg
PROPS
