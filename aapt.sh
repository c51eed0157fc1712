#!/usr/bin/env bash
# Makes R and target/res.ap_ (resources, binary manifest and assets) with Debian's aapt: unpacks
# the AndroidX and Material aars that Maven copied to target/aar, puts their classes in
# target/classes and hands their res/ folders to aapt beside the app's own.
set -e
cd "$(dirname "$0")/target"
rm -rf lib r && mkdir -p lib r classes
res=() packages=()
for aar in aar/*.aar; do
    dir=lib/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects <id>, a format on a redeclared android: attr and forward @id references.
        find "$dir/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' -e 's/"@id\//"@+id\//g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J r -F res.ap_
javac -encoding UTF-8 -d classes $(find r -name R.java)
