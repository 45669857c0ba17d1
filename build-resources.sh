#!/usr/bin/env bash
# Does the Android build's part that Maven can't, run by Maven in generate-sources: unpacks the
# AARs copied to target/aars, puts their classes into target/classes, and compiles the manifest
# with the app's and every AAR's resources through Debian's aapt into target/resources.ap_ and the
# R classes under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r resources.ap_
mkdir -p aar classes generated-sources/r
res=(-S ../src/main/res)
packages=()
for file in aars/*.aar; do
    dir=aar/$(basename "$file" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$file")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd classes && jar xf "../$jar"); fi
    done
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects three constructs of newer resource compilers.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name="/<item type="id" name="/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
# aapt exits 0 even when it could not write its output.
test -f resources.ap_
