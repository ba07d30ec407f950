#!/usr/bin/env bash
# Build step run by Maven (generate-sources): makes R.java and the packaged resources with
# Debian's aapt, unpacks the classes.jar of every AAR onto the class path (target/classes),
# and tells Robolectric where the packaged resources and the manifest are.
set -euo pipefail
target=$1
src=$(pwd)/src/main
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools" "$target/aar-classes"
aapt package -f -m --auto-add-overlay \
    -M "$src/AndroidManifest.xml" -S "$src/res" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$target/aar-classes/$name"
    (cd "$target/aar-classes/$name" && jar xf "$aar" classes.jar && cd "$target/classes" && jar xf "$target/aar-classes/$name/classes.jar")
done
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$src/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jhs.nowcatfight
PROPS
