#!/bin/sh
# Starts the game under Robolectric and plays it by typed commands (see README.md).
# ./play.sh DIR keeps the game's saved data in DIR between runs; without DIR it is a fresh install.
set -e
save=""
if [ -n "$1" ]; then
    save=$(realpath -m "$1")
fi
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Dplay.save="$save" \
    -cp "target/classes:target/test-classes:target/aar/classes.jar:$(cat target/cp.txt)" \
    fenvidor.adoptadiablo.Play 2>target/play-errors.log
