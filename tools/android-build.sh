#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here, run by exec-maven-plugin in generate-sources
# after the aar dependencies are copied into target/aar/{main,test}/:
#  1. unpacks each aar and puts its classes.jar on the class path (unzipped into target/classes or
#     target/test-classes);
#  2. links the app's and the aars' resources with Debian's aapt into target/resources.ap_ and writes R for
#     com.GC and for every aar package that has resources;
#  3. writes Robolectric's test_config.properties;
#  4. makes the server stand-in's key store and the trust store that points the JVM at it (keytool).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  done
done

res=(); pkgs=()
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$T/resources.ap_
android_custom_package=com.GC
EOF

if [ ! -f "$T/stub-trust.p12" ]; then
  rm -f "$T/stub-server.p12" "$T/stub-server.crt"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$T/stub-server.p12" -storepass changeit -dname "CN=www.shop.example" \
    -ext "SAN=dns:www.shop.example,dns:www.lumora.example,dns:www.catalog.example,dns:www.store.example,dns:www.brightstone.example,dns:localhost" 2>/dev/null
  keytool -exportcert -rfc -alias stub -keystore "$T/stub-server.p12" -storepass changeit -file "$T/stub-server.crt" 2>/dev/null
  keytool -importcert -noprompt -alias stub -file "$T/stub-server.crt" -storetype PKCS12 \
    -keystore "$T/stub-trust.p12" -storepass changeit 2>/dev/null
fi
