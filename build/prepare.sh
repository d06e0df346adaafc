#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays out the sources that are built, unpacks the
# AARs onto the class path and has Debian's aapt make R and the resource apk that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. src/main/java less the files on build/not-built.txt
rm -rf "$target/built-sources"
cp -al "$base/src/main/java" "$target/built-sources"
{ grep -v '^\s*\(#\|$\)' "$base/build/not-built.txt" || true; } | cut -d' ' -f1 | while read -r f; do
  rm -rf "$target/built-sources/$f"
done

# 2. AARs: classes onto the class path, res and package for aapt
mkdir -p "$target/classes" "$target/aar"
resdirs=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt 1 reads <id name=".."/> only as <item type="id" name=".."/>, and no format on android: attrs
    [ -f "$dir/res/values/values.xml" ] && sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$dir/res/values/values.xml"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  # Kotlin finds an AAR's top-level functions (viewModelScope, lifecycleScope) through its .kotlin_module
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true; done
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# 3. R for the app and every library package, and the binary resources with the assets: the
#    databases built from src/main/sql (and the modules the stand-in server serves) plus src/main/assets
mkdir -p "$target/generated-sources/r"
python3 "$base/build/makedb.py"
assets=(-A "$target/generated-assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" -I "$framework" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# 4. test-only AARs (androidx.test) onto the test class path, and where Robolectric finds the resources
mkdir -p "$target/test-classes/com/android/tools"
for aar in "$target"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  # an artifact that the app has too, in whatever version, is on the class path already
  ls "$target/aars/${name%-*}"-[0-9]*.aar >/dev/null 2>&1 || unzip -p "$aar" classes.jar > "$target/test-aar.jar"
  [ -s "$target/test-aar.jar" ] && unzip -qo "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*'
  rm -f "$target/test-aar.jar"
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cz.bible2
PROPS
