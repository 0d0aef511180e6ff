// Stand-in for Flutter's DartExecutor (Flutter embedding, not served): no Dart VM runs on this host, so entrypoints are
// not executed.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
    }
}
