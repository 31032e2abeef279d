#!/usr/bin/env bash
# Links the app's resources with the AARs' through Debian's aapt, writes the R classes of the app and of
# each library package, puts the AARs' classes on the class path and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aars
classes=$target/classes
r=$target/generated-sources/r
mkdir -p "$classes" "$r"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt v1 doesn't know <id name="x"/> in values files
    if [ -d "$dir/res" ]; then
      grep -rlE '<id name=' "$dir/res" --include='*.xml' | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -J "$r" -F "$target/resources.ap_" --extra-packages "$extra"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.fentavio.sharkspace
PROPS
