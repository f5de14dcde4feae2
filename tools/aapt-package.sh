#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to target/aar-files, then compiles
# src/main/res plus every AAR's res/ with Debian's aapt (v1) against framework-res (API 29):
# an R.java for the app package, for each package in tools/r-packages.txt and for each
# library package, and target/resources.ap_ for Robolectric.
# Usage: aapt-package.sh <project.basedir> <project.build.directory> [java.home]
set -euo pipefail
base=$1
out=$2
aars=$out/aars
jar=${3:+$3/bin/jar}; jar=${jar:-jar}   # used when unzip is absent
mkdir -p "$aars"
for f in "$out"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null; then (cd "$d" && unzip -q -o "$f")
    else (cd "$d" && "$jar" xf "$f"); fi
    # aapt v1 fix-ups of aapt2-era resources: android: attrs redeclared with a format,
    # the <id name="x"/> shorthand, and "@id/x" used before "@+id/x" in a layout
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<attr format="[^"]*" name="android:([A-Za-z_]+)"/<attr name="android:\1"/g' \
        -e 's/<attr name="android:([A-Za-z_]+)" format="[^"]*"/<attr name="android:\1"/g' \
        -e 's/<id name="([^"]+)" *\/>/<item type="id" name="\1"\/>/g'
      find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's/"@id\//"@+id\//g'
    fi
  fi
done
for d in "$aars"/*/; do
  d=${d%/}; [ -e "$out/aar-files/$(basename "$d").aar" ] || rm -rf "$d"
done
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }
app_pkg=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
res_args=(-S "$base/src/main/res")
pkgs=($(grep -v '^#' "$base/tools/r-packages.txt"))
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # an empty R.txt means the library's code never reads its R
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$fw" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$out/resources.ap_"
