#!/bin/sh
# Starts the game under Robolectric and plays it by typed commands (see README.md).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/classes:target/test-classes:target/aar/classes.jar:$(cat target/cp.txt)" \
    fenvidor.adoptadiablo.Play 2>target/play-errors.log
