#!/usr/bin/env bash
# Prepares the Android parts Maven cannot do by itself. Run by exec-maven-plugin at generate-sources,
# after maven-dependency-plugin has copied every AAR to target/aar/{main,test}/<artifact>-<version>.aar.
#  0. unpacks each AAR to target/aar/{main,test}/<artifact>-<version>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path, by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. compiles app + library resources with aapt2 (compile, then link against the platform's
#     framework-res.apk) into target/app-res.apk (resources.arsc, binary manifest and XML), and
#     writes R.java for app.main (all symbols) and for every library package that has an R.txt
#     (its own symbols, final ids), so library code finds its own R; likewise for the packages of
#     EXTRA_R below, whose code is in this tree but whose resources live in src/main/res;
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric;
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
APP_PACKAGE=app.main
MIN_SDK=${MIN_SDK:-21}
# package whose R the tree's code reads -> the app symbols it holds ("type name" regexes, | between)
declare -A EXTRA_R=(
  [com.teldetro.momus]='styleable MomusRatingBar(_[A-Za-z]+)?|drawable icn_rating_start_(green|grey)'
)
TARGET_SDK=${TARGET_SDK:-30}

command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. unpack the AARs (again only when the .aar is newer)
for f in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; touch "$d"; fi
done

# 1. class path: AAR classes join the compiled classes
mkdir -p "$TARGET/classes" "$TARGET/test-classes"
for scope in main test; do
  dest="$TARGET/classes"; [ $scope = test ] && dest="$TARGET/test-classes"
  for aar in "$TARGET"/aar/$scope/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      # keep META-INF/*.kotlin_module: Kotlin finds top-level functions (extensions) through them
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1; fi
    done
  done
done

# 2. resources: aapt2 compile each res dir, link them all (libraries as overlays, the app last = wins;
#    between libraries the order is alphabetical, not Gradle's priority order)
FLAT="$TARGET/aapt2"; GEN="$TARGET/generated-sources/r"
mkdir -p "$FLAT"; rm -rf "$GEN"; mkdir -p "$GEN"
overlays=()
declare -A lib_symbols=()   # library package -> its R.txt files
for aar in "$TARGET"/aar/main/*/; do
  aar=${aar%/}; name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f -print -quit)" ]; then
    [ "$FLAT/$name.zip" -nt "$aar" ] || "$AAPT2" compile --dir "$aar/res" -o "$FLAT/$name.zip"
    overlays+=(-R "$FLAT/$name.zip")
  fi
  if [ -s "$aar/R.txt" ]; then   # the library's code reads its own R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && lib_symbols[$pkg]="${lib_symbols[$pkg]:-} $aar/R.txt"
  fi
done
rm -f "$FLAT/app.zip"
"$AAPT2" compile --dir "$BASEDIR/src/main/res" -o "$FLAT/app.zip"

"$AAPT2" link -o "$TARGET/app-res.apk" \
  -I "$FRAMEWORK_RES" \
  --manifest "$BASEDIR/src/main/AndroidManifest.xml" \
  --min-sdk-version $MIN_SDK --target-sdk-version $TARGET_SDK \
  --auto-add-overlay "${overlays[@]}" -R "$FLAT/app.zip" \
  --java "$GEN" --output-text-symbols "$TARGET/R.txt"

# the extra packages take their symbols from the app's own, in R.txt form
mkdir -p "$TARGET/extra-r"
for pkg in "${!EXTRA_R[@]}"; do
  grep -E "^int(\[\])? (${EXTRA_R[$pkg]}) " "$TARGET/R.txt" > "$TARGET/extra-r/$pkg.txt"
  lib_symbols[$pkg]="${lib_symbols[$pkg]:-} $TARGET/extra-r/$pkg.txt"
done

# R for each library package: only the symbols its own R.txt lists, with the final ids from the link
# (as the Android Gradle plugin does; far less Java to compile than aapt2's --extra-packages)
for pkg in "${!lib_symbols[@]}"; do
  out="$GEN/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3 " " ($1 == "int[]" ? "[]" : ""); final[key] = $0; next }
    {
      key = $2 " " $3 " " ($1 == "int[]" ? "[]" : "")
      if (!(key in final) || (key in done)) next
      done[key] = 1
      n = split(final[key], f, " "); type = f[2]; name = f[3]
      if (f[1] == "int[]") { v = final[key]; sub(/^[^{]*/, "", v); line = "    public static final int[] " name " = " v ";" }
      else line = "    public static final int " name " = " f[4] ";"
      if (!(type in body)) order[++ntypes] = type
      body[type] = body[type] "\n  " line
    }
    END {
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= ntypes; i++) print "  public static final class " order[i] " {\n    private " order[i] "() {}" body[order[i]] "\n  }"
      print "}"
    }' "$TARGET/R.txt" ${lib_symbols[$pkg]} > "$out"
done

# 3. Robolectric's build-system config: binary resources from the aapt2-made apk
cfg="$TARGET/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/app-res.apk
android_custom_package=$APP_PACKAGE
PROPS
echo "aapt2: $(( ${#overlays[@]} / 2 )) library res dirs + app; R.java for $APP_PACKAGE and ${#lib_symbols[@]} other packages"
