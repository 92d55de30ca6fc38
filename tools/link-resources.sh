#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars,
# links the app's resources and theirs with Debian's aapt into R.java and a resource apk, and tells
# Robolectric where that apk is.
set -e
cd "$(dirname "$0")/.."
T=target
A=$T/aars
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp
res=(-S src/main/res)
pkgs=()
# The first -S wins on duplicates: the app first, then dependants before what they depend on.
for aar in $A/material.aar $A/appcompat.aar $(ls $A/*.aar | grep -v -e /material.aar -e /appcompat.aar); do
    name=$(basename $aar .aar)
    d=$T/aar/$name
    unzip -qo $aar -d $d
    dest=$T/classes
    [ $name = monitor ] && dest=$T/test-classes
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $dest
    if [ -n "$(ls $d/res 2>/dev/null)" ]; then
        # Three forms that aapt v1 does not take.
        find $d/res -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/"@id\//"@+id\//g' {} +
        res+=(-S $d/res)
        pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dorvaza.onlinemp3\n' \
    "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
