#!/usr/bin/env bash
# Called in generate-sources by exec-maven-plugin, after maven-dependency-plugin copied every AAR to
# target/aar/<groupId>.<artifactId>.aar.  It
#   1. unzips each AAR to target/aar/<groupId>.<artifactId>/ and rewrites its res/values*/*.xml so that
#      aapt v1 (Android 10) takes it: <id name=".."/> -> <item type="id" name=".."/>; no format="" on
#      android: attrs in styleables; android: attrs that framework-res (API 29) lacks (android:lStar) dropped;
#      roundedimageview's format-less riv_corner_radius given its format,
#   2. unzips each AAR's classes.jar and libs/*.jar into target/classes (so they are on every class path),
#   3. runs aapt over src/main/res + every AAR's res/: R.java for the manifest package, the extra app
#      packages and every AAR package that has an R.txt, and one resource apk (with src/main/assets),
#   4. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode.
set -euo pipefail
BASE=$(cd "$1" && pwd)                  # ${project.basedir}
APP_EXTRA_PACKAGES=${2:-}               # e.g. com.example.moda:com.example.modb
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$BASE/target
AAR=$T/aar
GEN=$T/generated-sources/aapt
CFG=$T/generated-test-resources/robolectric/com/android/tools
WORK=$T/aapt
APK=$WORK/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$GEN" "$CFG" "$WORK"

# public attributes of the framework that aapt links against
export FW_ATTRS=$WORK/framework-public-attrs.txt
aapt dump resources "$FRAMEWORK_RES" 2>/dev/null \
  | sed -n 's/^ *spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' | sort -u > "$FW_ATTRS"

# 1. + 2.
for a in "$AAR"/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    export DROPPED=$d.dropped-attrs; : > "$DROPPED"
    if [ -d "$d/res" ]; then find "$d/res" -path '*/values*/*.xml' -type f | while read -r f; do
      perl -i -ne '
        BEGIN { open(K, "<", $ENV{FW_ATTRS}) or die; while (<K>) { chomp; $k{$_} = 1 } close K;
                open(D, ">>", $ENV{DROPPED}) or die }
        $s = $1 if /<declare-styleable\s+name="([^"]+)"/;
        s/<id(\s+name=)/<item type="id"$1/g;
        # roundedimageview names this attr in its styleable only, with no format: it is a dimension
        s/<attr name="riv_corner_radius"\/>/<attr format="dimension" name="riv_corner_radius"\/>/g;
        if (/<attr\b[^>]*name="android:(\w+)"/) {
          if (!$k{$1}) { print D "$s $1\n"; next }
          s/<attr\s+format="[^"]*"(\s+name="android:)/<attr$1/g; s/(<attr\s+name="android:\w+")\s+format="[^"]*"/$1/g;
        }
        print;' "$f"
    done; fi
    # keep META-INF: its *.kotlin_module files let kotlinc find top-level functions (core-ktx's bundleOf, isVisible)
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
  fi
done

# 3.
res_args=(-S "$BASE/src/main/res")      # first -S wins over later ones
extra=$APP_EXTRA_PACKAGES
for d in "$AAR"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    extra=${extra:+$extra:}$pkg
  fi
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

# a dropped android:X of styleable S: give S_android_X the index of the library's own S_X (androidx.core
# reads ColorStateListItem_android_lStar, else ColorStateListItem_lStar), so no NoSuchFieldError at run time
cat "$AAR"/*.dropped-attrs 2>/dev/null | sort -u | while read -r s x; do
  find "$GEN" -name R.java -print0 | xargs -0 -r perl -i -pe \
    "s/^(\s*public static (?:final )?int ${s}_)(${x})(\s*=\s*\d+;)/\$1\$2\$3\n\$1android_\$2\$3/"
done

# 4. the three keys Robolectric 4.18.1 reads (org.robolectric.internal.DefaultManifestFactory)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -n 1)
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$app_pkg
PROPS
