#!/usr/bin/env bash
# Builds if needed, starts the stand-in server (stubs/) on a free loopback port and opens
# AppMIDlet in MicroEmulator's window pointed at it; closing the window stops both.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" stub.CricketServer stubs/data --emulator
