#!/usr/bin/env bash
# Compiles the Kotlin files with the Kotlin Android Extensions plugin (synthetic view imports read
# src/main/res), beside the Java sources, into target/kotlin-classes, then copies them into
# target/classes for javac. The code was written when the Android and support APIs carried no
# nullability annotations: kotlinc ignores them, as it did then. Args: basedir, target dir, compile class path.
set -eu
base=$1 target=$2 cp=$3
k="$target/kotlinc"
mapfile -t kt < <(find "$base/src/main/java" "$base/stubs/java" -name '*.kt')
[ ${#kt[@]} -gt 0 ] || exit 0
rm -rf "$target/kotlin-classes"
java -cp "$k/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 1.8 \
  -Xskip-metadata-version-check -Xplugin="$k/kotlin-android-extensions.jar" \
  -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@android.support.annotation:ignore \
  -P plugin:org.jetbrains.kotlin.android:package=com.fenvalix.projectmanager \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res" \
  -cp "$cp:$target/classes" -d "$target/kotlin-classes" \
  "${kt[@]}" "$base/src/main/java" "$base/stubs/java" "$target/generated-sources/r"
cp -r "$target/kotlin-classes/." "$target/classes/"
