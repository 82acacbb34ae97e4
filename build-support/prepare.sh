#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars (Maven puts no AAR on a class path)
# and runs aapt once to make R for the app, the packages the code imports R from, and the AARs.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of .aar files, $2 = class output folder
  local aar name dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aars/unpacked/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    mkdir -p "$2"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
    done
    echo "$dir"
  done
}

main_dirs=$(unpack "$target/aars/main" "$target/classes")
test_dirs=""
for dir in $(unpack "$target/aars/test" "$target/test-classes.aars"); do
  case " $main_dirs " in *" $dir "*) ;; *) test_dirs="$test_dirs $dir" ;; esac
done
# test-only AARs (Robolectric's androidx.test pieces) go to test-classes
mkdir -p "$target/test-classes"
for dir in $test_dirs; do
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/test-classes"
  done
done
rm -rf "$target/test-classes.aars"

res_args=(-S "$base/src/main/res")
packages="com.zlosft.nanandoctor:com.loper7.base:com.netease.nim.uikit:com.veldevio"
for dir in $main_dirs; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --extra-packages "$packages"

# Kotlin: link the first-commit .kt files that the pom's exclusion list does not name
# into target/kotlin-included (kotlin-maven-plugin has no excludes of its own).
mapfile -t excludes < <(sed -n 's:.*<exclude>\(.*\)</exclude>.*:\1:p' "$base/pom.xml")
rm -rf "$target/kotlin-included"
mkdir -p "$target/kotlin-included"
(cd "$base/src/main/java" && find . -name '*.kt' | sed 's:^\./::') | while read -r rel; do
  for pattern in "${excludes[@]}"; do
    # shellcheck disable=SC2053
    [[ $rel == $pattern ]] && continue 2
  done
  mkdir -p "$target/kotlin-included/$(dirname "$rel")"
  ln -s "$base/src/main/java/$rel" "$target/kotlin-included/$rel"
done
