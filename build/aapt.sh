#!/usr/bin/env bash
# Resources step: Debian's aapt links src/main/AndroidManifest.xml and src/main/res against
# framework-res.apk; it writes R.java for com.evvitia.roboform and the --extra-packages into
# target/generated-sources/r, and the linked apk that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
[ -f src/main/AndroidManifest.xml ] || exit 0
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/generated-resources/com/android/tools
EXTRA=$(grep -v '^#' build/r-packages.txt 2>/dev/null | tr '\n' ':' | sed 's/:$//')
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${ASSETS[@]}" -I "$FW" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J $T/generated-sources/r -F $T/resources.ap_
B=$(pwd)
cat > $T/generated-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.evvitia.roboform
P
