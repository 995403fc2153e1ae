#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpacks the AARs that Maven copied to target/aars/{main,support,test},
# puts their classes beside the app's (the test ones beside the tests'), and merges the app's resources
# with the libraries' through Debian's aapt: R for the app and for every library package (the support
# library's R takes AndroidX's resource names), and the resource apk that Robolectric runs on.
set -euo pipefail
target=$1 framework=$2
res=(-S src/main/res) packages=()
for aar in "$target"/aars/*/*.aar; do
  dir=${aar%.aar} kind=$(basename "$(dirname "$aar")")
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  classes=$target/classes; [ "$kind" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
  [ "$kind" != test ] && [ -d "$dir/res" ] || continue
  [ "$kind" = main ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# The rating dialog extends the support library's AppCompatDialog, whose window can't use AndroidX's
# merged layouts: point it at AndroidX's AppCompatDialog (the same API, a name of the same length).
find "$target/classes/com/codemybrainsout" -name '*.class' -exec \
  perl -0777 -pi -e 's#android/support/v7/app/AppCompatDialog#androidx/appcompat/app/AppCompatDialog#g' {} +
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
