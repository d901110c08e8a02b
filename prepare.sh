#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the aar libraries into target/classes,
# makes R and target/resources.ap_ with aapt, and makes the key store and hosts file through which
# the app reaches the stand-in servers in stubs/ on this machine.
set -euo pipefail
cd "$(dirname "$0")"
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-unpacked"
resources=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

hosts="127.0.0.1 localhost www.googleapis.com api.twitter.com api.instagram.com"
echo "$hosts" > "$target/stubs.hosts"
if [ ! -f "$target/stubs.p12" ]; then
    keytool -genkeypair -keystore "$target/stubs.p12" -storetype PKCS12 -storepass stubpass -keypass stubpass \
        -alias stubs -keyalg RSA -dname CN=stubs -validity 3650 \
        -ext SAN=dns:www.googleapis.com,dns:api.twitter.com,dns:api.instagram.com,dns:localhost > /dev/null 2>&1
fi
