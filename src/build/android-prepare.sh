#!/usr/bin/env bash
# Build step run by Maven (generate-sources), doing what Android's own build would: unpacks every
# AAR, puts its classes.jar onto the class path (target/classes), makes R.java for the app and
# for each AAR's package from all their resources with Debian's aapt, packages the resources,
# and tells Robolectric where the packaged resources and the manifest are.
set -euo pipefail
target=$1
src=$(pwd)/src/main
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools" "$target/aar"
resources=(-S "$src/res")
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar" && cd "$target/classes" && jar xf "$dir/classes.jar")
    if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
        # aapt, older than the aapt2 these AARs were made with, knows ids only as items.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' {} +
        resources+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$src/AndroidManifest.xml" "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$src/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jhs.nowcatfight
PROPS
