#!/usr/bin/env bash
# Android build step that Maven lacks: puts the unpacked AARs' classes on the class path (target/classes),
# links their resources and the app's with Debian's aapt2 into R classes and resources.ap_, and writes the
# test_config.properties through which Robolectric finds the manifest, assets and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf $out/res-zips $out/generated-sources/r
mkdir -p $out/classes $out/res-zips $out/generated-sources/r $out/test-classes/com/android/tools
packages=()
for file in $out/aars/*.aar; do
    aar=$out/aars/$(basename "$file" .aar)/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out/classes
    done
    if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
        aapt2 compile --dir "$aar"res -o $out/res-zips/lib_$(basename "$aar").zip
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
    fi
done
aapt2 compile --dir src/main/res -o $out/res-zips/app.zip
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o $out/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml -A src/main/assets --java $out/generated-sources/r \
    --auto-add-overlay --extra-packages "$extra" $(ls $out/res-zips/lib_*.zip | sed 's/^/-R /') -R $out/res-zips/app.zip
# the project holds its own com.altetro.rca.Manifest
rm -f $out/generated-sources/r/com/altetro/rca/Manifest.java
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$out/resources.ap_
PROPS
