#!/usr/bin/env bash
# Called by the pom at generate-sources: unpacks the AARs (Maven puts none on a class path), links the
# app's resources with theirs through Debian's aapt into R and target/resources.ap_, tells Robolectric
# where they are, and makes the stand-in server's self-signed certificate and the trust store for tests.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in $(find "$target/aar" -name '*.aar' | sort); do
  dir=${aar%.aar}
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  case "$aar" in "$target/aar/test/"*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j")
  done
  # The old support library is there for Glide's classes only; its resources would clash with androidx's.
  case "$aar" in */com/android/support/*|"$target/aar/test/"*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
packages+=(com.facebook.drawee.backends.pipeline)
rm -f "$target/classes/META-INF/"*.kotlin_module 2>/dev/null || true
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obverel.android
PROPS
if [ ! -f "$target/standin-trust.p12" ]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 \
    -ext san=ip:127.0.0.1 -storetype PKCS12 -keystore "$target/standin.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias standin -keystore "$target/standin.p12" -storepass changeit -file "$target/standin.cer"
  keytool -importkeystore -noprompt -srckeystore "$(dirname "$(readlink -f "$(which java)")")/../lib/security/cacerts" \
    -srcstorepass changeit -destkeystore "$target/standin-trust.p12" -deststoretype PKCS12 -deststorepass changeit >/dev/null 2>&1
  keytool -importcert -noprompt -alias standin -file "$target/standin.cer" -keystore "$target/standin-trust.p12" \
    -storetype PKCS12 -storepass changeit
fi
