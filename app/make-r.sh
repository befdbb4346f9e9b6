#!/usr/bin/env bash
# Runs Debian's aapt over the app's res and every AAR's res: writes R.java (the app's and each AAR's package)
# into $2 and the resource package into $3. $1 is the folder where android-libs unpacked the AARs.
set -euo pipefail
aars=$1; gen=$2; apk=$3
root=$(cd "$(dirname "$0")/.." && pwd)
args=(); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$gen"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$apk"
